package effects

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import app.chat.PresenceHeartbeat
import app.chat.PresenceLifecycleObserver
import app.chat.updatePresence
import app.state2.DisposableHandle2
import com.google.firebase.firestore.DocumentReference
import kotlin.jvm.internal.Ref

/**
 * Ends ChatLambda kind 11's presence when its effect leaves: the observer goes, the heartbeat stops and the user is
 * written offline. [kind] is the pool's case number, kept as its callers pass it.
 */
class PresenceDisposeAction(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: PresenceLifecycleObserver,
    private val handler: Handler,
    private val heartbeat: PresenceHeartbeat,
    private val document: DocumentReference,
    @JvmField val kind: Int,
) : DisposableHandle2 {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        updatePresence(Ref.BooleanRef(), handler, heartbeat, document, false)
    }
}
