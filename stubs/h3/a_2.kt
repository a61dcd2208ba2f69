// Stand-in: the runtime's precondition error under the minified name h3.a_2: a(message) throws IllegalStateException
// with the message (as Compose's throwIllegalStateException).
package h3

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalStateException(message)
}
