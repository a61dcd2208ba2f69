package app.presence

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.media.ForegroundObserver
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.delay

/**
 * Publishes the signed-in user's presence on users/{uid}: "online" with a "lastSeenAt" heartbeat
 * while the app is started, "online" false when it stops. Readers count a user online only while
 * flagged and seen within 90 s, so the heartbeat comes every 60 s. A blank uid (signed out)
 * publishes nothing.
 */
@Composable
fun UserPresenceEffect(uid: String) {
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(uid, lifecycleOwner) {
        if (uid.isBlank()) return@LaunchedEffect
        val user = FirebaseFirestore.getInstance().collection("users").document(uid)
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            try {
                while (true) {
                    user.set(mapOf("online" to true, "lastSeenAt" to System.currentTimeMillis()), SetOptions.merge())
                    delay(HEARTBEAT_MILLIS)
                }
            } finally {
                // Runs when the app stops or the user changes; the write needs no suspension. An activity that stops
                // under another one of the app's, now shown (a link opened over the app, or back from it), leaves it online.
                if (!ForegroundObserver.isCovered(lifecycleOwner)) user.set(mapOf("online" to false, "lastSeenAt" to System.currentTimeMillis()), SetOptions.merge())
            }
        }
    }
}

private const val HEARTBEAT_MILLIS = 60_000L
