package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.firestore.DocumentSnapshot2
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

/**
 * The document listener CanvasTouchHandler's mode 0 registers while its effect is in composition (nothing in
 * the build constructs that mode yet, and no file shows the screen that reads these states). It does what its
 * states are named for: each event ends the loading; an error goes to [errorState] as its message; a snapshot
 * clears the error, [readyState] tells whether the document exists, [uiState] holds its fields and
 * [resultState] the snapshot. The other captured values are kept as the effect gave them.
 */
class ListenerRegistrationHolder(
    val context: Context,
    val senderId: String,
    val senderName: String,
    val onDone: () -> Unit,
    val personId: String,
    private val uiState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    val cutModeState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val readyState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
) : EventListener<DocumentSnapshot2> {
    override fun onEvent(value: DocumentSnapshot2?, error: FirebaseFirestoreException?) {
        loadingState.value = false
        if (error != null || value == null) {
            errorState.value = error?.message
            return
        }
        errorState.value = null
        readyState.value = value.exists()
        uiState.value = value.data
        resultState.value = value
    }
}
