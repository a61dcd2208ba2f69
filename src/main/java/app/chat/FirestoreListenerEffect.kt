/*
 * Attaches a ListenerHandler bound to target, with the query picked by mode, and returns a
 * disposer for that registration. Mode 0 uses "saved_messages", mode 1 uses "users", and any other
 * mode queries key against "uid".
 */
package app.chat

import app.firestore.c0_2
import com.google.firebase.firestore.FirebaseFirestore
import app.state2.c1_2
import app.state2.k0_2

internal class FirestoreListenerEffect(
    private val key: String,
    private val firestore: FirebaseFirestore,
    private val target: c1_2<Any?>,
    private val mode: Int
) : Function1<k0_2, Any> {
    override fun invoke(scope: k0_2): Any {
        return when (mode) {
            0 -> {
                // A blank or whitespace-only key returns a NoOpDisposable and never touches
                // firestore, the same in every mode.
                if (key.isBlank()) {
                    NoOpDisposable(7)
                } else {
                    val registration = firestore.b("saved_messages").n(key)
                        .a(c0_2.EXCLUDE, ListenerHandler(target, 1))
                    JobDisposer(registration, 6)
                }
            }
            1 -> {
                if (key.isBlank()) {
                    NoOpDisposable(17)
                } else {
                    val registration = firestore.b("users").n(key)
                        .a(c0_2.EXCLUDE, ListenerHandler(target, 4))
                    JobDisposer(registration, 11)
                }
            }
            else -> {
                if (key.isBlank()) {
                    NoOpDisposable(18)
                } else {
                    val registration = firestore.c().k(key, "uid")
                        .a(ListenerHandler(target, 0))
                    // Unlike modes 0 and 1, this registration is wrapped in DisposableWrapper, not
                    // JobDisposer.
                    DisposableWrapper(registration, 6)
                }
            }
        }
    }
}
