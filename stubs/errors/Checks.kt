// Stand-in: the Kotlin standard library's throw helper (error(message) / checkNotNull's failure path),
// which R8 outlined into the readable holder errors.Checks. Java callers (StateSetter's requireNotNull
// branches) call throwIllegalState(message) and add their own unreachable throw after it.
package errors

object Checks {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)
}
