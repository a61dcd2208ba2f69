/*
 * While running.element stays true, each run sends a keep-alive and reposts itself on handler
 * after 25000 ms; setting it false ends the loop at the next run.
 */
package app.chat

import android.os.Handler
import kotlin.jvm.internal.Ref

class PeriodicRefresher(
    private val running: Ref.BooleanRef,
    private val handler: Handler,
    private val userId: String,
    private val channelId: String,
    private val sessionId: String,
    private val pendingMessage: cf.j_2
) : Runnable {

    override fun run() {
        if (!running.element) return
        ChatSupport.sendKeepAlive(userId, channelId, sessionId, pendingMessage, true)
        handler.postDelayed(this, 25000L)
    }
}
