// Stand-in: R8's string-concatenation outline under the readable name media.Concat: join(a, b) = a + b.
package media

object Concat {
    @JvmStatic fun join(first: String?, second: String?): String = first + second
}
