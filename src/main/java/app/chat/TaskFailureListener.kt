package app.chat

import com.google.android.gms.tasks.OnFailureListener

/** A failed write's listener (MessageSender's batch, kind 1): the queue of waiting sends goes on, as after a success. */
internal class TaskFailureListener(private val queue: ActionQueue, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        queue.drain()
    }
}
