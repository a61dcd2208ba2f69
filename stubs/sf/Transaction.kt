// Stand-in: firebase-firestore's Transaction under its minified name sf.g_2 (not served here); the members
// (readable and minified F/P/U/D) are on com.google.firebase.firestore.Transaction.
package sf

class g_2 internal constructor() : com.google.firebase.firestore.Transaction() {
    /** Its Firestore (the in-process one). */
    @JvmField val c: com.google.firebase.firestore.FirebaseFirestore = com.google.firebase.firestore.FirebaseFirestore.getInstance()
}
