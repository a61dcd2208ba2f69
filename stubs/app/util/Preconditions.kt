// Stand-in: Compose's precondition helper (throwIllegalArgumentException, as the inlined weight check calls it)
// under the readable name app.util.Preconditions.
package app.util

object Preconditions {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
