package app.chat

/**
 * An R8 pool of no-argument actions; kind 7 is ReceiptSummaryContent's card click, which takes the tap so the
 * scrim behind the card does not get it. No other kind is constructed.
 */
class SimpleAction(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> Unit
            else -> throw IllegalStateException("SimpleAction kind $kind")
        }
    }
}
