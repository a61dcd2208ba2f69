package a2

import android.content.Context
import android.content.Intent
import app.call.ConferenceState
import app.emoji.ChannelReaction

/**
 * A click of three captured values. Kind 8, the add-people sheet's share row: opens the system share sheet
 * with the conference's id and title from [action] (the context) and [first] (the ConferenceState), then
 * runs [second] (the sheet's dismiss). Kind 16, the emoji control panel's apply: hands [action] the count
 * each applied reaction shows (emoji to count: the edited value when one is stored in the counts map,
 * else the real count, at least 1).
 */
class g_2(private val action: Any?, private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 8) {
            val context = action as Context
            val conference = first as ConferenceState
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, conference.title).putExtra(Intent.EXTRA_TEXT, conference.callId)
            context.startActivity(Intent.createChooser(send, conference.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            (second as Function0<*>).invoke()
            return
        }
        val reactions = first as List<ChannelReaction>
        val counts = second as Map<Any?, Any?>
        val shown = reactions.associate { r ->
            r.emoji to ((counts[r.emoji] as? String)?.toIntOrNull() ?: r.count.coerceAtLeast(1))
        }
        (action as Function1<Any?, Any?>).invoke(shown)
    }
}
