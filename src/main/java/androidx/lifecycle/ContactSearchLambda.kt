package androidx.lifecycle

import com.google.firebase.firestore.FirebaseFirestore
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The suspend block o0_2 as the story pool's contact search (ActionSuspendLambda kind 14) ends in it: kind 21 reads
 * users/{id} of every found id at once (kind 24's read) and answers the found ones as (id, fields) pairs, in the ids'
 * order. GUESS: [self] (the search's non-blank second value, the signed-in user's id by its check) is left out.
 */
@Suppress("UNUSED_PARAMETER")
fun o0_2(ids: Set<String>, self: String, users: FirebaseFirestore, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> List<Pair<Any?, Any?>> = {
    require(kind == 21) { "o0_2 kind $kind" }
    ids.filter { it != self }.map { id -> async { o0_2(users, id, null, 24)(this) } }.awaitAll().filterNotNull()
}
