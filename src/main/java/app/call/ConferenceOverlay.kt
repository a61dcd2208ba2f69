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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.TextField
import androidx.compose.ui.platform.LocalFocusManager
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

    /** The in-call chat (the control bar's Chat): the messages (LazyListBuilder kind 1) over the input. */
    val chatPanelVisible = mutableStateOf(false)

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
    // As the call screen asks for a one-to-one call (CallUiKt): in the permission phase, the microphone and, for
    // video, the camera (requestConferencePermissions); the answer goes to PermissionResultCallback kind 1, which
    // connects (BackgroundTasks kind 19) or, refused, fails the host's conference or declines the invitation.
    val context = LocalContext.current
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        PermissionResultCallback(context, x2.MutableStateJoin(ConferenceManager.state.value), 1).invoke(results)
    }
    @Suppress("UNCHECKED_CAST")
    val launcher = remember(permissionLauncher) { e.m_2(permissionLauncher as androidx.activity.result.ActivityResultLauncher<Any?>) }
    LaunchedEffect(state.phase) { requestConferencePermissions(launcher, x2.MutableStateJoin(ConferenceManager.state.value)) }
    Surface(Modifier.fillMaxSize(), color = Color(0xFF0F1A24), contentColor = Color.White) {
        Column(Modifier.fillMaxSize().systemBarsPadding().padding(16.dp)) {
            Lowered(CallActionLambda(state, 1))
            when (state.phase) {
                CallDirection.Incoming, CallDirection.Permission -> Row(
                    Modifier.fillMaxWidth().padding(top = 32.dp), horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    TextButton(onClick = ConferenceManager::declineCurrentCall) { Text("Decline", color = Color(0xFFFF6B6B)) }
                    Button(onClick = { StartupAction(if (state.isVideo) 7 else 6).invoke() }) { Text("Join") }
                }
                CallDirection.Setup -> {
                    SetupInvitees(state, Modifier.weight(1f).padding(top = 16.dp))
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        TextButton(onClick = ConferenceManager::dismiss) { Text("Cancel", color = Color(0xFFFF6B6B)) }
                        Button(onClick = { StartupAction(if (state.isVideo) 7 else 6).invoke() }) { Text("Start") }
                    }
                }
                CallDirection.Active -> {
                    Box(Modifier.weight(1f)) { Lowered(CallActionLambda(state, 2)) }
                    Lowered(CallActionLambda(state, 3))
                    if (ConferenceController.leaveDialogVisible.value) Lowered(CallActionLambda(state, 4))
                    if (ConferenceController.inviteSheetVisible.value) InviteSheet(state)
                    if (ConferenceController.chatPanelVisible.value) ChatPanel(state)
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
            ComposeBridge.Lowered { c, ch -> ToolbarItemContent({ ConferenceController.chatPanelVisible.value = true }, 0).invoke(null, c, ch) }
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

/**
 * The setup page's invitees: the picked ones as chips (LazyListBuilder kind 0), over the chats' people, a tap picking
 * or dropping one (ActionLambda5 kind 1).
 */
@Composable
private fun SetupInvitees(state: ConferenceState, modifier: Modifier) {
    val candidates = remember { mutableStateOf(emptyList<ConferenceInvitee>()) }
    LaunchedEffect(Unit) { candidates.value = ConferenceController.inviteCandidates() }
    Column(modifier) {
        LazyRow { LazyListBuilder(state, 0).invoke(v1.j_2.of(this)) }
        LazyColumn(Modifier.weight(1f)) {
            items(candidates.value.size, key = { candidates.value[it].uid }) { index ->
                val invitee = candidates.value[index]
                Row(Modifier.fillMaxWidth().clickable { app.story.ActionLambda5(invitee, 1).invoke() }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    ConferenceChip(invitee.avatarUrl, invitee.name, Modifier.size(40.dp))
                    Text(invitee.name.ifBlank { invitee.uid }, fontSize = 16.sp, modifier = Modifier.weight(1f).padding(start = 12.dp))
                    if (state.selectedInvitees.any { it.uid == invitee.uid }) Icon(Icons.Filled.Check, "Picked")
                }
            }
        }
    }
}

/** The in-call chat: the messages (LazyListBuilder kind 1), and the input whose Send is ActionRunner2 kind 27. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatPanel(state: ConferenceState) {
    val focus = LocalFocusManager.current
    val input = remember { x2.l1_2("") as x2.c1_2<String> }
    ModalBottomSheet(onDismissRequest = { ConferenceController.chatPanelVisible.value = false }, containerColor = Color(0xFF1B2733)) {
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp).padding(horizontal = 16.dp)) { LazyListBuilder(state, 1).invoke(v1.j_2.of(this)) }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            TextField(input.value, { input.value = it }, Modifier.weight(1f), placeholder = { Text("Message") })
            IconButton(onClick = { app.story.ActionRunner2(27, q3.FocusJoin.wrap(focus), input).invoke() }) {
                Icon(Icons.AutoMirrored.Filled.Send, "Send")
            }
        }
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
