// Stand-in: R8-merged helpers under the readable name kotlin.collections.SharedHelpers (hashCode step, see c_2.a).
package kotlin.collections

object SharedHelpers {
    @JvmStatic
    fun addHash(value: Int, acc: Int, multiplier: Int): Int = c_2.a(value, acc, multiplier)
}
