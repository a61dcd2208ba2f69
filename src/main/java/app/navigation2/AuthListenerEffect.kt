/*
 * Registers an auth-state listener that writes the signed-in user's id into the given state
 * holder. It returns a DisposeAction built from the auth instance and that listener. The two kinds
 * differ only in the codes passed to the listener and to DisposeAction.
 */
package app.navigation2

import app.story.DisposeAction
import com.google.firebase.auth.FirebaseAuth
import app.state2.c1_2
import app.state2.k0_2

internal class AuthListenerEffect1(
    private val auth: FirebaseAuth,
    private val userUid: c1_2<String?>,
    private val kind: Int,
) : Function1<k0_2, Any> {

    override fun invoke(scope: k0_2): DisposeAction {
        return when (kind) {
            0 -> {
                val listener = AuthStateSink(userUid, 0)
                auth.d(listener)
                DisposeAction(19, auth, listener)
            }
            else -> {
                val listener = AuthStateSink(userUid, 1)
                auth.d(listener)
                DisposeAction(27, auth, listener)
            }
        }
    }
}
