// Stand-in: a formatted precondition under the readable name app.checks.Log2 (Firestore's hardAssert):
// check(condition, format, arg) throws with the formatted message when the condition is false; hardAssert(condition,
// message) with the message as is (as ListenerDispatcher calls it).
package app.checks

object Log2 {
    @JvmStatic fun check(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw IllegalStateException(String.format(format, *args))
    }

    /** hardAssert(condition, message): the message as is, not a format. */
    @JvmStatic fun hardAssert(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")
    }
}
