// Stand-in: Compose's precondition helpers (throwIllegalArgumentException, as the inlined weight check calls
// it) under the readable name preconditions.Preconditions.
package preconditions

object Preconditions {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
