// Stand-in: readable look-alike names of firebase-auth's FirebaseAuth.AuthStateListener and FirebaseUser in the
// app's package app.auth. One listener type answers to both method names the callers override
// (onAuthStateChanged, onAuthChanged); FirebaseAuth tells it through onAuthStateChanged.
package app.auth

import com.google.firebase.auth.FirebaseAuth

interface AuthStateListener : FirebaseAuth.AuthStateListener {
    /** The readable name some callers give onAuthStateChanged. */
    fun onAuthChanged(updatedAuth: FirebaseAuth) {}

    override fun onAuthStateChanged(auth: FirebaseAuth) = onAuthChanged(auth)
}

typealias AuthChangeListener = AuthStateListener

typealias AuthUser = com.google.firebase.auth.FirebaseUser
