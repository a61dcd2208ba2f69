// Stand-in glue for the material3 layer (package u2): turns what lowered code passes to a minified
// material3 composable (packed Color/TextUnit longs, Dp floats, $default bit masks, lowered content
// lambdas) into the real values for the real material3 composable. See stubs/README.md.
@file:JvmName("MaterialJoin")
@file:Suppress("UNCHECKED_CAST")

package u2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/** True when parameter [index] is defaulted in the caller's $default mask. */
internal fun Int.dflt(index: Int): Boolean = this and (1 shl index) != 0

/** A packed Color (Color.value as a long). */
internal fun color(packed: Long): Color = Color(packed.toULong())

/** A packed Color, or [default] when the parameter is defaulted. */
internal fun color(packed: Long, defaulted: Boolean, default: Color): Color = if (defaulted) default else color(packed)

/** A packed TextUnit (unit type in bits 32..39, the float's bits below); type 0 is Unspecified. */
internal fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> value.sp
        0x2_0000_0000L -> value.em
        else -> TextUnit.Unspecified
    }
}

internal fun textUnit(packed: Long, defaulted: Boolean): TextUnit = if (defaulted) TextUnit.Unspecified else textUnit(packed)

/** A Dp from the float (or, from Kotlin callers, the int literal) that lowered code passes. */
internal fun dp(value: Number): Dp = Dp(value.toFloat())

/** The caller's modifier (a real Modifier), or Modifier when defaulted or absent. */
internal fun modifier(value: Any?, defaulted: Boolean = false): Modifier =
    if (defaulted) Modifier else (value as? Modifier ?: Modifier)

/**
 * A content lambda from lowered code as a real composable lambda: a ComposableLambda (f3.s_2) as is,
 * any other block (FunctionN taking the minified composer) through ComposeBridge.composable.
 * For content with a receiver (RowScope, ColumnScope ...) see [scoped].
 */
internal fun <F> content(block: Any?): F =
    (if (block is ComposableLambda) block else ComposeBridge.composable(block!!)) as F

/**
 * Content with a receiver (`@Composable S.() -> Unit`, a Function3) from lowered code. x2.LoweredBlock
 * implements Function2..Function6 at once, and Kotlin's function-arity check (TypeIntrinsics) takes such an
 * object for a Function2, so a real composable that casts it to Function3 fails. This adapter is a
 * Function3 of arity 3 that runs the lowered block with the composer wrapped. A ComposableLambda whose
 * block is a LoweredBlock (f3.s_2) is run through its lowered block the same way; its state reads are
 * then tracked by the restart scope of the real composable's own content lambda.
 */
internal fun <F> scoped(block: Any?): F = (loweredOf(block)?.let { Scoped(it) } ?: content<Any>(block)) as F

private class Scoped(@JvmField val block: Any) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any?, androidx.compose.runtime.Composer, Int, Any?> {
    override fun invoke(p1: Any?, c: androidx.compose.runtime.Composer, changed: Int): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(p1, ComposeBridge.wrap(c), changed)

    override fun equals(other: Any?) = other is Scoped && other.block == block
    override fun hashCode() = block.hashCode()
}

/** As [Scoped], for content taking a receiver and one argument (a Function4, e.g. a navigation destination). */
internal class Scoped4(@JvmField val block: Any) : kotlin.jvm.internal.Lambda<Any?>(4),
    Function4<Any?, Any?, androidx.compose.runtime.Composer, Int, Any?> {
    override fun invoke(p1: Any?, p2: Any?, c: androidx.compose.runtime.Composer, changed: Int): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, ComposeBridge.wrap(c), changed)

    override fun equals(other: Any?) = other is Scoped4 && other.block == block
    override fun hashCode() = block.hashCode()
}

/** The lowered block behind [block]: a LoweredBlock's, or that of the LoweredBlock inside a ComposableLambda. */
internal fun loweredOf(block: Any?): Any? {
    if (block is x2.LoweredBlock) return block.block
    if (block !is ComposableLambda) return block
    var real: Any? = block
    while (real != null && real.javaClass.name != "androidx.compose.runtime.internal.ComposableLambdaImpl") {
        real = real.javaClass.fields.firstOrNull { it.name == "lambda" }?.get(real)
    }
    val inner = real?.let { r ->
        runCatching { r.javaClass.getDeclaredField("_block").apply { isAccessible = true }.get(r) }.getOrNull()
    }
    return (inner as? x2.LoweredBlock)?.block
}

/** A lowered `() -> Unit` click callback as a Kotlin function. */
internal fun action(block: Any?): () -> Unit = (block as? Function0<Any?>)?.let { { it.invoke(); Unit } } ?: {}

