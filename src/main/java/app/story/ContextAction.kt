/*
 * Runs one of several context-bound actions when invoked as a no-argument function, with caseIndex
 * choosing which: unblocking a user, finishing the hosting activity's task, opening content
 * through ChatMessageUtils.openWith, showing an unsupported-content toast or resetting the stored
 * daily usage counters. Cases 3 and 6 return openWith's result, and every other case returns Unit.
 */
package app.story

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import app.chat.ChatMessageUtils
import app.chat.ChatUtils2
import app.media.UsageTracker
import java.time.LocalDate

class ContextAction(
    val context: Context,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> ChatUtils2.unblockUser(context)
            1, 2 -> {
                // Walk the wrapper chain until the hosting activity is found.
                var current = context
                var activity: Activity? = null
                while (true) {
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    // A context that is neither an Activity nor a wrapper ends the search with
                    // activity still null, so nothing is finished.
                    if (current !is ContextWrapper) {
                        break
                    }
                    current = current.baseContext
                }
                activity?.finishAndRemoveTask()
            }
            3, 6 -> return ChatMessageUtils.openWith(context)
            4, 5, 9 -> ChatUtils2.unblockUser(context)
            7 -> Toast.makeText(context, "Only APK, ZIP, PDF, photos and videos are supported here.", Toast.LENGTH_SHORT).show()
            // The reset stores today's date in UsageTracker.zone with zero reads, writes and
            // deletes, and apply() saves it asynchronously.
            8 -> context.applicationContext.getSharedPreferences("firestore_usage_tracker", Context.MODE_PRIVATE).edit()
                .putString("day", LocalDate.now(UsageTracker.zone).toString())
                .putLong("reads", 0L)
                .putLong("writes", 0L)
                .putLong("deletes", 0L)
                .apply()
            10 -> Toast.makeText(context, "Only photos and videos are supported here.", Toast.LENGTH_SHORT).show()
            11 -> Toast.makeText(context, "New groups are coming next", Toast.LENGTH_SHORT).show()
            else -> ChatUtils2.unblockUser(context)
        }
        return Unit
    }
}
