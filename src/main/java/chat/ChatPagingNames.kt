package chat

import android.content.Context
import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

// Names the story pool (app.story.ActionSuspendLambda) calls in package chat, written from its calls with only
// the members it reads. GUESSES where marked: no file shows their other steps.

/** A saved chat entry the channel list picks from: its text and id. */
data class ChatEntry(val text: String, val id: String)

/** The signed-in user's profile as the forward actions read it. */
data class UserProfile(val displayName: String)

/** A chat message as the paging blocks read it (its id). */
data class Message(val id: String?)

/** A page load in flight (loading) or done. */
data class LoadState(val loading: Boolean)

/** Where a chat list was left: the anchor message, its index and offset, and whether it sat at the bottom. */
data class ScrollSnapshot(val anchorId: String?, val index: Int, val offset: Int, val atBottom: Boolean)

/** A country of the economic calendar: its id, ISO code and the other code it goes by. */
data class Country(val id: String, val code: String, val altCode: String)

/** The economic calendar's countries (GUESS: the major economies; the first commit's list is in no file). */
object Countries {
    val all: List<Country> = listOf(
        Country("us", "US", "USA"), Country("eu", "EU", "EMU"), Country("gb", "GB", "UK"), Country("de", "DE", "DEU"),
        Country("fr", "FR", "FRA"), Country("jp", "JP", "JPN"), Country("cn", "CN", "CHN"), Country("ca", "CA", "CAN"),
    )
}

/** Navigation options of a route change; kind 5 = single top (GUESS). */
class RouteOptions(private val kind: Int) : (NavOptionsBuilder) -> Any? {
    override fun invoke(builder: NavOptionsBuilder): Any? {
        if (kind != 5) throw UnsupportedOperationException("RouteOptions kind $kind")
        builder.launchSingleTop = true
        return Unit
    }
}

/** Whether a flag state is set (the scroll restore ran). */
object ChatScreenState {
    fun isDone(state: x2.c1_2<*>): Boolean = state.value == true
}

/** Ends a page load: kinds 18/19 clear the pending load and hand the loaded page's end flag to [second]. GUESS. */
class ChatStateCallbacks(private val pending: x2.c1_2<*>, private val second: x2.c1_2<*>, private val kind: Int) :
    (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(more: Boolean) {
        if (kind != 18 && kind != 19) throw UnsupportedOperationException("ChatStateCallbacks kind $kind")
        (pending as x2.c1_2<Any?>).value = null
        (second as x2.c1_2<Any?>).value = more
    }
}

/** Puts a loaded page before the list's messages (older messages), keeping [anchor]. */
class PrependMessages(private val messages: x2.c1_2<Any?>, private val anchor: Message) : (List<Message>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(page: List<Message>) {
        val current = messages.value as List<Message>
        messages.value = page.filter { it.id != anchor.id && current.none { old -> old.id == it.id } } + current
    }
}

/** Loads the page of messages before [beforeId]. No file shows where a chat's pages come from: it throws. */
object MessagePaging {
    @Suppress("UNUSED_PARAMETER")
    suspend fun loadBefore(
        listState: v1.e0_2,
        beforeId: String?,
        update: (List<Message>) -> Unit,
        keepPosition: Boolean = false,
        onFinished: (Boolean) -> Unit,
    ) {
        throw UnsupportedOperationException("MessagePaging.loadBefore: no file shows the page source")
    }
}

/** Loads the saved chat entries for [query] off the main thread (kind 0). No file shows the store: it throws. */
class ChatEntriesLoader(
    private val context: Context,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        throw UnsupportedOperationException("ChatEntriesLoader kind $kind: no file shows the entries' store")
}

/** The apply observer of snapshotFlow (kind 5): each applied change set is sent to [channel]. */
class ChannelSender(private val channel: SendChannel<Set<Any?>>, private val kind: Int) : (Set<Any>, Snapshot) -> Unit {
    override fun invoke(changed: Set<Any>, snapshot: Snapshot) {
        if (kind != 5) throw UnsupportedOperationException("ChannelSender kind $kind")
        channel.trySend(changed)
    }
}

/** The call events' collector of the chat screen (seven states). No file shows an event: it throws on one. */
class CallEventCollector(
    private val first: x2.c1_2<*>,
    private val second: x2.c1_2<*>,
    private val count: x2.i1_2,
    private val fourth: x2.c1_2<*>,
    private val fifth: x2.c1_2<*>,
    private val sixth: x2.c1_2<*>,
    private val seventh: x2.c1_2<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("CallEventCollector: no file shows a call event")
    }
}
