/*
 * Waits 1650 ms when mode is 1 and 230 ms otherwise, then calls the action once.
 */
package app.story

import kotlinx.coroutines.delay

public class DelayedInvoke(public val action: () -> Unit, public val mode: Int) {

    public suspend fun run() {
        delay(if (mode == 1) 1650L else 230L)
        action()
    }
}
