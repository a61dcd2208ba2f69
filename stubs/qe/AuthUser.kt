// Stand-in: firebase-auth's signed-in user class under the name qe.AuthUser (UsernameFilter reads its
// profile record); the FirebaseUser stand-in itself.
package qe

typealias AuthUser = com.google.firebase.auth.FirebaseUser

/** The same under its minified name (auth.e() gives it). */
typealias d_2 = com.google.firebase.auth.FirebaseUser
