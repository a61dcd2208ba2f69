/*
 * Runs suspend work behind chat deletion, alert sync and withdrawal approval, changing Compose
 * state around a storage or network call. invoke unpacks the stored argument array by fixed index
 * and dispatches to one of three methods; removeMessages and updateChannel are not dispatched by
 * invoke. The deletion methods update local caches and the on-screen list before issuing remote
 * deletes, and rewrite the thread summary only when the newest message goes. Callable failures are
 * caught and turned into status or error text.
 */
package app.chat

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.MutableState
import app.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import app.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions

import app.media.NotificationSender
import app.channel3.ChannelViewModel
import app.backup.E2eeSessionManager
import app.backup.SecureChatRecovery
import kotlinx.coroutines.tasks.await

/**
 * The background steps its callers launch: each constructor fixes the step (0 the economic calendar's alert sync of
 * AlertPreferenceUpdater, 1 the admin's withdrawal approval of WithdrawalRequestFunction, 2 the removal of one message of a
 * thread) and the values it runs on.
 */
class StateUpdateCoroutine private constructor(private val kind: Int, private val args: Array<out Any?>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(functions: FirebaseFunctions, requested: EconomicAlertPreferences, previous: EconomicAlertPreferences, prefs: SharedPreferences,
        key: String, prefsState: MutableState<EconomicAlertPreferences>, errorState: MutableState<String?>, pendingState: MutableState<EconomicImpact?>) :
        this(0, arrayOf(functions, requested, previous, prefs, key, prefsState, errorState, pendingState))

    /**
     * Kind 1 stores busy, status and editing as Any? states, and invoke casts them back to
     * Boolean, String? and the request row type.
     */
    constructor(busy: MutableState<Any?>, status: MutableState<Any?>, functions: FirebaseFunctions, request: InvestWithdrawalRequestRow,
        editing: MutableState<Any?>) : this(1, arrayOf(busy, status, functions, request, editing))

    /** Kind 2: BranchTask case 1's removal of one message of the thread ([removeMessage]; the busy ids lose it at the end). */
    constructor(message: ChatMessage, context: Context, threadKey: String, conversationId: String, currentUserId: String,
        messagesRef: CollectionReference, summaryRef: DocumentReference, otherUserName: String, messages: MutableState<*>,
        busyIds: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?) :
        this(2, arrayOf(message, context, threadKey, conversationId, currentUserId, messagesRef, summaryRef, otherUserName, messages, busyIds))

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Indices follow each constructor's arrayOf order. Kind 0 hands previous (a[2]) and
        // requested (a[1]) to updateAlerts in its parameter order, and pendingState and errorState
        // swap places the same way. Any kind other than 0 or 2 goes to markWithdrawal, which only
        // the kind 1 constructor produces.
        val a = args
        if (kind == 2) removeMessage(a[8] as MutableState<List<ChatMessage>>, a[1] as Context, a[2] as String, (a[0] as ChatMessage).id,
            a[5] as CollectionReference, a[6] as DocumentReference, a[9] as MutableState<Set<String>>, a[4] as String, a[3] as String, a[7] as String)
        else if (kind == 0) updateAlerts(a[0] as FirebaseFunctions, a[2] as EconomicAlertPreferences, a[1] as EconomicAlertPreferences,
            a[3] as SharedPreferences, a[4] as String, a[5] as MutableState<EconomicAlertPreferences>, a[7] as MutableState<EconomicImpact?>,
            a[6] as MutableState<String?>)
        else markWithdrawal(a[0] as MutableState<Boolean>, a[1] as MutableState<String?>, a[2] as FirebaseFunctions,
            a[3] as InvestWithdrawalRequestRow, a[4] as MutableState<InvestWithdrawalRequestRow?>)
    }

    suspend fun removeMessage(itemsState: MutableState<List<ChatMessage>>, context: Context, chatThreadKey: String, messageId: String, messagesRef: CollectionReference, summaryRef: DocumentReference, invalidDecryptedIds: MutableState<Set<String>>, currentUserId: String, otherUserId: String, otherUserName: String) {
        // The 520 ms pause comes before any state or storage change, so the list still holds the
        // message during it.
        kotlinx.coroutines.delay(520)
        // Checked before filtering: with items [a, b, c], removing c sets it and the summary is
        // rebuilt from b, while removing b leaves the summary alone.
        val wasLatest = itemsState.value.lastOrNull()?.id == messageId
        val updated = itemsState.value.filter { it.id != messageId }
        ChatMessageUtils.cacheThreadMessages(context, chatThreadKey, updated)
        ChatMessageCache.deleteMessage(context, chatThreadKey, messageId)
        E2eeSessionManager.removeDecrypted(context, currentUserId, otherUserId, messageId)
        // The on-screen list changes only after both caches and the decrypted copy have dropped
        // the message, and before the remote document delete is issued.
        itemsState.value = updated
        messagesRef.document(messageId).delete()
        SecureChatRecovery.restartSetupJob(context, currentUserId)
        invalidDecryptedIds.value = invalidDecryptedIds.value - messageId
        // updated.lastOrNull() is null when the only remaining message was removed, so the summary
        // map is then built from null.
        if (wasLatest) summaryRef.set(ChatMessageUtils.chatSummaryMap(updated.lastOrNull(), currentUserId, otherUserName), SetOptions.merge())
    }

    suspend fun removeMessages(messages: Set<String>, context: Context, threadKey: String, itemsState: MutableState<List<ChatMessage>>, messagesRef: CollectionReference, summaryRef: DocumentReference, invalidDecryptedIds: MutableState<Set<String>>, myUserId: String, otherUserId: String, otherUserName: String) {
        kotlinx.coroutines.delay(520)
        // A null last id is never in the set, so an empty list skips the summary rewrite; an empty
        // set still rewrites the cache and restarts the setup job.
        val deletingLatest = itemsState.value.lastOrNull()?.id in messages
        val updated = itemsState.value.filter { it.id !in messages }
        ChatMessageUtils.cacheThreadMessages(context, threadKey, updated)
        ChatMessageCache.deleteMessages(context, threadKey, messages)
        messages.forEach { E2eeSessionManager.removeDecrypted(context, myUserId, otherUserId, it) }
        itemsState.value = updated
        messages.forEach { messagesRef.document(it).delete() }
        SecureChatRecovery.restartSetupJob(context, myUserId)
        // Set minus set drops every removed id from the tracked ids in one assignment.
        invalidDecryptedIds.value = invalidDecryptedIds.value - messages
        if (deletingLatest) summaryRef.set(ChatMessageUtils.chatSummaryMap(updated.lastOrNull(), myUserId, otherUserName), SetOptions.merge())
    }

    suspend fun updateChannel(
        channelsState: ChannelViewModel,
        channelState: MutableState<String>,
        messagesState: MutableState<String>,
        onlyAdminsState: MutableState<Boolean>,
        imageUriState: MutableState<String>,
        onCreated: () -> Unit,
        errorState: MutableState<String?>,
        savingState: MutableState<Boolean>
    ) {
        // onCreated runs only when createChannel returns without throwing; a failure without a
        // message shows the fallback text.
        runCatching {
            channelsState.createChannel(
                channelName = channelState.value,
                channelDescription = messagesState.value,
                muted = onlyAdminsState.value,
                imageUri = imageUriState.value
            )
        }.onSuccess { onCreated() }
            .onFailure { e -> errorState.value = e.message ?: "Could not update channel" }
        // Reset after either outcome, so the saving flag is cleared whenever this returns
        // normally.
        savingState.value = false
    }

    suspend fun updateAlerts(repository: FirebaseFunctions, previous: EconomicAlertPreferences, requested: EconomicAlertPreferences, prefs: SharedPreferences?, key: String, prefsState: MutableState<EconomicAlertPreferences>, alertsState: MutableState<EconomicImpact?>, todayState: MutableState<String?>) {
        // Sends the three requested impact flags. Only failure touches the preferences here: the
        // state and the SharedPreferences copy revert to previous, the error text is set, and the
        // pending impact below is cleared in both outcomes.
        try { repository.getHttpsCallable("setEconomicCalendarAlertPreferences").call(mapOf("low" to requested.low, "medium" to requested.medium, "high" to requested.high)).await() } catch (error: Throwable) {
            prefsState.value = previous
            // prefs must be non-null whenever the call fails.
            saveAlerts(prefs!!, key, previous)
            todayState.value = "Could not update alerts."
        }
        alertsState.value = null
    }

    suspend fun markWithdrawal(busy: MutableState<Boolean>, status: MutableState<String?>, repository: FirebaseFunctions, request: InvestWithdrawalRequestRow, editingHeader: MutableState<InvestWithdrawalRequestRow?>) {
        // Busy is raised and the status set before the call, and busy is lowered after either
        // outcome.
        PaymentUtils.setBusy(busy, true); status.value = "Processing withdrawal..."
        // After the awaited call come the success status, the cleared editing row and the user
        // notification, in that order; any Throwable, including one from those later steps,
        // replaces the status with its message or the fallback.
        try { repository.getHttpsCallable("markWithdrawalProcessed").call(mapOf("requestId" to request.rowId)).await(); status.value = "Withdrawal accepted."; editingHeader.value = null; NotificationSender.sendToUser(request.userId, "Withdrawal accepted", "Your withdrawal request is accepted. We are processing it shortly.", "withdrawal_result", requestId = request.rowId) } catch (error: Throwable) { status.value = error.message ?: "Process failed." }
        PaymentUtils.setBusy(busy, false)
    }
}
