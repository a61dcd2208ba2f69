/*
 * Click action with three modes over two shared states. Modes 0 and 1 flip the Boolean in
 * mutedState and persist it under muted_notifications; mode 0 then sets statusState to false, mode
 * 1 to a message naming the new state. Any other mode reads mutedState as search text and flips
 * the Boolean in statusState.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

class MuteToggleAction(
    val context: Context,
    val mutedState: MutableState<Any?>,
    val statusState: MutableState<Any?>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                mutedState.value = !(mutedState.value as Boolean)
                val muted = mutedState.value as Boolean
                // Mode 0 is MODE_PRIVATE; apply writes in the background after the in-memory state
                // has changed.
                context.getSharedPreferences("channel_notification_prefs", 0)
                    .edit()
                    .putBoolean("muted_notifications", muted)
                    .apply()
                statusState.value = false
            }

            1 -> {
                val newMuted = !(mutedState.value as Boolean)
                mutedState.value = newMuted
                context.getSharedPreferences("channel_notification_prefs", 0)
                    .edit()
                    .putBoolean("muted_notifications", newMuted)
                    .apply()
                statusState.value = if (newMuted) {
                    "Channel notifications muted."
                } else {
                    "Channel notifications unmuted."
                }
            }

            else -> {
                // Here mutedState must hold a String; blank text shows a hint and leaves
                // statusState unchanged.
                if ((mutedState.value as String).isBlank()) {
                    Toast.makeText(context, "Type to search", Toast.LENGTH_SHORT).show()
                    return
                }
                statusState.value = !(statusState.value as Boolean)
            }
        }
    }
}
