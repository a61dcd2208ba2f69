package app.call

import android.app.Activity
import app.call.controls.CallActionReference
import android.media.projection.MediaProjectionManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.tasks.await
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

// The conference screen over the app (ConferenceUiKt.ConferenceOverlay): an invitation with Join and Decline,
// then the first commit's CallActionLambda pieces (header, participant grid, control bar, leave dialog), whose
// bodies are ConferenceScreen's composables below.

/** The conference controls CallActionLambda and the control bar hand on to ConferenceManager. */
object ConferenceController {
    /** Back during a conference asks first (ConferenceScreen.LeaveDialog). */
    val leaveDialogVisible = mutableStateOf(false)

    /** The participants sheet (RoomSheetContent), opened from the control bar's People. */
    val participantsSheetVisible = mutableStateOf(false)

    /** The add-people sheet (InviteSheetLambda), opened from the control bar's Add. */
    val inviteSheetVisible = mutableStateOf(false)

    /**
     * Whom the add-people sheet offers: the other member of each of the signed-in user's chats, named from
     * users/{uid}.displayName.
     */
    suspend fun inviteCandidates(): List<ConferenceInvitee> {
        val me = ConferenceManager.auth.currentUser?.uid ?: return emptyList()
        val store = ConferenceManager.firestore()
        val peers = store.collection("chats").whereArrayContains("participants", me).get().await().documents
            .flatMap { (it.get("participants") as? List<*>).orEmpty().filterIsInstance<String>() }
            .filter { it != me }.distinct()
        return peers.map { uid ->
            val user = runCatching { store.collection("users").document(uid).get().await() }.getOrNull()
            ConferenceInvitee(uid, user?.getString("displayName").orEmpty(), user?.getString("profileImageUrl"))
        }
    }

    fun endConferenceForAll() {
        leaveDialogVisible.value = false
        ConferenceManager.endCall()
    }

    fun leaveConference() {
        leaveDialogVisible.value = false
        ConferenceManager.leaveCall()
    }

    /** The microphone: CallActionReference kind 17 (also clears a host's force-mute). */
    fun toggleMicrophone() { CallActionReference(17).invoke() }

    /** Stops a running screen share; starting one goes through the screen-capture permission (the control bar's launcher). */
    fun stopScreenShare() {
        ConferenceManager.session?.stopScreenShare()
        ConferenceManager.stopScreenShare()
    }

    fun toggleCamera() { CallActionReference(18).invoke() }

    /** The speaker (the sheet's Audio toggle). */
    fun toggleAudio() { CallActionReference(19).invoke() }

    // The host's actions on another participant (the participants sheet): each writes the participant's
    // document, which every device follows (ConferenceSnapshotListener kind 1).
    private fun updateParticipantOf(uid: String, fields: Map<String, Any?>) {
        val callId = ConferenceManager.state.value.callId
        if (callId.isBlank() || !ConferenceManager.state.value.isLocalHost()) return
        ConferenceManager.firestore().collection("calls").document(callId).collection("participants").document(uid).update(fields)
    }

    fun promoteParticipant(uid: String) = updateParticipantOf(uid, mapOf("host" to true))

    // The host's actions on one participant are the first commit's ParticipantUpdateAction: kind 0 force-mutes,
    // kind 1 toggles their chat, kind 2 removes them (CallCleanupLambda).
    private fun actOn(uid: String, kind: Int) =
        ConferenceManager.state.value.participants.firstOrNull { it.uid == uid }?.let { ParticipantUpdateAction(it, kind).invoke() }

    fun forceMute(uid: String) = actOn(uid, 0)

    fun toggleChat(uid: String) = actOn(uid, 1)

    /** The host's "Pause all chat" / "Enable all chat": ConferenceBatchUpdate kind 0 writes every other participant's canChat. */
    fun setAllChatEnabled(enabled: Boolean) = ConferenceBatchUpdate(0, !enabled).invoke()

    /** Removes [uid] from the conference: their device ends it, and the join refuses them again (declinedUids). */
    fun removeParticipant(uid: String) = actOn(uid, 2)
}

/** The participants sheet (RoomSheetContent) names the same controls so. */
typealias CallController = ConferenceController

/** The secondary text of the participants sheet. */
internal val TextColor = Color.White.copy(alpha = 0.6f)

