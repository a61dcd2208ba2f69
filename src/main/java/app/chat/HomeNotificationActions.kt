package app.chat

import app.state2.MutableState
import com.google.firebase.firestore.FirebaseFirestore

// The invest notification steps HomeChannelSync's tap handling calls (beside InvestNotificationActions.kt).

/** The notification action home's full action sheet opens for: the request, payment or notification id it names. */
data class HomeNotificationActionState(val requestId: String)

/** The rows a selection keeps (HomeChannelSync's selected chat ids). */
typealias MutableSelectionList = androidx.compose.runtime.snapshots.SnapshotStateList<String>

/** The channel row home shows before its data loads (saved as JSON under "home_channel_row_<uid>"). */
data class HomeChannelRowCache(val avatarUrl: String?, val subtitle: String, val updatedAt: Long)

/** Whether [row] is a withdrawal request (type "withdrawal_request"). */
fun AppActions.isWithdrawalRequest(row: InvestNotificationRow): Boolean = row.type == "withdrawal_request"

/**
 * Opens home's full action sheet for the request [id]: the pending action names it, the sheet shows, and the
 * name and amount of an earlier action are cleared. False (nothing opened) for a blank id.
 */
fun AppActions.openPendingAction(
    pendingAction: MutableState<HomeNotificationActionState?>, showFullActionSheet: MutableState<Boolean>,
    actionName: MutableState<Any?>, actionAmount: MutableState<Any?>, id: String,
): Boolean {
    if (id.isBlank()) return false
    pendingAction.value = HomeNotificationActionState(id)
    actionName.value = null
    actionAmount.value = null
    showFullActionSheet.value = true
    return true
}

/** A withdrawal request whose action opened is done with on the admin's side: its notification is marked read. */
fun AppActions.completeWithdrawal(adminId: String, firestore: FirebaseFirestore, notification: InvestNotificationRow) =
    markRead(adminId, firestore, notification)

/** The admin's notification is marked read where the wallet keeps it (wallets/{uid}/notifications/{id}). */
private fun markRead(adminId: String, firestore: FirebaseFirestore, notification: InvestNotificationRow) {
    if (adminId.isBlank() || notification.id.isBlank() || notification.read) return
    firestore.collection("wallets").document(adminId).collection("notifications").document(notification.id)
        .update("read", true)
}

/**
 * Any other notification: the full action sheet opens for its request (else its payment, else the notification),
 * with its title and amount, and the notification is marked read.
 */
fun AppActions.handleRequest(
    adminId: String, firestore: FirebaseFirestore, pendingAction: MutableState<HomeNotificationActionState?>,
    showFullActionSheet: MutableState<Boolean>, actionName: MutableState<Any?>, actionAmount: MutableState<Any?>,
    notification: InvestNotificationRow,
) {
    val id = notification.requestId.ifBlank { notification.paymentId.ifBlank { notification.id } }
    if (!openPendingAction(pendingAction, showFullActionSheet, actionName, actionAmount, id)) return
    actionName.value = notification.title
    actionAmount.value = notification.amountUsdt
    markRead(adminId, firestore, notification)
}
