/*
 * Cancellation handler that takes the listener held in a shared Ref and passes it to auth.f,
 * throwing if the reference was never filled.
 */
package app.media

import app.auth.AuthStateListener
import com.google.firebase.auth.FirebaseAuth
import kotlin.jvm.internal.Ref

class ListenerRemover(
    private val auth: FirebaseAuth,
    private val listenerRef: Ref.ObjectRef<AuthStateListener>,
) : (Throwable?) -> Unit {
    override operator fun invoke(it: Throwable?) {
        val listener = listenerRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
        auth.f(listener)
    }
}
