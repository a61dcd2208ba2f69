package app.chat

import app.state2.MutableState
import com.google.firebase.firestore.FirebaseFirestore

@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.put(value: Any?) {
    (this as MutableState<Any?>).value = value
}

/**
 * Opens a tapped invest notification (InvestNotificationOpener): the row becomes the selected one
 * and its detail dialog opens. An unread row is then marked read where the wallet keeps it,
 * wallets/{uid}/notifications/{id} (PaymentSyncCoroutine writes them there with read = false);
 * [isLoading] is set while that write runs and [errorMessage] gets its failure.
 */
fun AppActions.openInvestNotification(
    uid: String,
    firestore: FirebaseFirestore,
    isDialogOpen: MutableState<*>,
    selectedRow: MutableState<*>,
    isLoading: MutableState<*>,
    errorMessage: MutableState<*>,
    row: InvestNotificationRow,
) {
    selectedRow.put(row)
    errorMessage.put(null)
    isDialogOpen.put(true)
    if (row.read || uid.isBlank() || row.id.isBlank()) return
    isLoading.put(true)
    firestore.collection("wallets").document(uid).collection("notifications").document(row.id)
        .update("read", true)
        .addOnSuccessListener { isLoading.put(false) }
        .addOnFailureListener { error ->
            isLoading.put(false)
            errorMessage.put(error.message ?: "Could not open this notification.")
        }
}
