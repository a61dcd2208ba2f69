// Stand-in: firebase-firestore's null check (Preconditions.checkNotNull) under the R8-merged name
// checks.GenericFileType, as app.firestore.FirestoreException calls it.
package checks

object GenericFileType {
    @JvmStatic fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
