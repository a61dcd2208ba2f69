/*
 * These helpers keep a chat screen's channel state in step. They reset or clear channel draft
 * fields, cache the home channel row in shared preferences, raise a one-time deposit success
 * value, and route a notification tap to a pending action. They keep no state of their own and
 * only read and write the state holders the caller passes in. updateDepositSuccess relies on the
 * seen-ids string and the initialized flag surviving between calls.
 */
package app.chat

import android.content.Context
import app.channel3.ChannelHomePostsSnapshot
import app.emoji.SettingsStore
import app.state2.MutableState
import app.state2.ReadableState
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject

/**
 * Acts only while channel mode is on. Muted becomes false rather than null, and the saved draft
 * for this chat and admin is overwritten with an empty string.
 */
private fun resetChannelDraft(
    context: Context,
    chatId: String,
    adminId: String,
    channelMode: ReadableState<Boolean>,
    channelMuted: MutableState<Boolean?>,
    channelNotifications: MutableState<Boolean?>,
    channelSound: MutableState<Any?>,
    channelTone: MutableState<String>,
    channelFileUri: MutableState<String>
) {
    if (channelMode.value) {
        channelMuted.value = false
        channelNotifications.value = null
        channelSound.value = null
        channelTone.value = ""
        channelFileUri.value = ""
        SettingsStore.saveChannelDraft(
            context,
            chatId,
            adminId,
            ""
        )
    }
}

/**
 * Runs on the opposite condition, when channel mode is off. It empties the selection and nulls the
 * file fields instead of blanking them.
 */
private fun clearSelectionIfDisabled(
    selectedChatIds: MutableSelectionList,
    channelMode: ReadableState<Boolean>,
    channelMuted: MutableState<Boolean?>,
    channelNotifications: MutableState<Boolean?>,
    channelSound: MutableState<Any?>,
    channelTone: MutableState<String>,
    channelFileUri: MutableState<Any?>,
    channelFileName: MutableState<Any?>,
    channelFilePreview: MutableState<Any?>
) {
    if (!channelMode.value) {
        selectedChatIds.clear()
        channelMuted.value = null
        channelNotifications.value = null
        channelSound.value = null
        channelTone.value = ""
        channelFileUri.value = null
        channelFileName.value = null
        channelFilePreview.value = null
    }
}

private val HOME_CHANNEL_ROW_PREFS_PREFIX = "home_channel_row_"

private fun saveHomeChannelRow(
    context: Context,
    uid: String,
    chatAvatar: String?,
    chatLastMessage: String?,
    profile: ReadableState<String?>,
    homeChannelRow: MutableState<HomeChannelRowCache>,
    declinedHire: ReadableState<Boolean>,
    homePostsSnapshot: ReadableState<ChannelHomePostsSnapshot>,
    chatsLoaded: ReadableState<Boolean>
) {
    if (uid.isBlank()) return
    // Avatar priority is profile, then chat avatar, then the cached value.
    val newAvatar = profile.value ?: chatAvatar ?: homeChannelRow.value.avatarUrl
    // If there is no last message, the subtitle becomes a fixed label when declinedHire is set,
    // and otherwise keeps the cached subtitle.
    val newSubtitle = chatLastMessage ?: if (declinedHire.value) "Updates \u2022 Posts \u2022 Admin channel"
    else homeChannelRow.value.subtitle
    // A latestPostCreatedAt of 0 is ignored. For example, with 0 and declinedHire false, the
    // cached timestamp is kept; with declinedHire true it becomes 0.
    val newUpdatedAt = homePostsSnapshot.value.latestPostCreatedAt
        .takeIf { it > 0L } ?: if (declinedHire.value) 0L else homeChannelRow.value.updatedAt
    // Writing is skipped until one of these holds, so an early call made only of fallbacks does
    // not replace the cached row.
    if (chatsLoaded.value || chatLastMessage != null || declinedHire.value) {
        homeChannelRow.value = HomeChannelRowCache(
            avatarUrl = newAvatar,
            subtitle = newSubtitle,
            updatedAt = newUpdatedAt
        )
        val payload = JSONObject()
            .put("avatarUrl", newAvatar.orEmpty())
            .put("subtitle", newSubtitle)
            .put("updatedAt", newUpdatedAt)
            .toString()
        if (uid.isNotBlank() && payload.isNotBlank()) {
            // The row is stored per user under the prefix plus uid, and apply writes it
            // asynchronously.
            context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                .edit()
                .putString(HOME_CHANNEL_ROW_PREFS_PREFIX + uid, payload)
                .apply()
        }
    }
}

