// Stand-in: R8's outlined data-class hash steps under the readable name util.HashUtils
// (the generated hashCode of CameraGalleryAccess folds its flags with it).
package util

object HashUtils {
    /** One data-class hash step for a Boolean field: (hash + value's hash) * multiplier. */
    @JvmStatic fun appendHash(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** The same step under its second outlined name (EconomicAlertPreferences' hashCode). */
    @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, value: Boolean): Int = appendHash(hash, multiplier, value)
}
