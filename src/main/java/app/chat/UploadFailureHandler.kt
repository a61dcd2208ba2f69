/*
 * A Runnable for a failed upload that acts only if that upload is still the current one. It clears
 * the current, loading and progress states and the done flag. It removes the upload from the
 * pending map and the message list, shows the error in a long Toast, and then drains the finisher
 * queue.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.firestore.DocumentRef
import j3.PendingMap
import app.state2.MutableState

internal class UploadFailureHandler(
    private val kind: Int,
    private val upload: DocumentRef,
    private val uploads: PendingMap,
    private val context: Context,
    private val error: Throwable,
    private val finisher: ActionQueue,
    private val currentUrl: MutableState<Any?>,
    private val loading: MutableState<Any?>,
    private val progress: MutableState<Any?>,
    private val doneFlag: MutableState<Boolean>,
    private val itemsFlow: MutableState<Any?>,
    private val itemsOut: MutableState<Any?>,
) : Runnable {
    override fun run() {
        // If another upload has since become current, this failure changes nothing and shows no
        // Toast.
        if (currentUrl.value == upload.id) {
            currentUrl.value = null
            loading.value = null
            progress.value = null
            doneFlag.value = false
            uploads.remove(upload.id)
            // Reads itemsFlow and writes to itemsOut. Every element must be a ChatMessage.
            itemsOut.value =
                (itemsFlow.value as List<*>).filterNot {
                    (it as ChatMessage).id == upload.id
                }
            // Used when the error has no message.
            val msg = error.message ?: "Photo upload failed."
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            // Runs last, after all the state has been reset.
            finisher.drain()
        }
    }
}
