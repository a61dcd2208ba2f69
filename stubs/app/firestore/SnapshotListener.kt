// Stand-in: firebase-firestore's EventListener under the look-alike name app.firestore.SnapshotListener, as the
// app's listener classes implement it. Each caller gives the one method its own readable name (onSnapshot,
// onResult, onEvent, onPermissionResult, onChannelUpdate) with the error as app.firestore.FirestoreException;
// the store tells the listener through EventListener.onEvent, which hands on to all of them (the others do nothing).
package app.firestore

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

interface SnapshotListener : EventListener<Any?> {
    fun onSnapshot(value: Any?, error: FirestoreException?) {}
    fun onResult(value: Any?, error: FirestoreException?) {}
    fun onEvent(value: Any?, error: FirestoreException?) {}
    fun onPermissionResult(value: Any?, error: FirestoreException?) {}
    fun onChannelUpdate(value: Any?, error: FirestoreException?) {}

    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        val e = error?.let { FirestoreException(it.message ?: "", ErrorCode.valueOf(it.code.name), it) }
        onSnapshot(value, e)
        onResult(value, e)
        onEvent(value, e)
        onPermissionResult(value, e)
        onChannelUpdate(value, e)
    }
}
