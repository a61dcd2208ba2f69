// Stand-in: R8-merged helpers under the readable name kotlin.collections.SharedHelpers (hashCode step c_2.a,
// canvas restore c_2.y; no Compose type named, as for c_2).
package kotlin.collections

object SharedHelpers {
    @JvmStatic
    fun addHash(value: Int, acc: Int, multiplier: Int): Int = c_2.a(value, acc, multiplier)

    @JvmStatic
    fun restoreCanvas(drawContext: Any, previousSize: Any) =
        c_2.y(drawContext, previousSize)
}
