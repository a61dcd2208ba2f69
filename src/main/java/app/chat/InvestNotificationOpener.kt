/*
 * Opens an investment notification when a row is chosen. The row given to invoke is passed to
 * AppActions.openInvestNotification together with the notification id, the Firestore instance, and
 * the dialog, selection, loading and error states fixed at construction.
 */
package app.chat

import com.google.firebase.firestore.FirebaseFirestore
import app.state2.MutableState

class InvestNotificationOpener(
    private val notificationId: String,
    private val firestore: FirebaseFirestore,
    private val isDialogOpen: MutableState<*>,
    private val selectedRow: MutableState<*>,
    private val isLoading: MutableState<*>,
    private val errorMessage: MutableState<*>
) : (InvestNotificationRow) -> Unit {

    override fun invoke(p1: InvestNotificationRow) {
        AppActions.openInvestNotification(
            notificationId, 
            firestore, 
            isDialogOpen, 
            selectedRow, 
            isLoading, 
            errorMessage, 
            p1
        )
    }
}
