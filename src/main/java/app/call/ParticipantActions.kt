package app.call

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * A tap on an invitee row of the add-people list (ComposeLambda kind 0): an invitee already [isAdded] leaves the
 * [selected] list (matched by id), any other joins it.
 */
class ParticipantClickAction(
    @JvmField val isAdded: Boolean,
    @JvmField val controller: ConferenceController,
    @JvmField val invitee: ConferenceInvitee,
    @JvmField val selected: MutableState<Any?>,
) : Function0<Unit> {
    override fun invoke() {
        val current = (selected.value as? List<*>).orEmpty().filterIsInstance<ConferenceInvitee>()
        selected.value = if (isAdded) current.filter { it.id != invitee.id } else current + invitee
    }
}

/** A tap on a participant's card (ComposeLambda kind 1): hands the [participant] to [onSelect]. */
class ParticipantSelectAction(
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val participant: ConferenceParticipant,
    @JvmField val kind: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as Function1<Any?, Any?>).invoke(participant)
    }
}

/**
 * A participant's card in the participants list, drawn plainly from its arguments: their chip over their name, a
 * muted microphone marked; a tap runs [onClick].
 */
fun ParticipantRow(
    participant: ConferenceParticipant,
    @Suppress("UNUSED_PARAMETER") controller: ConferenceController,
    modifier: Modifier,
    onClick: Function0<Unit>,
    composer: Composer,
    changed: Int,
) = ComposeBridge.call(composer, changed) {
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        ConferenceChip(participant.avatarUrl, participant.name, Modifier.size(64.dp))
        Text(participant.name, color = Color.White, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        if (!participant.microphoneEnabled) Icon(Icons.Filled.MicOff, contentDescription = "Muted", tint = TextColor)
    }
}

/** ConferenceChip in its lowered form, as the invitee rows (ComposeLambda kind 0) call it. */
fun ConferenceChip(changed: Int, avatarUrl: String?, name: String, modifier: Modifier, composer: Composer) =
    ConferenceUiKt.ConferenceChip(changed, avatarUrl, name, modifier, composer)
