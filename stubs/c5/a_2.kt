// Stand-in: ui-util's throwIllegalArgumentException under the minified name c5.a_2.a.
package c5

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
