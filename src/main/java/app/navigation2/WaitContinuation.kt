package app.navigation2

/**
 * A tap that hands a fixed route to the graph's navigate action (ProfileSheetLambda kind 1), by kind: 0 the
 * channel info screen's "talk to admin", which opens the talk_to_admin route.
 */
class WaitContinuation(private val kind: Int, private val navigate: Function1<String, Unit>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigate("talk_to_admin")
            else -> error("WaitContinuation kind $kind")
        }
    }
}
