package app.story

/**
 * Variants 0 and 1 both report 1.0f; any other variant forwards the input to the callback
 * uncaught.
 */
class ProgressInvoker(private val callback: (Any) -> Unit, private val variant: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(input: Any?): Any? {
        when (variant) {
            0 -> {
                // Reports completion; a failing callback is returned as a failed Result
                return runCatching { callback(1.0f) }
            }
            1 -> {
                return runCatching { callback(1.0f) }
            }
            else -> {
                callback(input as p6.b_2)
                return Unit
            }
        }
    }
}
