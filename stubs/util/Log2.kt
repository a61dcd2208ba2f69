// Stand-in: firebase-firestore's internal Assert (not served) under the name util.Log2: fail formats its message
// and throws it as an AssertionError, as the expression factories' arity checks expect.
package util

object Log2 {
    @JvmStatic
    fun fail(format: String, vararg args: Any?): Nothing =
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
}
