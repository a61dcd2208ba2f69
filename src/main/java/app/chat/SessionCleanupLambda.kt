/*
 * Runs a suspend action on a w1.z_2 controller, chosen by kind. Kinds 0 and 1 call w1.z_2.i with
 * 0. Any other kind moves to the position in step with offset 0, clears e, and calls k on the
 * stored job if one exists.
 */
package app.chat

private class SessionCleanupLambda(
    private val kind: Int,
    private val controller: w1.z_2,
    private var step: Int
) {
    suspend fun run() {
        when (kind) {
            0, 1 -> {
                w1.z_2.i(controller, 0)
            }
            else -> {
                // Snap to the item at [step]; a changed position drops the pending prefetch.
                val timelineWindow = step
                val chat = controller
                val watchdog = chat.d
                // An index equal to step still counts as a change when the offset is not zero. For
                // example, index 5 with offset 12 and step 5 clears m.
                if (watchdog.b.g() != timelineWindow || watchdog.c.g() != 0) {
                    chat.m.d()
                    chat.m.b = null
                }
                watchdog.a(timelineWindow, 0)
                watchdog.e = null
                val job = chat.j
                // A null job skips the call; any job that is present is assumed to be an l4.l0_2.
                if (job != null) {
                    (job as l4.l0_2).k()
                }
            }
        }
    }

}