/** Runs a real composable from lowered code (the caller's composer is already a real Composer). */
internal inline fun real(composer: androidx.compose.runtime.Composer, noinline content: @Composable () -> Unit) =
    ComposeBridge.call(composer, 0, content)

/**
 * material3 OutlinedButton(onClick, modifier, enabled, content) for the readable look-alikes; their style
 * parameters arrive defaulted at every call, so they take the real defaults.
 */
internal fun outlinedButton(onClick: Any?, modifier: Any?, enabled: Boolean, content: Any?, composer: androidx.compose.runtime.Composer, defaults: Int) =
    real(composer) {
        androidx.compose.material3.OutlinedButton(
            onClick = action(onClick),
            modifier = modifier(modifier, defaults.dflt(1)),
            enabled = defaults.dflt(2) || enabled,
            content = scoped<@Composable androidx.compose.foundation.layout.RowScope.() -> Unit>(content),
        )
    }

/** [value] as a T, or the T that a lowered box of it (a wrapper class with a public field) carries. */
internal inline fun <reified T> unwrap(value: Any?): T? = value as? T
    ?: value?.javaClass?.fields?.firstOrNull { T::class.java.isAssignableFrom(it.type) }?.get(value) as? T

/** A FontWeight from the real one or the lowered a5.l. */
internal fun fontWeightOf(value: Any?): androidx.compose.ui.text.font.FontWeight? = when (value) {
    is androidx.compose.ui.text.font.FontWeight -> value
    is a5.l -> value.real
    else -> unwrap(value)
}

/** A FontStyle from the real one or the lowered a5.j_2. */
internal fun fontStyleOf(value: Any?): androidx.compose.ui.text.font.FontStyle? = when (value) {
    is androidx.compose.ui.text.font.FontStyle -> value
    is a5.j_2 -> value.real
    else -> null
}

/** A FontFamily from the real one or the lowered a5.n_2. */
internal fun fontFamilyOf(value: Any?): androidx.compose.ui.text.font.FontFamily? = when (value) {
    is androidx.compose.ui.text.font.FontFamily -> value
    is a5.n_2 -> value.real
    else -> unwrap(value)
}

/** A TextStyle from the real one, the lowered w4.p0_2 or another box of it; null for anything else. */
internal fun textStyleOf(value: Any?): androidx.compose.ui.text.TextStyle? = when (value) {
    is androidx.compose.ui.text.TextStyle -> value
    is w4.p0_2 -> value.real
    else -> unwrap(value)
}

/** material3 TopAppBarDefaults.topAppBarColors(..5 colours) with a $default mask (defaulted: Color.Unspecified). */
internal fun topAppBarColors(
    containerColor: Long, scrolledContainerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
    actionIconContentColor: Long, composer: androidx.compose.runtime.Composer, defaults: Int,
): androidx.compose.material3.TopAppBarColors {
    var colors: androidx.compose.material3.TopAppBarColors? = null
    val u = androidx.compose.ui.graphics.Color.Unspecified
    real(composer) {
        colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
            color(containerColor, defaults.dflt(0), u), color(scrolledContainerColor, defaults.dflt(1), u),
            color(navigationIconContentColor, defaults.dflt(2), u), color(titleContentColor, defaults.dflt(3), u),
            color(actionIconContentColor, defaults.dflt(4), u),
        )
    }
    return colors!!
}

/** material3 TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors), lowered. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal fun topAppBar(
    title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Number, windowInsets: Any?,
    colors: Any?, composer: androidx.compose.runtime.Composer, defaults: Int,
) = real(composer) {
    androidx.compose.material3.TopAppBar(
        title = content<@Composable () -> Unit>(title),
        modifier = modifier(modifier, defaults.dflt(1)),
        navigationIcon = if (defaults.dflt(2) || navigationIcon == null) ({}) else content<@Composable () -> Unit>(navigationIcon),
        actions = if (defaults.dflt(3) || actions == null) ({}) else scoped<@Composable androidx.compose.foundation.layout.RowScope.() -> Unit>(actions),
        expandedHeight = if (defaults.dflt(4)) androidx.compose.material3.TopAppBarDefaults.TopAppBarExpandedHeight else dp(expandedHeight),
        windowInsets = (if (defaults.dflt(5)) null else windowInsets as? androidx.compose.foundation.layout.WindowInsets)
            ?: androidx.compose.material3.TopAppBarDefaults.windowInsets,
        colors = (if (defaults.dflt(6)) null else colors as? androidx.compose.material3.TopAppBarColors)
            ?: androidx.compose.material3.TopAppBarDefaults.topAppBarColors(),
    )
}
