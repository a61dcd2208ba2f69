package app.story

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.call.ComposeLambda
import app.call.ConferenceController
import app.call.ConferenceInvitee
import app.call.ConferenceState

/**
 * The add-people sheet's list (InviteSheetLambda kind 0): each of the [invitees] whose uid is not in
 * [existingUids] as an invitee row (ComposeLambda kind 0); a tap adds it to the [selected] list or takes it out. Someone the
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
        val (invited, pickable) = shown.partition { invitee -> conferenceState.pendingInvitees.any { it.uid == invitee.uid } }
        // The pickable ones are the invitee rows of ComposeLambda kind 0: chip, name, a check while picked; a tap
        // adds the invitee to the selection or takes it out.
        v1.j_2.s(scope as LazyListScope, pickable.size, { index: Int -> pickable[index].uid },
            f3.s_2(ComposeLambda(pickable, ConferenceController, selected, 0), true, -1977019744))
        scope.items(invited, key = { it.uid }) { invitee ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(invitee.name.ifBlank { invitee.uid }, Modifier.weight(1f))
                Text("Invited")
            }
        }
    }
}
