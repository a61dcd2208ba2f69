// Stand-in: ui-text's failed precondition (throwIllegalStateException) under the readable name c5.Requirements.
package c5

object Requirements {
    @JvmStatic fun check(message: String): Nothing = throw IllegalStateException(message)
}
