// Stand-in: firebase-firestore's argument check (Preconditions.checkArgument) under the R8-merged name core.Log2,
// as app.firestore.FirestoreException calls it.
package core

object Log2 {
    @JvmStatic fun checkArgument(condition: Boolean, message: String) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
