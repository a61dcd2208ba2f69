/*
 * Reacts to navigation destination changes. Leaving the talk-to-admin route arms a 700 ms uptime
 * lock, counts the exit and clears the pending thread. Leaving the channel route arms the channel
 * lock. The new route is then stored.
 */
package app.navigation2

import android.os.SystemClock
import m9.c0_2
import m9.p_2
import m9.u_2
import app.state2.c1_2
import app.state2.i1_2
import app.state2.j1_2
import m9.g
import m9.v

internal class DestinationChangeListener(
    private val currentRoute: c1_2<String?>,
    private val talkToAdminLock: j1_2,
    private val talkToAdminExitCount: i1_2,
    private val pendingThreadId: c1_2<String?>,
    private val channelLock: j1_2,
) : p_2 {
    override fun a(controller: u_2, destination: c0_2) {
        val previousRoute = currentRoute.value
        // A destination without a route keeps the previous route, so no exit is detected.
        val destinationRoute = destination.v ?: previousRoute
        if (isTalkToAdminRoute(previousRoute) && !isTalkToAdminRoute(destinationRoute)) {
            // For example, leaving at uptime 5_000 blocks re-entry until 5_700.
            talkToAdminLock.h(SystemClock.uptimeMillis() + 700L)
            talkToAdminExitCount.h(talkToAdminExitCount.g() + 1)
            pendingThreadId.value = null
        }
        // Only a move away from "channel" arms the lock; moving between other routes does not.
        if (previousRoute == "channel" && destinationRoute != "channel") {
            channelLock.h(SystemClock.uptimeMillis() + 700L)
        }
        currentRoute.value = destinationRoute
    }
}
