// Stand-in: R8's outlined data-class hash steps under the readable name util.HashUtils
// (the generated hashCode of CameraGalleryAccess folds its flags with it).
package util

object HashUtils {
    /** String concatenation (Intrinsics.stringPlus), outlined. */
    @JvmStatic fun concat(first: String?, second: String?): String = first + second

    /** One data-class hash step for a Boolean field: (hash + value's hash) * multiplier. */
    @JvmStatic fun appendHash(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier

    /** The same step under its second outlined name (EconomicAlertPreferences' hashCode). */
    @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, value: Boolean): Int = appendHash(hash, multiplier, value)

    /** The head of an outlined data-class toString: the five parts appended in order. */
    @JvmStatic fun builderOf(a: String?, b: String?, c: String?, d: String?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)

    /** The next step of an outlined data-class toString: the four parts appended to [builder]. */
    @JvmStatic fun appendAll(builder: StringBuilder, a: String?, b: String?, c: String?, d: String?) {
        builder.append(a).append(b).append(c).append(d)
    }

    /** An outlined string concatenation: [prefix] followed by [id] (list keys such as "admin_<uid>"). */
    @JvmStatic fun keyOf(prefix: String, id: String): String = prefix + id
}
