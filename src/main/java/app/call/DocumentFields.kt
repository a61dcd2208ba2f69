package app.call

import com.google.firebase.firestore.DocumentSnapshot

/** Reads of a call document's fields (the conference join transaction's uid lists). */
object DocumentFields {
    /** The strings of list [field] (other entries skipped; a missing field is empty), as [stringListOf] reads them. */
    @JvmStatic
    fun stringList(snapshot: DocumentSnapshot, field: String): List<String> =
        (snapshot.get(field) as? List<*>).orEmpty().filterIsInstance<String>()
}
