// Stand-in: R8's outlined data-class hash step under the readable name app.hash.HashUtils
// (StoryMediaComposition.hashCode folds each field with it).
package app.hash

object HashUtils {
    /** One data-class hash step: (hash + value's hash) * multiplier. */
    @JvmStatic fun combineHash(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
