// Stand-in: Compose's lerp(start, stop, fraction) under the readable name mathutil.Interpolation, with the value
// its callers keep when the result is not finite.
package mathutil

object Interpolation {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float, fallback: Float): Float =
        androidx.compose.ui.util.lerp(start, stop, fraction).takeIf { it.isFinite() } ?: fallback
}
