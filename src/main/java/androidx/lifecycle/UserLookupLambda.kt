package androidx.lifecycle

import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * The suspend block o0_2 as app.coroutines2.Callback2's case 27 starts it, one for each id: kind 24 reads users/{id}
 * and answers (id, its fields), or null when the document is missing or the read fails (the case keeps the others).
 */
@Suppress("UNUSED_PARAMETER")
fun o0_2(users: FirebaseFirestore, id: String, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Pair<Any?, Any?>? = {
    require(kind == 24) { "o0_2 kind $kind" }
    runCatching { users.collection("users").document(id).get().await() }.getOrNull()
        ?.takeIf { it.exists() }
        ?.let { id to it.data }
}
