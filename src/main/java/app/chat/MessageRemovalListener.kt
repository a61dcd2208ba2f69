/*
 * When the task completes, the message's id is removed from Registry.entries without checking the
 * task. Both kind branches do the same thing.
 */
package app.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class MessageRemovalListener(val message: ChatMessage, val kind: Int) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        val id = message.id
        when (kind) {
            0 -> Registry.entries.remove(id)
            else -> Registry.entries.remove(id)
        }
    }
}
