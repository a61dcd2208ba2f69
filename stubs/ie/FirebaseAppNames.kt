// Stand-in: firebase-common's FirebaseApp under the minified name ie.h_2, as the token continuation
// (app.dispatch5.TokenStoreContinuation) reads it: a() = the not-deleted check (getName checks it), b = the name,
// f() = getPersistenceKey; each hands on to the real app. app.dispatch3.TokenContinuation names the same class
// ie.FirebaseApp: checkNotDeleted() = a(), options = the real FirebaseOptions.
package ie

import com.google.firebase.FirebaseApp

class h_2(@JvmField val real: FirebaseApp) {
    @JvmField val b: String = real.name
    @JvmField val options: com.google.firebase.FirebaseOptions = real.options

    fun a() {
        real.name
    }

    fun checkNotDeleted() = a()

    fun f(): String = real.persistenceKey
}
