// Stand-in: foundation's precondition helpers under the minified name s1.a_2 (a = throwIllegalArgumentException,
// c = throwIllegalStateException), as the inlined requirePrecondition/checkPrecondition calls reach them.
package s1

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic fun c(message: String): Nothing = throw IllegalStateException(message)
}
