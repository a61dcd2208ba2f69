// Stand-in: firebase-common's FirebaseException under the look-alike name app.dispatch3.FunctionsError, the base
// of the app's Firestore and Functions exceptions (app.firestore.FirestoreException, app.functions.FunctionsException).
package app.dispatch3

import com.google.firebase.FirebaseException

open class FunctionsError : FirebaseException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
