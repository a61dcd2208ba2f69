package app.call

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * The contacts of the uids in [ids], in their order: each user's document (users/{uid}) is read in turn, and one that
 * exists becomes a [Contact] under the user's display name ([displayNameOf]); a missing or unreadable one is left
 * out. The compiled form of `suspend fun loadContacts(firestore, ids): List<Contact>`, as [FirestoreContinuation]
 * resumes it: the continuation keeps the store, the ids, their iterator, the uid being read, its document and the
 * contacts so far; the arguments are null on a resume.
 */
@Suppress("UNCHECKED_CAST")
fun loadContacts(firestore: Any?, ids: Any?, continuation: Continuation<*>): Any? {
    val state = if (continuation is FirestoreContinuation && continuation.label and Int.MIN_VALUE != 0) {
        continuation.label -= Int.MIN_VALUE
        continuation
    } else {
        FirestoreContinuation(continuation)
    }
    if (state.label == 0) {
        state.firestore = firestore as FirebaseFirestore
        state.ids = ids as List<*>
        state.iterator = state.ids!!.iterator()
        state.destination = ArrayList<Contact>()
    } else {
        val snapshot = state.result as? cf.k_2
        if (snapshot != null && snapshot.exists()) (state.destination as MutableList<Contact>).add(Contact(displayNameOf(snapshot)))
    }
    val iterator = state.iterator!!
    while (iterator.hasNext()) {
        val uid = iterator.next() as String
        state.element = uid
        val document = state.firestore!!.collection("users").document(uid)
        state.document = document
        state.label = 1
        // The read resumes the continuation with its snapshot, or with null when it fails.
        (document as DocumentReference).get().addOnCompleteListener { task ->
            state.resumeWith(Result.success(if (task.isSuccessful) task.result else null))
        }
        return COROUTINE_SUSPENDED
    }
    return state.destination as List<Contact>
}
