// Stand-in: firebase-common's FirebaseApp under the minified name ie.h_2, as the token continuation
// (app.dispatch5.TokenStoreContinuation) reads it: a() = the not-deleted check (getName checks it), b = the name,
// f() = getPersistenceKey; each hands on to the real app.
package ie

import com.google.firebase.FirebaseApp

class h_2(@JvmField val real: FirebaseApp) {
    @JvmField val b: String = real.name

    fun a() {
        real.name
    }

    fun f(): String = real.persistenceKey
}
