// Stand-in: Compose ui-graphics Color under minified names. In lowered code a Color is its raw 64-bit
// value (Color.value as a long); s3.w_2 is the boxed Color (field a) whose companion holds the used
// constants (b Black, d White, k Transparent, l Unspecified; m is the companion marker that lowered
// equals/hashCode read) and the copy/toString helpers. Hands on to androidx.compose.ui.graphics.Color.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s3

import androidx.compose.ui.graphics.Color

/** The raw long of lowered code as the real Color. */
fun colorOf(bits: Long): Color = Color(bits.toULong())

/** The real Color as the raw long of lowered code. */
fun Color.bits(): Long = value.toLong()

class w_2(@JvmField val a: Long) : graphics.Color2, app.graphics.Color2, s3.Color2, app.color.Color2 {
    val real: Color get() = colorOf(a)
    override val value: Long get() = a
    override fun equals(other: Any?) = other is w_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmField val b: Long = Color.Black.bits()
        /** Gray: the dimmed tint lowered code gives a control with nothing to act on (app.chat.ToolbarActionLambda). */
        @JvmField val c: Long = Color.Gray.bits()
        @JvmField val d: Long = Color.White.bits()
        @JvmField val k: Long = Color.Transparent.bits()
        @JvmField val l: Long = Color.Unspecified.bits()
        @JvmField val m: Int = 0

        /** Color.copy(alpha = alpha). */
        @JvmStatic fun c(alpha: Float, color: Long): Long = colorOf(color).copy(alpha = alpha).bits()

        /** Color.toString. */
        @JvmStatic fun i(color: Long): String = colorOf(color).toString()
    }
}
