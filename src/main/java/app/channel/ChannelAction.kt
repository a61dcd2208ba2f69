/*
 * Runs one of five actions, picked by actionType, against a shared MutableState and a Context, so
 * one class can serve as several no-argument callbacks. Types 0 and 1 flip a boolean held in the
 * state: 0 is a double-press back exit, and 1 is a mute toggle that is saved to shared
 * preferences. Types 2 and 3 read an admin id from the state and return a new state holding a
 * stored draft string or silent flag. Any other type treats the state as a URL and opens it. Each
 * branch casts the state value, so the caller must store the matching type before invoking.
 */
package app.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.util2.MathHelpers
import app.emoji.SettingsStore
import app.state2.ComposeUtils
import app.state2.MutableState

class ChannelAction(
    @JvmField val context: Context,
    @JvmField val state: MutableState<Any?>,
    @JvmField val actionType: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val ctx = this.context
        val stateRef = this.state
        return when (actionType) {
            0 -> {
                // Back button: double press to exit
                if (stateRef.value as Boolean) {
                    (ctx as? Activity)?.finish()
                } else {
                    // The first press only sets the flag and shows a hint; finish happens on a
                    // later invocation while the flag is still true. Nothing in this class sets it
                    // back to false.
                    stateRef.value = true
                    Toast.makeText(ctx, "Press back again to exit the App", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            1 -> {
                // Toggle mute notifications
                stateRef.value = !(stateRef.value as Boolean)
                // The toggled value is read back so that the saved preference always matches the
                // state.
                val newMuted = stateRef.value as Boolean
                val prefs = ctx.getSharedPreferences("channel_notification_prefs", Context.MODE_PRIVATE)
                prefs.edit().putBoolean("muted_notifications", newMuted).apply()
                Unit
            }
            2 -> {
                // Load the saved broadcast draft
                val store = SettingsStore
                // A null id becomes an empty string before the check, so the cast never hands null
                // to the helper.
                val adminUid = stateRef.value as String? ?: ""
                var draft = ""
                // When the helper check returns true, preferences are skipped and the empty
                // default is kept.
                if (!MathHelpers.isBlankWithContext(ctx, "context", adminUid, "adminUid", adminUid)) {
                    val prefs = ctx.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                    // The key is built per admin, for example id "a1" reads
                    // "channel_broadcast_draft_a1".
                    draft = prefs.getString("channel_broadcast_draft_$adminUid", "") ?: ""
                }
                // A fresh state is returned; stateRef itself keeps holding the admin id.
                ComposeUtils.stateOf(draft)
            }
            3 -> {
                // Load the silent broadcast preference
                val store = SettingsStore
                val adminUid = stateRef.value as String? ?: ""
                var silent = false
                if (!MathHelpers.isBlankWithContext(ctx, "context", adminUid, "adminUid", adminUid)) {
                    val prefs = ctx.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                    silent = prefs.getBoolean("channel_silent_broadcast_$adminUid", false)
                }
                ComposeUtils.stateOf(silent)
            }
            else -> {
                // Open URL
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(stateRef.value as String?))
                    ctx.startActivity(intent)
                }
                Unit
            }
        }
    }
}
