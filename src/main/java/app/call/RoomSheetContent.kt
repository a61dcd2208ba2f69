/*
 * Renders the participants bottom sheet and the call control toggles from one ConferenceState
 * snapshot. Every user action goes to CallController, and the screen changes only when a new state
 * arrives. RoomSheetContent lists the current participants first, then the peers still joining
 * that are not yet among them. Host-only actions appear only when state.isHost is set, and they
 * only target remote participants. callControlItems adds three lazy-list items whose labels and
 * icons follow the current enabled flags.
 */
package app.call

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.ManageAccounts
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.MicOff
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material.icons.outlined.Videocam
import androidx.compose.material.icons.outlined.VideocamOff
import androidx.compose.material.icons.outlined.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content of the participants bottom sheet.
@Composable
internal fun RoomSheetContent(state: ConferenceState) {
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp)) {
        // The count covers the participants list, including the local user; pending peers are not
        // counted.
        Text("${state.participants.size} participants", modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        // With only the local participant present, the bulk chat row is hidden; this also keeps
        // remotes non-empty, so all() below cannot be vacuously true.
        if (state.isHost && state.participants.any { !it.isLocal }) {
            val remotes = state.participants.filterNot { it.isLocal }
            // Example: with two remotes, one paused, this is false, so the row reads "Enable all
            // chat" and a click sends setAllChatEnabled(true).
            val allChatEnabled = remotes.all { it.chatEnabled }
            Surface(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { CallController.setAllChatEnabled(!allChatEnabled) }, shape = RoundedCornerShape(13.dp), color = TextColor.copy(alpha = 0.14f)) { Text(if (allChatEnabled) "Pause all chat" else "Enable all chat") }
        }
        state.participants.forEach { participant ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
                ConferenceChip(participant.avatar, participant.name, Modifier.size(45.dp))
                Spacer(Modifier.width(11.dp))
                // The status text checks Host before connected, so a host who is still connecting
                // shows "Host"; " · Chat paused" is appended whatever the status.
                Column(Modifier.weight(1f)) { Text(if (participant.isLocal) "${participant.name} (You)" else participant.name, color = Color.White, fontWeight = FontWeight.Medium, fontSize = 15.sp, maxLines = 2); Text(buildString { append(if (participant.isHost) "Host" else if (participant.connected) "Connected" else "Connecting"); if (!participant.chatEnabled) append(" · Chat paused") }, color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp) }
                // These actions are skipped for the local row, so the host never promotes, mutes
                // or removes themself here; each action passes only participant.id, and the chat
                // icon and its description show the current chatEnabled value.
                if (state.isHost && !participant.isLocal) { IconButton(onClick = { CallController.promoteParticipant(participant.id) }) { Icon(Icons.Outlined.ManageAccounts, "Promote") }; IconButton(onClick = { CallController.toggleChat(participant.id) }) { Icon(if (participant.chatEnabled) Icons.Outlined.Chat else Icons.Outlined.ChatBubbleOutline, if (participant.chatEnabled) "Disable their chat" else "Enable their chat") }; IconButton(onClick = { CallController.removeParticipant(participant.id) }) { Icon(Icons.Outlined.RemoveCircleOutline, "Remove") } }
            }
        }
        // Peers still joining: listed until they show up among the participants.
        state.pendingPeers.filterNot { pending -> state.participants.any { it.id == pending.id } }.forEach { pending ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically) {
                ConferenceChip(pending.avatar, pending.name, Modifier.size(45.dp))
                Spacer(Modifier.width(11.dp))
                Column(Modifier.weight(1f)) {
                    Text(pending.name, color = Color.White, fontWeight = FontWeight.Medium, fontSize = 15.sp, maxLines = 2)
                    Text("Connecting…", color = TextColor, fontSize = 12.sp)
                }
            }
        }
    }
}

// Microphone, camera and audio toggles of the call controls list.
internal fun LazyListScope.callControlItems(state: ConferenceState) {
    item {
        // The label names the action the tap performs, so "Mute" is shown while the microphone is
        // on; the icon itself has a null content description.
        ControlToggle(if (state.microphoneEnabled) "Mute" else "Unmute", state.microphoneEnabled, CallController::toggleMicrophone) {
            Icon(if (state.microphoneEnabled) Icons.Outlined.Mic else Icons.Outlined.MicOff, null)
        }
    }
    item {
        ControlToggle("Camera", state.cameraEnabled, CallController::toggleCamera) {
            Icon(if (state.cameraEnabled) Icons.Outlined.Videocam else Icons.Outlined.VideocamOff, null)
        }
    }
    item {
        ControlToggle("Audio", state.audioEnabled, CallController::toggleAudio) {
            // Unlike the microphone and camera items, the audio icon does not change; only the
            // audioEnabled flag passed to ControlToggle shows the state.
            Icon(Icons.Outlined.VolumeUp, null)
        }
    }
}
