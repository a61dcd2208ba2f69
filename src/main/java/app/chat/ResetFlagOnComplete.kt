/*
 * Completion listener whose switchIndex is stored but does not alter behaviour: every branch, else
 * included, writes false to mute, and the Task argument is never read.
 */
package app.chat

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Clears the given flag once the task finishes, whatever its outcome.
class ResetFlagOnComplete<T>(mute: MutableState<in Boolean>, index: Int) : OnCompleteListener<T> {
   @JvmField val switchIndex: Int = index;
   @JvmField val mute: MutableState<in Boolean> = mute;

   override fun onComplete(it: Task<T>) {
      when (switchIndex) {
         0 -> mute.value = false;
         1 -> mute.value = false;
         2 -> mute.value = false;
         else -> mute.value = false;
      }
   }
}