/** A participant's round photo placeholder: their initial on the accent colour. */
@Composable
internal fun ConferenceChip(@Suppress("UNUSED_PARAMETER") avatarUrl: String?, name: String, modifier: Modifier) {
    Box(modifier.clip(CircleShape).background(Color(0xFF3390EC)), contentAlignment = Alignment.Center) {
        Text(name.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.SemiBold)
    }
}

/** One toggle of the call controls list: [label] on a button lit while [enabled]. */
@Composable
internal fun ControlToggle(label: String, enabled: Boolean, onClick: () -> Unit, icon: @Composable () -> Unit) {
    TextButton(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon()
            Text(" $label", color = if (enabled) Color.White else TextColor)
        }
    }
}

/** The end and leave buttons' labels (CallActionLambda mode 7). */
object ConferenceSingletons {
    @JvmField val endConferenceContent: @Composable RowScope.() -> Unit = { Text("End for everyone", color = Color(0xFFFF6B6B)) }
    @JvmField val leaveConferenceContent: @Composable RowScope.() -> Unit = { Text("Leave", color = Color(0xFFFF6B6B)) }
}

/** Draws a lowered content lambda (composer, changed) here. */
@Composable
private fun Lowered(block: Function2<Any?, Any?, Any?>) = ComposeBridge.Lowered { c, ch -> block.invoke(c, ch) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConferenceOverlayContent() {
    val state by ConferenceManager.uiState.collectAsState()
    if (!state.isActive()) return
    BackHandler(state.phase == CallDirection.Active) { ConferenceController.leaveDialogVisible.value = true }
    Surface(Modifier.fillMaxSize(), color = Color(0xFF0F1A24), contentColor = Color.White) {
        Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp)) {
            Lowered(CallActionLambda(state, 1))
            when (state.phase) {
                CallDirection.Incoming, CallDirection.Permission -> Row(
                    Modifier.fillMaxWidth().padding(top = 32.dp), horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    TextButton(onClick = ConferenceManager::declineCurrentCall) { Text("Decline", color = Color(0xFFFF6B6B)) }
                    Button(onClick = ConferenceManager::startCurrentCall) { Text("Join") }
                }
                CallDirection.Setup -> {
                    Column(Modifier.weight(1f).padding(top = 16.dp)) {
                        state.selectedInvitees.forEach { Text(it.name.ifBlank { it.uid }, fontSize = 16.sp, modifier = Modifier.padding(vertical = 6.dp)) }
                    }
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        TextButton(onClick = ConferenceManager::dismiss) { Text("Cancel", color = Color(0xFFFF6B6B)) }
                        Button(onClick = ConferenceManager::startCurrentCall) { Text("Start") }
                    }
                }
                CallDirection.Active -> {
                    Box(Modifier.weight(1f)) { Lowered(CallActionLambda(state, 2)) }
                    Lowered(CallActionLambda(state, 3))
                    if (ConferenceController.leaveDialogVisible.value) Lowered(CallActionLambda(state, 4))
                    if (ConferenceController.inviteSheetVisible.value) InviteSheet(state)
                    if (ConferenceController.participantsSheetVisible.value) {
                        ModalBottomSheet(onDismissRequest = { ConferenceController.participantsSheetVisible.value = false }, containerColor = Color(0xFF1B2733)) {
                            RoomSheetContent(state)
                        }
                    }
                }
                else -> Unit
            }
        }
    }
}

@Composable
internal fun ConferenceHeaderContent(state: ConferenceState) {
    Text(state.title, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
    val detail = when (state.phase) {
        CallDirection.Incoming, CallDirection.Permission ->
            "Incoming ${if (state.isVideo) "video" else "voice"} conference" + state.hostName.takeIf { it.isNotBlank() }?.let { " from $it" }.orEmpty()
        CallDirection.Active -> state.participants.size.let { if (it == 1) "1 participant" else "$it participants" }
        CallDirection.Setup -> "${if (state.isVideo) "Video" else "Voice"} conference · ${state.selectedInvitees.size} invited"
        else -> state.message.orEmpty()
    }
    Text(detail, fontSize = 14.sp, color = Color.White.copy(alpha = 0.72f))
}

@Composable
internal fun ParticipantGridContent(state: ConferenceState) {
    LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize().padding(top = 16.dp)) {
        items(state.participants, key = { it.uid }) { participant ->
          Column(Modifier.padding(4.dp)) {
            Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
                if (participant.isHost) Text("Host", fontSize = 12.sp, color = Color.White.copy(alpha = 0.72f))
                if (!participant.microphoneEnabled) Text("  Muted", fontSize = 12.sp, color = Color.White.copy(alpha = 0.72f))
                // The host mutes another participant whose microphone is on.
                else if (state.isLocalHost() && !participant.isLocal) {
                    Spacer(Modifier.weight(1f))
                    IconButton(onClick = { ConferenceController.forceMute(participant.uid) }) { Icon(Icons.Filled.MicOff, "Mute ${participant.name}") }
                }
            }
            // The first commit's participant tile (app.story.ComposeLambda4 kind 17): the video or the avatar, the name
            // ("You" for the local user), the muted, speaking and sharing marks and the local user's camera switch.
            Box(Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(12.dp))) {
                Lowered(app.story.ComposeLambda4(participant, state, 0, 17))
            }
          }
        }
    }
}

