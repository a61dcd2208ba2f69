package app.signin

import com.google.firebase.auth.FirebaseAuth

/**
 * Finishes the sign-in for the account Firebase has just signed in (GoogleSignInHelper calls the
 * ref with no user once its credential sign-in succeeded); with no one signed in there is nothing
 * to finish.
 */
operator fun FinishSignInRef.invoke() {
    FirebaseAuth.getInstance().currentUser?.let { invoke(it) }
}
