/*
 * Starts a Firestore listener on the users document for userId and returns a disposer for it, for
 * use as a disposable effect. The three modes differ only in which UserDataCallback variant
 * receives snapshots and in the numbers passed to the returned objects.
 */
package app.chat

import android.content.Context
import app.state2.DisposableEffectScope
import bare.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.MetadataChanges

class UserListenerEffect(val userId: String, val firestore: FirebaseFirestore, val context: Context, val userState: MutableState, val mode: Int) : (DisposableEffectScope) -> Any {
    override operator fun invoke(scope: DisposableEffectScope): Any {
        val outValue = when (mode) {
             0 -> {
                // A blank userId attaches no listener and gets a no-op disposable instead.
                if (userId.isBlank())
                    NoOpDisposable(1)
                else {
                    val ref = firestore.collection("users").document(userId)
                    // With EXCLUDE, snapshots that change only metadata are not delivered to the
                    // callback. The listener registration is kept in the returned JobDisposer.
                    val listener = ref.addSnapshotListener(MetadataChanges.EXCLUDE, UserDataCallback(context, userId, userState, 0))
                    JobDisposer(listener, 4)
                }
            }
            1 -> {
                if (userId.isBlank())
                    NoOpDisposable(20)
                else {
                    val ref = firestore.collection("users").document(userId)
                    val listener = ref.addSnapshotListener(MetadataChanges.EXCLUDE, UserDataCallback(userId, context, userState))
                    JobDisposer(listener, 12)
                }
            }
            else -> {
                if (userId.isBlank())
                    NoOpDisposable(15)
                else {
                    val ref = firestore.collection("users").document(userId)
                    val listener = ref.addSnapshotListener(MetadataChanges.EXCLUDE, UserDataCallback(context, userId, userState, 1))
                    JobDisposer(listener, 10)
                }
            }
        }
        return outValue
    }
}
