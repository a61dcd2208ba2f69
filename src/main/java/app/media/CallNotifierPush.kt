package app.media

import android.content.Context
import android.graphics.Bitmap
import app.firestore.ListenerRegistration
import com.google.firebase.firestore.DocumentSnapshot
import java.util.concurrent.ConcurrentHashMap

// The members of CallNotifier that the push service uses to follow a ringing call's document.

private val handledIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

/** Call ids whose end has already been handled, so a later snapshot does not handle it again. */
val CallNotifier.handledCallIds: MutableSet<String> get() = handledIds

/**
 * The listener on calls/{callId} of each ringing call, keyed by call id: CallNotifier's own map, whose entry
 * cancelCallNotification releases when it takes the call's notification down.
 */
val CallNotifier.activeCallListeners: ConcurrentHashMap<String, ListenerRegistration> get() = activeCallJobs

/**
 * A snapshot of calls/{callId} while its notification rings. The ringing stays while the call
 * is "ringing" (a conference also while "active", as ConferenceManager takes it); a call that is
 * gone, answered, declined, ended or failed takes its notification down once and stops listening.
 * A null snapshot is a listener error, which changes nothing.
 */
fun CallNotifier.handleCallSnapshot(context: Context, callId: String, snapshot: DocumentSnapshot?) {
    if (snapshot == null) return
    val status = snapshot.getString("status")
    if (snapshot.exists()) {
        if (status == "ringing") return
        if (status == "active" && snapshot.getBoolean("isGroup") == true) return
    }
    if (!handledIds.add(callId)) return
    cancelCallNotification(context, callId)
}

/** The caller's avatar as a round bitmap for the call notification; null when it cannot be had. */
suspend fun CallNotifier.loadAvatar(context: Context, url: String): Bitmap? = loadCircularAvatar(context, url)
