// Stand-in: Compose's precondition helper (throwIllegalArgumentException, as the inlined weight check calls it)
// under the readable name app.checks.Preconditions.
package app.checks

object Preconditions {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
