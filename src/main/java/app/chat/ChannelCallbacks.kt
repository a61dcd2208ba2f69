/*
 * Holds two unrelated callbacks in one Function1. Each constructor sets mode and stores its
 * arguments in the shared untyped fields, and invoke casts them back to the types that constructor
 * stored, so a field's meaning depends on mode. Mode 0 checks each selected thread's permission,
 * builds a summary and launches a ThreadActionTask in the stored scope. Mode 1 logs reads on the
 * ChannelViewModel and sends one channel notification to the filtered member uids.
 */
package app.chat

import android.content.Context
import app.channel3.ChannelViewModel
import app.media.NotificationSender
import app.chat.StateSetter3 as StateCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import bare.X2 as x2

// Mode 0 acts on the selected threads; mode 1 notifies channel members missing from the excluded snapshot.
class ChannelCallbacks : Function1<Any?, Any?> {
    @JvmField val mode: Int
    @JvmField val owner: Any
    @JvmField val channelMode: Boolean
    /**
     * members, detail, origin and text hold the access state, selection state, Context and input
     * text state in mode 0, and the member snapshot, channel name, auth uid and title in mode 1.
     */
    @JvmField val members: Any
    @JvmField val detail: Any
    @JvmField val origin: Any
    @JvmField val chatId: String
    @JvmField val text: Any

    constructor(
        scope: CoroutineScope,
        channelMode: Boolean,
        accessState: x2.d3_2,
        selectionState: x2.c1_2,
        context: Context,
        chatId: String,
        inputTextState: x2.c1_2
    ) {
        this.mode = 0
        this.owner = scope
        this.channelMode = channelMode
        this.members = accessState
        this.detail = selectionState
        this.origin = context
        this.chatId = chatId
        this.text = inputTextState
    }

    constructor(
        viewModel: ChannelViewModel,
        members: cf.i0_2,
        chatId: String,
        channelName: String,
        title: String,
        channelMode: Boolean,
        authUid: String
    ) {
        this.mode = 1
        this.owner = viewModel
        this.members = members
        this.chatId = chatId
        this.detail = channelName
        this.text = title
        this.channelMode = channelMode
        this.origin = authUid
    }

    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            0 -> {
                val scope = owner as CoroutineScope
                val channelMode = this.channelMode
                val accessState = members as x2.d3_2
                val selectionState = detail as x2.c1_2
                val context = origin as Context
                val chatId = this.chatId
                val inputTextState = text as x2.c1_2
                val selectedThreads = p1 as List<*>
                // An empty selection returns without describing or launching anything.
                if (selectedThreads.isEmpty()) {
                    return Unit
                }
                // any stops at the first thread that canManageThread rejects; e.g. three threads
                // with only the second rejected give true after two checks.
                val anyDenied = selectedThreads.any {
                    !AppActions.canManageThread(channelMode, accessState, it as HomeChatThread)
                }
                val summary = AppActions.describeSelection(selectedThreads, StateCallbacks(selectionState, 28), anyDenied)
                scope.launch(
                    block = ThreadActionTask(
                        selectedThreads, summary, anyDenied, context, chatId, channelMode, inputTextState, null
                    ) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            else -> {
                val viewModel = owner as ChannelViewModel
                val members = this.members as cf.i0_2
                val chatId = this.chatId
                val channelName = detail as String
                val title = text as String
                val channelMode = this.channelMode
                val authUid = origin as String
                val excludedSnapshot = p1 as cf.i0_2
                // Logged reads are the sum of both snapshots' document counts, e.g. 12 members and
                // 3 excluded docs log 15.
                viewModel.logReads(members.c().size.toLong() + excludedSnapshot.c().size)
                // Each excluded document gives its "uid" field, or h() when that field is null,
                // trimmed; blank results are dropped.
                val excluded = excludedSnapshot.c()
                    .map { doc -> (doc.k("uid") ?: doc.h()).trim() }
                    .filter { !it.isBlank() }
                    .toHashSet()
                // Recipients drop blank uids, authUid, the view model's ownUid and excluded uids,
                // then distinct removes repeats in first-seen order; e.g. members " a", "a", "me"
                // with authUid "me" give ["a"].
                val recipients = members.c()
                    .mapNotNull { doc -> doc.k("uid") ?: doc.h() }
                    .map { it.trim() }
                    .filter {
                        !it.isBlank() && it != authUid && it != viewModel.ownUid && !excluded.contains(it)
                    }
                    .distinct()
                NotificationSender.sendToUsers(
                    recipients,
                    viewModel.senderNameState.value as String,
                    chatId,
                    "channel",
                    channelName,
                    null,
                    null,
                    title,
                    viewModel.senderNameState.value as String,
                    viewModel.senderAvatarState.value as String,
                    viewModel.extras,
                    null,
                    channelMode,
                    462704
                )
                return Unit
            }
        }
    }
}