private fun updateDepositSuccess(
    uid: String,
    loaded: ReadableState<Boolean>,
    networksReady: ReadableState<Boolean>,
    allInvestTransactions: ReadableState<List<InvestTransactionRow>>,
    allInvestNotifications: ReadableState<List<InvestNotificationRow>>,
    seenCreditedDeposits: MutableState<String>,
    seenInitialized: MutableState<Boolean>,
    network: Network2,
    depositSuccess: MutableState<InvestDepositSuccess?>
) {
    if (uid.isBlank()) return
    // Returning here leaves the seen state untouched until both data sources are ready.
    if (!loaded.value || !networksReady.value) return
    val creditedDeposits = allInvestTransactions.value
        .asSequence()
        .filter { it.type == "deposit" && it.creditedAmount > 0.0 && it.id.isNotBlank() }
        .associateBy { it.id }
    val depositNotifications = allInvestNotifications.value
        .asSequence()
        .filter { AppActions.isDepositSuccessful(it) }
        .mapNotNull { row ->
            val key = row.paymentId.ifBlank {
                row.requestId.ifBlank { row.id }
            }
            if (key.isBlank()) null else key to row
        }
        .toMap()
    val currentCreditedIds = (creditedDeposits.keys + depositNotifications.keys)
        .filter { it.isNotBlank() }
        .toSet()
    // Already seen ids are stored as one '|'-separated string.
    val seenBefore = seenCreditedDeposits.value
        .split('|')
        .filter { it.isNotBlank() }
        .toSet()
    // The first ready call only records every current id as seen, so deposits that already exist
    // never raise a success.
    if (!seenInitialized.value) {
        seenCreditedDeposits.value = (seenBefore + currentCreditedIds).sorted().joinToString("|")
        seenInitialized.value = true
        return
    }
    val newIds = currentCreditedIds.filterNot { it in seenBefore }
    // Of all newly seen ids, only the one with the latest timestamp from either source is shown.
    // The rest are still marked seen below.
    newIds.maxByOrNull { id ->
        maxOf(
            depositNotifications[id]?.createdAtMillis ?: 0L,
            creditedDeposits[id]?.createdAtMillis ?: 0L
        )
    }?.let { id ->
        val notification = depositNotifications[id]
        val local = creditedDeposits[id]
        // Each field prefers a positive or non-blank notification value, then the local
        // transaction, then zero or blank.
        val amount = notification?.amountUsdt?.takeIf { it > 0.0 }
            ?: local?.creditedAmount
            ?: 0.0
        val txNetwork = notification?.network?.takeIf { it.isNotBlank() }
            ?: local?.network
            ?: ""
        val displayNetwork = txNetwork.ifBlank {
            network.name
        }
        val received = notification?.actuallyPaidUsdt?.takeIf { it > 0.0 }
            ?: local?.actuallyPaid
            ?: 0.0
        val requested = notification?.payAmountUsdt?.takeIf { it > 0.0 }
            ?: local?.payAmount
            ?: 0.0
        // The received-minus-requested difference is reached only when both earlier values are
        // null. For example, received 105 and requested 100 give 5.
        val extra = notification?.extraPaidUsdt?.takeIf { it > 0.0 }
            ?: local?.extraPaidAmount
            ?: (received - requested).takeIf { it > 0.0 }
            ?: 0.0
        // A non-positive amount sets no success, but the id is still recorded as seen.
        if (amount > 0.0) {
            depositSuccess.value = InvestDepositSuccess(
                paymentId = id,
                amountUsdt = amount,
                network = displayNetwork,
                paidUsdt = received,
                extraPaidUsdt = extra
            )
        }
    }
    // Sorting keeps the stored string stable for the same set of ids.
    seenCreditedDeposits.value = (seenBefore + currentCreditedIds).sorted().joinToString("|")
}

private fun handleNotificationTap(
    requestId: String?,
    onOpenChannelAnnouncements: () -> Unit,
    allInvestNotifications: ReadableState<List<InvestNotificationRow>>,
    pendingAction: MutableState<HomeNotificationActionState?>,
    showFullActionSheet: MutableState<Boolean>,
    actionName: MutableState<Any?>,
    actionAmount: MutableState<Any?>,
    adminId: String,
    firestore: FirebaseFirestore
) {
    var id = ""
    requestId?.let { id = it }
    if (id.isBlank()) return
    // A tap id may match a request id, payment id or row id.
    val notification = allInvestNotifications.value.firstOrNull {
        it.requestId == id || it.paymentId == id || it.id == id
    } ?: run {
        // With no matching row, the raw id is tried as a pending action. Announcements open only
        // if that succeeds.
        if (AppActions.openPendingAction(
            pendingAction,
            showFullActionSheet,
            actionName,
            actionAmount,
            id
        )) {
            onOpenChannelAnnouncements()
        }
        return
    }
    if (AppActions.isWithdrawalRequest(notification)) {
        // Without a requestId, prefixes are stripped from the row id. For example,
        // "withdrawal_request_abc" gives "abc".
        val resolvedRequestId = notification.requestId.ifBlank {
            notification.id.removePrefix("withdrawal_request_")
                .removePrefix("withdrawal_")
        }
        if (AppActions.openPendingAction(
            pendingAction,
            showFullActionSheet,
            actionName,
            actionAmount,
            resolvedRequestId
        )) {
            // The withdrawal is completed only after its pending action has opened.
            AppActions.completeWithdrawal(adminId, firestore, notification)
            onOpenChannelAnnouncements()
        }
        return
    }
    // Any other notification is handed to handleRequest, and announcements always open afterwards.
    AppActions.handleRequest(
        adminId,
        firestore,
        pendingAction,
        showFullActionSheet,
        actionName,
        actionAmount,
        notification
    )
    onOpenChannelAnnouncements()
}
