package notifications

/**
 * Switches for tracing call setup. Off in normal runs: a call push then sets up its listener,
 * channel and ringing notification instead of going straight to the call managers.
 */
object DebugFlags {
    @JvmField
    var trackRingAndOfferSetup: Boolean = false
}
