package app.chat

import android.content.Context
import android.widget.Toast
import app.emoji.SettingsStore

/**
 * Callback shared by two channel actions, selected by [mode].
 *
 *   Mode 0 — a code string is received:
 *     - If [activeChat] holds true:
 *         → store the code in pendingInvite
 *     - Otherwise:
 *         → store the code in pendingName
 *         → save the current statusText (or "") and the code to SettingsStore
 *
 *   Any other mode — join result (joined=true/false):
 *     - set activeChat to false
 *     - true  → set pendingInvite and pendingName to true, save muted-pref,
 *               show join notice in statusText
 *     - false → show "Couldn't join channel. Try again." Toast
 */
class ChannelJoinHandler(
    val context: Context,
    val activeChat: x2.c1_2<in Boolean>,
    val pendingInvite: x2.c1_2<Any?>,
    val pendingName: x2.c1_2<Any?>,
    val statusText: x2.c1_2<Any?>,
    val mode: Int,         // 0 = code received, otherwise join result
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a String; any other argument throws ClassCastException.
                val inviteCode = arg as String
                // While activeChat holds true, the code is only kept in pendingInvite and no
                // draft is saved.
                if (activeChat.value == true) {
                    pendingInvite.value = inviteCode
                } else {
                    // Save draft name
                    pendingName.value = inviteCode
                    val displayName = statusText.value as (String?)
                    // A null status text is saved as an empty string.
                    SettingsStore.saveChannelBroadcastDraft(context, displayName ?: "", inviteCode)
                }
            }
            else -> {
                val joined = arg as Boolean
                // activeChat is reset before the branch, so it becomes false whether the join
                // succeeded or failed.
                activeChat.value = java.lang.Boolean.valueOf(false)
                if (joined) {
                    // Successfully joined — update UI state
                    pendingInvite.value = java.lang.Boolean.valueOf(true)
                    pendingName.value = java.lang.Boolean.valueOf(true)
                    // Mode 0 is MODE_PRIVATE; apply() writes in the background without waiting.
                    context.getSharedPreferences("channel_notification_prefs", 0)
                        .edit()
                        .putBoolean("muted_notifications", true)
                        .apply()
                    statusText.value = "You joined this channel."
                } else {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "Couldn't join channel. Try again.", 0).show()
                }
            }
        }
    }
}
