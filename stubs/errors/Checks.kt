// Stand-in: the Kotlin standard library's throw helper (error(message) / checkNotNull's failure path),
// which R8 outlined into the readable holder errors.Checks. Java callers (StateSetter's requireNotNull
// branches) call throwIllegalState(message) and add their own unreachable throw after it.
package errors

object Checks {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** Compose's layout throw helper (throwIllegalArgumentException, e.g. a non-positive weight) under this name. */
object LayoutErrors {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
