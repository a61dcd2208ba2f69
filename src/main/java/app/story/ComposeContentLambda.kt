package app.story

/**
 * A drag callback that reads its target from a state (the latest lambda the composable stored there). Kinds 4 and 5
 * (PointerTapHandler's two modes) hand the drag amount, boxed as detectDrags passes it, to that lambda.
 */
class ComposeContentLambda(private val state: x2.c1_2<*>, private val kind: Int) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(change: Any?, dragAmount: Any?) {
        when (kind) {
            4, 5 -> (state.value as (Any?) -> Any?).invoke(dragAmount)
            else -> throw IllegalStateException("ComposeContentLambda kind $kind")
        }
    }
}
