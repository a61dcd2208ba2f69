// Stand-in: FirebaseApp (firebase-common, served; `real`) as firebase-firestore's per-app registration holds it,
// under the readable name core.AppContainer: ensureInitialized() checks that the app is not deleted (through its
// name, which does), registrations the Firestore registrations made for it.
package core

import com.google.firebase.FirebaseApp

class AppContainer(@JvmField val real: FirebaseApp) {
    @JvmField val registrations = ArrayList<Any>()

    fun ensureInitialized() {
        real.name
    }
}
