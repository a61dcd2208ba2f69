/*
 * Suspends until AuthReadyListener resumes the continuation, handing the listener to auth.d and,
 * on cancellation, its shared reference to ListenerRemover.
 */
package app.media

import app.auth.AuthStateListener
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class AuthStateAwaiter(private val auth: FirebaseAuth) {
    suspend fun await(): Any? = suspendCancellableCoroutine { continuation ->
        val listenerRef = Ref.ObjectRef<AuthStateListener>()
        val listener = AuthReadyListener(continuation, listenerRef)
        // The reference is filled before auth.d receives the listener, so ListenerRemover finds it
        // set if cancellation comes later.
        listenerRef.element = listener
        auth.d(listener)
        continuation.invokeOnCancellation(ListenerRemover(auth, listenerRef))
    }
}
