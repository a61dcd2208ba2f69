// Stand-in: foundation's failed precondition (requirePrecondition's throwIllegalArgumentException, as
// RowScope.weight's "invalid weight" check calls it) under the readable name checks.Requirements.
package checks

object Requirements {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** The same under the name app.story.ComposeLambda calls. */
    @JvmStatic fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
