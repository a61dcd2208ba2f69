/*
 * Waits for an auth change whose user has a non-blank trimmed display name, then calls f on the
 * auth object with the listener held in listenerRef and resumes the suspended coroutine with that
 * name.
 */
package app.media

import app.auth.AuthChangeListener
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AuthReadyListener(private val continuation: CancellableContinuation<String>, private val listenerRef: Ref.ObjectRef<AuthChangeListener>):
    AuthChangeListener {
        override fun onAuthChanged(updatedAuth: FirebaseAuth) {
            val user = updatedAuth.e()
            val displayName = user?.userInfo?.displayName?.trim() ?: ""
            // The isActive check keeps a cancelled or already resumed continuation from being
            // resumed again.
            if (displayName.isNotBlank() && continuation.isActive) {
                val listener = listenerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
                updatedAuth.f(listener)
                continuation.resume(displayName)
            }
        }
    }
