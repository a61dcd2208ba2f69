package app.story

/**
 * A tap action by kind: 13 is the channel info screen's "add email" (ProfileSheetLambda), which that
 * screen takes but does not offer, so it does nothing.
 */
class AutochangeSetState(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            13 -> Unit
            else -> error("AutochangeSetState kind $kind")
        }
    }
}
