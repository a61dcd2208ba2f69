package app.coroutines2

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.emoji.SettingsStore
import app.emoji.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that callers launch as `ActionCoroutine(context, uid, ids, null, kind)`.
 * Kind 22 stores the merged set of archived chat ids for the user: the fast prefs copy first
 * (read by getArchivedChatIds), then the DataStore set (read by observeArchivedChats).
 */
fun ActionCoroutine(
    context: Context,
    uid: String,
    ids: Set<String>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit {
    require(kind == 22) { "ActionCoroutine kind $kind" }
    return {
        val kept = ids.filter { it.isNotBlank() }.toSet()
        SettingsStore.saveArchivedChatIds(context, kept, uid)
        if (uid.isNotBlank()) {
            context.dataStore.edit { store -> store[SettingsStore.archivedChatsKey(uid)] = kept }
        }
    }
}

/**
 * `ActionCoroutine(viewModel, items, target, null, 16)` (ForwardActions kind 4): the confirmed delete of the
 * selected posts of the open channel, each by id (a post or its id), after the screen has hidden them.
 */
fun ActionCoroutine(
    viewModel: app.channel3.ChannelViewModel,
    items: List<Any?>,
    target: Collection<*>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit {
    require(kind == 16) { "ActionCoroutine kind $kind" }
    return {
        for (item in items) {
            val id = (item as? app.emoji.Post)?.id ?: item as? String ?: continue
            viewModel.deletePost(id)
        }
    }
}

/**
 * `ActionCoroutine(action, onFinished, done, null, 28)` (story/SwitchLambda kind 24, launched once while its busy
 * flag is up): runs [action], then [onFinished], then raises [done].
 */
fun ActionCoroutine(
    action: Function0<Unit>,
    onFinished: Function0<Unit>,
    done: x2.c1_2<Any?>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit {
    require(kind == 28) { "ActionCoroutine kind $kind" }
    return {
        action()
        onFinished()
        done.value = true
    }
}

/**
 * `ActionCoroutine(viewModel, postId, deleting, null, 17)` (WalletCoroutineAction's channel-confirm case, after a
 * confirmed delete-for-all): deletes the post, which the screen lists in [deleting] while it goes; then drops it
 * from that list.
 */
fun ActionCoroutine(
    viewModel: app.channel3.ChannelViewModel,
    postId: String,
    deleting: MutableList<String?>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit {
    require(kind == 17) { "ActionCoroutine kind $kind" }
    return {
        viewModel.deletePost(postId)
        deleting.remove(postId)
    }
}
