// Stand-in helpers shared by the t1 stand-ins (foundation-layout under minified names): lowered code passes
// Dp values as plain numbers (Float, or Int literals), so every Dp parameter is taken as a Number.
package t1

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A Dp passed by lowered code as a number. */
internal fun dp(value: Number): Dp = Dp(value.toFloat())

/** Applies R8's `$default` mask: bit [bit] set means the caller left that Dp argument at its default. */
internal fun dpOr(mask: Int, bit: Int, value: Number, default: Float = 0f): Dp =
    if (mask and (1 shl bit) != 0) Dp(default) else Dp(value.toFloat())

/** A modifier that lowered Kotlin code may hold as nullable: null is the empty Modifier. */
internal fun Modifier?.orEmpty(): Modifier = this ?: Modifier
