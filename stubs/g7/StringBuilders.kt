// Stand-in: R8's toString outline under the readable name g7.StringBuilders: prefix + value + suffix in a StringBuilder.
package g7

object StringBuilders {
    @JvmStatic fun newBuilder(value: Long, prefix: String?, suffix: String?): StringBuilder =
        StringBuilder().append(prefix).append(value).append(suffix)
}
