// Stand-in: firebase-common's FirebaseApp under the readable name firebase.FirebaseApp (the real class), and
// Firestore's internal assertion helper under the readable name firebase.FirestoreAssert: hardAssert fails with an
// AssertionError carrying the message when the condition is false.
package firebase

typealias FirebaseApp = com.google.firebase.FirebaseApp

object FirestoreAssert {
    @JvmStatic
    fun hardAssert(condition: Boolean, message: String) {
        if (!condition) throw AssertionError("INTERNAL ASSERTION FAILED: $message")
    }
}