@Composable
internal fun ControlBarContent(state: ConferenceState) {
    // Screen sharing asks for the screen-capture permission first; its result starts the share.
    val context = LocalContext.current
    val projections = remember(context) { context.getSystemService(MediaProjectionManager::class.java) }
    val shareLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) ConferenceManager.startScreenShare(data)
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            ComposeBridge.Lowered { c, ch ->
                ConferenceUiKt.ControlButton(if (state.isMuted) "Unmute" else "Mute", true, ConferenceController::toggleMicrophone,
                    !state.isMuted, ComposeBridge.composable(CallActionLambda(state, 5)), c, ch, 0)
                ConferenceUiKt.ControlButton("Camera", true, ConferenceController::toggleCamera,
                    !state.isCameraOff, ComposeBridge.composable(CallActionLambda(state, 8)), c, ch, 0)
                ConferenceUiKt.ControlButton(if (state.isScreenSharing) "Stop share" else "Share", true,
                    { if (state.isScreenSharing) ConferenceController.stopScreenShare() else shareLauncher.launch(projections.createScreenCaptureIntent()) },
                    state.isScreenSharing, ComposeBridge.composable(CallActionLambda(state, 6)), c, ch, 0)
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
            ComposeBridge.Lowered { c, ch ->
                val people: @Composable () -> Unit = { Icon(Icons.Filled.People, contentDescription = null) }
                @Suppress("UNCHECKED_CAST")
                ConferenceUiKt.ControlButton("People", true, { ConferenceController.participantsSheetVisible.value = true }, false,
                    people as Function2<androidx.compose.runtime.Composer, Int, *>, c, ch, 0)
            }
            ComposeBridge.Lowered { c, ch ->
                ConferenceUiKt.ControlButton("Add", true, { ConferenceController.inviteSheetVisible.value = true }, false,
                    CallScreenLambdas.add, c, ch, 0)
            }
            Lowered(CallActionLambda(state, 7))
        }
    }
}

/** The add-people sheet: InviteSheetLambda over the chats' people not in the call; Send invites the picked ones. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InviteSheet(state: ConferenceState) {
    val context = LocalContext.current
    val selected = remember { x2.l1_2(emptyList<ConferenceInvitee>()) as x2.c1_2<Any?> }
    val candidates = remember { x2.l1_2(emptyList<ConferenceInvitee>()) as x2.c1_2<Any?> }
    LaunchedEffect(Unit) { candidates.value = ConferenceController.inviteCandidates() }
    val close = { ConferenceController.inviteSheetVisible.value = false }
    val existing = state.participants.map { it.uid }.toSet()
    ModalBottomSheet(onDismissRequest = close, containerColor = Color(0xFF1B2733)) {
        val sheet = InviteSheetLambda(context, state, close, existing, selected, candidates)
        ComposeBridge.Lowered { c, ch -> sheet.invoke(null, c, ch) }
    }
}

@Composable
internal fun LeaveDialogContent(state: ConferenceState) {
    AlertDialog(
        onDismissRequest = { ConferenceController.leaveDialogVisible.value = false },
        title = { Text("Leave the conference?") },
        text = { Lowered(CallActionLambda(state, 0)) },
        confirmButton = { Lowered(CallActionLambda(state, 7)) },
        dismissButton = { TextButton(onClick = { ConferenceController.leaveDialogVisible.value = false }) { Text("Stay") } },
    )
}
