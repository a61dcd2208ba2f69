// Stand-in: R8-merged helpers under the readable name kotlin.collections.SharedHelpers (hashCode step c_2.a, canvas restore c_2.y).
package kotlin.collections

object SharedHelpers {
    @JvmStatic
    fun addHash(value: Int, acc: Int, multiplier: Int): Int = c_2.a(value, acc, multiplier)

    @JvmStatic
    fun restoreCanvas(drawContext: androidx.compose.ui.graphics.drawscope.DrawContext, previousSize: androidx.compose.ui.geometry.Size) =
        c_2.y(drawContext, previousSize)
}
