package app.chat

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The end of a link preview's save onto a message's document (LinkPreviewTask): the thread's snapshot
 * listener brings the saved preview to the screen, so only a failed save is left to tell, in the log.
 */
class PreviewSaveListener(private val message: ChatMessage, private val kind: Int) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        if (!task.isSuccessful) Log.w("LinkPreviewTask", "Preview of message ${message.id} not saved", task.exception)
    }
}
