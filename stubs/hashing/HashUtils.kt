// Stand-in: R8's outlined data-class hash step under the readable name hashing.HashUtils
// (DoodlePreviewTransform's hashCode folds its Float fields with it).
package hashing

object HashUtils {
    /** One data-class hash step for a Float field: (hash + value's hash) * multiplier. */
    @JvmStatic fun hashFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
