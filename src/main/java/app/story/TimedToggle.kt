package app.story

import bare.MutableState
import kotlinx.coroutines.delay
import x2.setValue

/**
 * Raises [busyFlag] for [onDelay] ms, drops it, waits [offDelay] ms, then runs [action].
 * Afterwards, also on failure or cancellation, [busyFlag] is dropped and [activeFlag] is set to false.
 */
public class TimedToggle(
    public val onDelay: Long,
    public val offDelay: Long,
    public val action: () -> Unit,
    public val busyFlag: MutableState,
    public val activeFlag: MutableState
) {

    public suspend fun run() {
        try {
            setStateValue(busyFlag, true)
            // A cancellation during either delay skips action, but the finally block still clears
            // both flags.
            delay(onDelay)
            setStateValue(busyFlag, false)
            delay(offDelay)
            action()
        } finally {
            // Repeated here so the busy flag cannot stay raised when onDelay is interrupted.
            setStateValue(busyFlag, false)
            activeFlag.setValue(java.lang.Boolean.valueOf(false))
        }
    }
}
