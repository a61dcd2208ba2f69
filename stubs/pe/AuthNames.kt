// Stand-in: firebase-auth's public API under its minified names in package pe (not served here):
// e_2 = FirebaseAuth.AuthStateListener (a = onAuthStateChanged); u_2(displayName, photoUri, removeDisplayName,
// removePhotoUri) and GoogleAuthCredential(idToken, accessToken) are the minified constructors, given as
// functions that build the com.google.firebase.auth objects.
package pe

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest

interface e_2 : FirebaseAuth.AuthStateListener {
    /** onAuthStateChanged */
    fun a(auth: FirebaseAuth)

    override fun onAuthStateChanged(auth: FirebaseAuth) = a(auth)
}

/** UserProfileChangeRequest(displayName, photoUri, removeDisplayName, removePhotoUri): a null name or photo is left as it is. */
fun u_2(displayName: String?, photoUri: String?, removeDisplayName: Boolean, removePhotoUri: Boolean): UserProfileChangeRequest {
    val builder = UserProfileChangeRequest.Builder()
    if (removeDisplayName) builder.setDisplayName(null) else if (displayName != null) builder.setDisplayName(displayName)
    if (removePhotoUri) builder.setPhotoUri(null) else if (photoUri != null) builder.setPhotoUri(android.net.Uri.parse(photoUri))
    return builder.build()
}

/** The Google credential for an ID token (and access token), as GoogleAuthProvider.getCredential makes it. */
fun GoogleAuthCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthProvider.getCredential(idToken, accessToken)
