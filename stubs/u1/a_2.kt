// Stand-in: foundation-layout's precondition helper under the minified name u1.a_2
// (throwIllegalArgumentException).
package u1

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
