// Stand-in: firebase-firestore's internal Assert (not served) under the name util.Log2: fail formats its message
// and throws it as an AssertionError, as the expression factories' arity checks expect; hardAssert fails when its
// condition is false (also under the name checks.Assert).
package util

object Log2 {
    @JvmStatic
    fun fail(format: String, vararg args: Any?): Nothing =
        throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))

    /** hardAssert(condition, format, args): fails with the formatted message when the condition is false. */
    @JvmStatic
    fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) fail(format, *args)
    }
}
