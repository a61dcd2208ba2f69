// Stand-in: the R8 suspend-lambda pool app/story/ActionSuspendLambda.kt, which is left out (~90 names of every part:
// the story media cache, Coil and snapshot internals, calls, chat paging), with the forms and cases other parts
// construct now, as the first commit writes them: kind 13, a composer's fields reset 190 ms after a deferred send
// (media's MediaSendAction), and kind 17, a public link's availability (channels' channel form); the two-value form
// (kinds 9 and 14) is there for finance's WalletSearchLambda, whose kind 14 needs androidx.lifecycle.o0_2 kind 21,
// which no file shows. DELETE this file when ActionSuspendLambda.kt comes in. Any other kind throws.
package app.story

import chat.ChatActions
import chat.LinkAvailability
import com.google.firebase.firestore.FirebaseFirestore
import data.UsernameRules
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

@Suppress("UNCHECKED_CAST")
class ActionSuspendLambda private constructor(
    private val kind: Int,
    private val valueC: Any? = null,
    private val valueD: Any? = null,
    private val valueE: Any? = null,
    private val valueF: Any? = null,
    private val valueV: Any? = null,
    private val valueW: Any? = null,
    private val valueX: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Generic two-value form for kinds 9 and 14 (finance's WalletSearchLambda builds kind 14, the contact search,
     * from the query and its fallback); the first value goes to valueC and the second to valueX.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, valueC = first, valueX = second)

    @Suppress("UNUSED_PARAMETER")
    constructor(
        enabled: x2.c1_2<*>,
        availability: x2.c1_2<*>,
        link: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(17, valueF = enabled, valueV = availability, valueW = link)

    @Suppress("UNUSED_PARAMETER")
    constructor(
        first: x2.c1_2<*>,
        second: x2.c1_2<*>,
        third: x2.c1_2<*>,
        fourth: x2.c1_2<*>,
        fifth: x2.c1_2<*>,
        sixth: x2.c1_2<*>,
        ready: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        13,
        valueE = first,
        valueF = second,
        valueV = third,
        valueW = fourth,
        valueD = fifth,
        valueC = sixth,
        valueX = ready
    )

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        13 -> resetFormFields()
        17 -> checkChannelLinkAvailability()
        else -> throw UnsupportedOperationException("ActionSuspendLambda kind $kind")
    }

    private suspend fun resetFormFields(): Any {
        // The fields are cleared 190 ms after launch; cancellation during the wait leaves them
        // untouched.
        delay(190L)
        (valueE as x2.c1_2<Any?>).value = null
        (valueF as x2.c1_2<Any?>).value = ""
        (valueV as x2.c1_2<Any?>).value = null
        (valueW as x2.c1_2<Any?>).value = null
        (valueD as x2.c1_2<Any?>).value = false
        (valueC as x2.c1_2<Any?>).value = false
        (valueX as x2.c1_2<Any?>).value = true
        return Unit
    }

    private suspend fun checkChannelLinkAvailability(): Any {
        val availability = valueV as x2.c1_2<Any?>
        if (!((valueF as x2.c1_2<Any?>).value as Boolean)) {
            availability.value = LinkAvailability.Idle
            return Unit
        }
        val link = ChatActions.normalizeUsername((valueW as x2.c1_2<Any?>).value as String)
        val length = link.length
        // Accepts 5 to 32 characters: a lowercase letter, then lowercase letters, digits or
        // underscores. "ab_12" passes; "1abcd" and "abcd" do not.
        if (length < 5 || length >= 33 || !Regex("[a-z][a-z0-9_]*").matches(link)) {
            // A blank link is reported as Idle rather than Invalid.
            availability.value = if (link.isBlank()) LinkAvailability.Idle else LinkAvailability.Invalid
            return Unit
        }
        if (!UsernameRules.isNotReserved(link)) {
            availability.value = LinkAvailability.Reserved
            return Unit
        }
        availability.value = LinkAvailability.Checking
        // The wait comes before the read, so a cancellation during it skips the lookup.
        delay(360L)
        val result = runCatching {
            val document = FirebaseFirestore.getInstance().b("public_channel_links").n(link).e(1).await() as cf.k_2
            if (document.b()) LinkAvailability.Taken else LinkAvailability.Available
        }
        // A failed lookup shows Idle rather than an availability result.
        availability.value = result.getOrDefault(LinkAvailability.Idle)
        return Unit
    }
}
