// Stand-in: Compose's precondition helper (throwIllegalArgumentException, as the inlined weight check calls it)
// under the readable name app.common.Preconditions.
package app.common

object Preconditions {
    @JvmStatic fun requirePrecondition(message: String): Nothing = throw IllegalArgumentException(message)
}
