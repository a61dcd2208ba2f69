// Stand-in: Compose UI's throwIllegalStateException under its minified name i4.a_2.b(message).
package i4

object a_2 {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}
