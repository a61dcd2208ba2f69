package session

import com.google.firebase.auth.FirebaseAuth

/** The signed-in session a screen works for: its uid, and whether that account is still signed in. */
class SessionHandle(val uid: String) {
    val isCurrent: Boolean get() = uid.isNotBlank() && FirebaseAuth.getInstance().currentUser?.uid == uid
}
