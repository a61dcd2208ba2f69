// Stand-in: foundation's LegacyTextFieldState (CoreTextField's state, internal there) under the minified name
// d2.i1_2, with the members its lambdas (app.ui2.HexEncoder) read under minified names: d() = layoutResult,
// j = untransformedText, q, k, t, s = the snapshot states of isInTouchMode, handleState, justAutofilled and
// autofillHighlightOn, f / e = set the selection / deletion preview highlight range (a packed TextRange: start in
// the high 32 bits, end in the low), u = onValueChangeOriginal, b = recomposeScope (its owner a is the scope itself,
// and c(scope, instance) invalidates it), r = keyboardActionRunner (b(imeAction) = runAction). d2.w0_2 is HandleState;
// d() hands the TextLayoutResultProxy out as a LayoutResultJoin (c = innerTextFieldCoordinates). a = textDelegate
// (b/g/h = style, density, fontFamilyResolver); d2.k2_2 IS TextLayoutResultProxy (a = value); d2.w1_2.b =
// computeSizeForDefaultText(style, density, resolver) (CoreTextField's bringSelectionEndIntoView and textFieldMinSize).
// Private state is read by reflection.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST",
)

package d2

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.KeyboardActionRunner
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

typealias i1_2 = LegacyTextFieldState

/** HandleState's entries (None the one lowered code names). */
object w0_2 {
    @JvmField val None: HandleState = HandleState.None
}

typealias k2_2 = TextLayoutResultProxy

val k2_2.a: androidx.compose.ui.text.TextLayoutResult get() = value

val i1_2.a: TextDelegateJoin get() = TextDelegateJoin(field("textDelegate")!!)

/** The field's TextDelegate as lowered code reads it: b = style, g = density, h = fontFamilyResolver. */
class TextDelegateJoin internal constructor(private val real: Any) {
    private fun get(name: String): Any = real.javaClass.getMethod(name).invoke(real)
    val b: androidx.compose.ui.text.TextStyle get() = get("getStyle") as androidx.compose.ui.text.TextStyle
    val g: androidx.compose.ui.unit.Density get() = get("getDensity") as androidx.compose.ui.unit.Density
    val h: androidx.compose.ui.text.font.FontFamily.Resolver get() = get("getFontFamilyResolver") as androidx.compose.ui.text.font.FontFamily.Resolver
}

object w1_2 {
    /** computeSizeForDefaultText(style, density, resolver): the packed IntSize of one line of the default text. */
    @JvmStatic
    fun b(style: androidx.compose.ui.text.TextStyle, density: androidx.compose.ui.unit.Density, resolver: androidx.compose.ui.text.font.FontFamily.Resolver): Long =
        Class.forName("androidx.compose.foundation.text.TextFieldDelegateKt").getMethod(
            "computeSizeForDefaultText\$default", androidx.compose.ui.text.TextStyle::class.java, androidx.compose.ui.unit.Density::class.java,
            androidx.compose.ui.text.font.FontFamily.Resolver::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Any::class.java,
        ).invoke(null, style, density, resolver, null, 0, 24, null) as Long

    /** The same for the boxed style (CoreTextField's textFieldMinSize). */
    @JvmStatic
    fun b(style: w4.p0_2, density: androidx.compose.ui.unit.Density, resolver: androidx.compose.ui.text.font.FontFamily.Resolver): Long =
        b(style.real, density, resolver)
}

private fun LegacyTextFieldState.field(name: String): Any? =
    LegacyTextFieldState::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

fun i1_2.d(): LayoutResultJoin? = layoutResult?.let { LayoutResultJoin(it) }

/** The field's TextLayoutResultProxy as lowered code reads it: c = innerTextFieldCoordinates. */
class LayoutResultJoin internal constructor(internal val real: TextLayoutResultProxy) {
    /** value: the TextLayoutResult (the cursor's draw block reads its cursor rect). */
    val a: androidx.compose.ui.text.TextLayoutResult get() = real.value

    var c: LayoutCoordinates?
        get() = real.innerTextFieldCoordinates
        set(value) { real.innerTextFieldCoordinates = value }
}

val i1_2.j: AnnotatedString? get() = untransformedText

val i1_2.q: MutableState<Boolean> get() = field("isInTouchMode\$delegate") as MutableState<Boolean>

val i1_2.k: MutableState<HandleState> get() = field("handleState\$delegate") as MutableState<HandleState>

val i1_2.t: MutableState<Boolean> get() = field("justAutofilled\$delegate") as MutableState<Boolean>

val i1_2.s: MutableState<Boolean> get() = field("autofillHighlightOn\$delegate") as MutableState<Boolean>

fun i1_2.f(range: Long) { selectionPreviewHighlightRange = TextRange((range shr 32).toInt(), range.toInt()) }

fun i1_2.e(range: Long) { deletionPreviewHighlightRange = TextRange((range shr 32).toInt(), range.toInt()) }

val i1_2.u: (TextFieldValue) -> Unit get() = field("onValueChangeOriginal") as (TextFieldValue) -> Unit

val i1_2.b: RecomposeScope get() = recomposeScope

/** The scope's owner as lowered code reads it: the scope itself, which invalidates through its own owner. */
val RecomposeScope.a: RecomposeScope? get() = this

fun RecomposeScope.c(scope: RecomposeScope, instance: Any?) = scope.invalidate()

val i1_2.r: KeyboardActionRunner get() = field("keyboardActionRunner") as KeyboardActionRunner

/** runAction for an ImeAction given as its int value (see b5.n_2). */
fun KeyboardActionRunner.b(imeAction: Int): Boolean = runAction(b5.imeActionOf(imeAction))

/** hasFocus (the restart-input effect's check). */
fun i1_2.b(): Boolean = hasFocus

/** processor, the EditProcessor that applies the IME's edit commands. */
val i1_2.d: androidx.compose.ui.text.input.EditProcessor get() = processor

/** onValueChange. */
val i1_2.v: (TextFieldValue) -> Unit get() = onValueChange

/** onImeActionPerformed. */
val i1_2.w: (ImeAction) -> Unit get() = onImeActionPerformed

/** inputSession, the session the restart-input effect opened. */
var i1_2.e: androidx.compose.ui.text.input.TextInputSession?
    get() = inputSession
    set(value) { inputSession = value }

/** DefaultCursorThickness (the Dp's value): the legacy text field's cursor width. */
object u1_2 {
    @JvmField val a: Float = androidx.compose.foundation.text.DefaultCursorThickness.value
}
