// Stand-in: an R8 string-concatenation outline under the minified name app.video.q_2 (the kin of
// app.video.StringFormatter): c(value, prefix, suffix) = prefix + value + suffix.
package app.video

object q_2 {
    @JvmStatic fun c(value: Int, prefix: String, suffix: String): String = StringFormatter.formatCount(value, prefix, suffix)
}
