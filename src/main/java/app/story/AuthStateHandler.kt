package app.story

import app.auth.AuthStateListener
import app.state2.MutableState
import com.google.firebase.auth.FirebaseAuth

/**
 * AuthStateListener whose role is selected by [kind]:
 * 0 runs the callback held in [target] when the signed-in user id differs
 * from [payload]; any other kind writes the user id into [target] and fills
 * the name state held in [payload] while it is blank.
 */
class AuthStateHandler : AuthStateListener {
    val kind: Int
    val target: MutableState<Any?>
    val payload: Any

    constructor(myUserId: String, navigator: MutableState<() -> Unit>) {
        this.kind = 0
        this.payload = myUserId
        @Suppress("UNCHECKED_CAST")
        this.target = navigator as MutableState<Any?>
    }

    constructor(currentUserId: MutableState<String>, displayName: MutableState<String>) {
        this.kind = 1
        @Suppress("UNCHECKED_CAST")
        this.target = currentUserId as MutableState<Any?>
        this.payload = displayName
    }

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        when (kind) {
            0 -> {
                // A signed-out user gives a null uid, which never equals the String payload, so
                // the callback runs on sign-out as well as on a change of user.
                val signedOutOrChanged = auth.e()?.info?.uid != payload
                @Suppress("UNCHECKED_CAST")
                if (signedOutOrChanged) (target.value as () -> Unit).invoke()
            }
            else -> {
                val user = auth.e()
                // Signed out writes an empty string rather than null, so target keeps holding a
                // String.
                target.value = user?.info?.uid.orEmpty()
                @Suppress("UNCHECKED_CAST")
                val displayName = payload as MutableState<String>
                // Only a blank name is filled, so a name already set is never overwritten by later
                // auth events.
                if (displayName.value.isBlank()) {
                    displayName.value = user?.info?.displayName.orEmpty()
                }
            }
        }
    }
}
