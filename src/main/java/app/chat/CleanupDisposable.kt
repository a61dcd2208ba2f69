package app.chat

import android.os.Handler
import com.google.firebase.firestore.DocumentReference

/**
 * The keep-alive effect's disposal (app.story.DisposableEffectLambda case 6): the lifecycle observer is removed from
 * [owner] and the keep-alive stops as setTypingWithTimeout's inactive branch does: the repeating [refresher] is taken
 * off [handler] and a last keep-alive says inactive.
 */
class CleanupDisposable(
    private val owner: androidx.lifecycle.x_2,
    private val observer: LifecycleRefreshObserver,
    private val handler: Handler,
    private val refresher: PeriodicRefresher,
    private val userId: String,
    private val channelId: String,
    private val sessionId: String,
    private val document: DocumentReference,
) : x2.j0_2 {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        handler.removeCallbacks(refresher)
        ChatSupport.sendKeepAlive(userId, channelId, sessionId, document, false)
    }
}
