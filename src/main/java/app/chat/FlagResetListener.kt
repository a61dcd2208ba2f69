package app.chat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Clears a running-query flag when its task completes, in success or failure (PendingMessageSync's
 * older-page query sets [flag] before it starts, so the next pass can run).
 */
class FlagResetListener<T>(private val flag: x2.c1_2<Any?>, private val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        flag.value = false
    }
}
