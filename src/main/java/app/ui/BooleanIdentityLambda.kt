package app.ui

/**
 * Suspending predicate that returns its Boolean argument unchanged; [kind] only tells
 * its uses apart.
 */
class BooleanIdentityLambda constructor(
    val kind: Int
) : suspend (Boolean) -> Boolean {
    override suspend fun invoke(param: Boolean): Boolean {
        // Used with Flow.first, so the flow is consumed only up to its first true value.
        return param
    }
}
