package a2

import android.content.Context
import android.content.Intent
import app.call.ConferenceState

/**
 * A click of three captured values. Kind 8, the add-people sheet's share row: opens the system share sheet
 * with the conference's id and title from [action] (the context) and [first] (the ConferenceState), then
 * runs [second] (the sheet's dismiss).
 */
class g_2(private val action: Any?, private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val context = action as Context
        val conference = first as ConferenceState
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, conference.title).putExtra(Intent.EXTRA_TEXT, conference.callId)
        context.startActivity(Intent.createChooser(send, conference.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        (second as Function0<*>).invoke()
    }
}
