// Stand-in: firebase-firestore's auth.User (not served) under the name app.auth.User: the signed-in user's uid, null
// when signed out; two users are equal when their uids are.
package app.auth

data class User(@JvmField val uid: String?)
