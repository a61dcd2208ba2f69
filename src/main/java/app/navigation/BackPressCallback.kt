/*
 * Adapts AppState's lifecycle to the held w_2. Completion and cancellation call k and l. Start and
 * progress wrap the Story in a BackEvent and pass it to m and n.
 */
package app.navigation

import com.google.android.gms.internal.firebase_auth_api.w_2
import d.BackEvent
import h0.HandlerInfoBase
import o9.AppState
import o9.Story

class BackPressCallback(
    @JvmField val javaCallback: w_2,
    executor: HandlerInfoBase
) : AppState(executor, false) {

    override fun onCompleted() {
        javaCallback.k()
    }

    override fun onCancelled() {
        javaCallback.l()
    }

    override fun onStarted(story: Story) {
        val backEvent = BackEvent(story)
        javaCallback.m(backEvent)
    }

    override fun onProgressed(navigationEvent: Story) {
        val backEvent = BackEvent(navigationEvent)
        javaCallback.n(backEvent)
    }
}
