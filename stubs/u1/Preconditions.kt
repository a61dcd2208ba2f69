// Stand-in: foundation-layout's precondition helper under the readable name u1.Preconditions
// (throwIllegalArgumentException).
package u1

object Preconditions {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
