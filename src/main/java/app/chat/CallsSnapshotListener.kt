package app.chat

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlin.jvm.internal.Ref

/**
 * One of the four call-history listeners (ChatActionLambda1's last kind: the calls where the user is the caller,
 * the callee, a participant or joined; [kind] 0 to 3 tells them apart): each snapshot replaces [calls] with its
 * documents by id, marks this query [ready], and [loaded] holds whether all four have delivered once, as
 * showCallHistory's listeners do. A listener error delivers no snapshot: the map empties and it still counts as
 * delivered.
 */
class CallsSnapshotListener(
    private val ready: Ref.BooleanRef,
    private val calls: x2.c1_2<*>,
    private val firstOther: Ref.BooleanRef,
    private val secondOther: Ref.BooleanRef,
    private val thirdOther: Ref.BooleanRef,
    private val loaded: x2.c1_2<*>,
    @Suppress("unused") private val kind: Int,
) : EventListener<QuerySnapshot> {
    @Suppress("UNCHECKED_CAST")
    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        (calls as x2.c1_2<Any?>).value = value?.documents?.associateBy { it.id } ?: emptyMap<String, Any?>()
        ready.element = true
        (loaded as x2.c1_2<Any?>).value = ready.element && firstOther.element && secondOther.element && thirdOther.element
    }
}
