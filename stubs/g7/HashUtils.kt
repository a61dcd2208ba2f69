// Stand-in: R8's data-class hash step under the readable name g7.HashUtils: b(field, hash, 31) = (hash + field.hashCode()) * 31.
package g7

object HashUtils {
    @JvmStatic fun b(value: Float, hash: Int, multiplier: Int): Int = p1_2.b(value, hash, multiplier)
}
