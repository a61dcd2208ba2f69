package app.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.call.ConferenceInvitee
import app.call.ConferenceState

/**
 * The add-people sheet's list (InviteSheetLambda kind 0): each of the [invitees] whose uid is not in
 * [existingUids], with a check box; a tap adds it to the [selected] list or takes it out. Someone the
 * [conferenceState] already invited is shown as invited and cannot be picked again.
 */
class InviteeListContent(
    private val invitees: x2.c1_2<Any?>,
    private val existingUids: Set<*>,
    private val conferenceState: ConferenceState,
    private val selected: x2.c1_2<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val shown = (invitees.value as? List<*>).orEmpty().filterIsInstance<ConferenceInvitee>()
            .filter { !existingUids.contains(it.uid) }
        (scope as LazyListScope).items(shown, key = { it.uid }) { invitee ->
            val picked = (selected.value as? List<*>).orEmpty().filterIsInstance<ConferenceInvitee>()
            val chosen = picked.any { it.uid == invitee.uid }
            val invited = conferenceState.pendingInvitees.any { it.uid == invitee.uid }
            Row(
                Modifier.fillMaxWidth().clickable(enabled = !invited) {
                    selected.value = if (chosen) picked.filter { it.uid != invitee.uid } else picked + invitee
                }.padding(horizontal = 16.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(invitee.name.ifBlank { invitee.uid }, Modifier.weight(1f))
                if (invited) Text("Invited") else Checkbox(chosen, onCheckedChange = null)
            }
        }
    }
}
