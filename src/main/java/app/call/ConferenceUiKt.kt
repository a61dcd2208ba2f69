package app.call

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The conference screen's composables as lowered code calls them (`ConferenceUiKt.X(.., composer,
 * changed)`, from Java and Kotlin): plain functions that enter the real composition through
 * ComposeBridge.
 */
object ConferenceUiKt {
    /** A ringing conference's content (ScreenContentLambda kind 2, its phase switcher): the conference's header. */
    @JvmStatic
    fun ringingContent(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { androidx.compose.foundation.layout.Column { ConferenceHeaderContent(state) } }

    /** A conference being set up or joined: its header over a progress bar. */
    @JvmStatic
    fun connectingContent(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Column {
                ConferenceHeaderContent(state)
                androidx.compose.material3.LinearProgressIndicator(Modifier.padding(top = 16.dp))
            }
        }

    /** A conference in progress: its header and the participants' grid. */
    @JvmStatic
    fun inCallContent(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Column {
                ConferenceHeaderContent(state)
                ParticipantGridContent(state)
            }
        }

    /** A conference waiting for the camera and microphone: [onRequest] asks for them, [onSettings] opens the app's settings. */
    @JvmStatic
    fun permissionContent(state: ConferenceState, onRequest: () -> Unit, onSettings: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Column {
                ConferenceHeaderContent(state)
                androidx.compose.material3.Button(onClick = onRequest, modifier = Modifier.padding(top = 16.dp)) {
                    androidx.compose.material3.Text("Allow camera and microphone")
                }
                androidx.compose.material3.TextButton(onClick = onSettings) { androidx.compose.material3.Text("Open settings") }
            }
        }

    /** An ended conference: its last message. */
    @JvmStatic
    fun endedContent(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.material3.Text(state.message ?: "Call ended", color = Color.White)
        }

    /**
     * The conference's actions (CallScreenContent2 kind 1 restarts it): its kind 0 body, the list that
     * actions.ActionListBuilder fills with the microphone and the toolbar buttons.
     */
    @JvmStatic
    fun ConferenceActions(
        state: ConferenceState, onStart: Function0<*>, onStop: Function0<*>, onToggle: Function0<*>, onSwitch: Function0<*>,
        onClose: Function0<*>, composer: Composer, changed: Int,
    ) {
        CallScreenContent2(state, onStart, onStop, onToggle, onSwitch, onClose).invoke(ComposeBridge.wrap(composer), changed)
    }

    /**
     * One conference control (microphone, camera, speaker, screen share ...): a round button with
     * [icon] and [label] below, in CallControlButton's style. An [active] control is drawn light,
     * an inactive one as dark glass; a disabled one is dimmed and ignores taps. [defaults] bit 1
     * leaves enabled at true, bit 3 leaves active at false.
     */
    @JvmStatic
    fun ControlButton(
        label: String,
        enabled: Boolean,
        onClick: () -> Unit,
        active: Boolean,
        icon: Function2<Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val content = icon as @Composable () -> Unit
        val isEnabled = if (defaults and 0x2 != 0) true else enabled
        val isActive = if (defaults and 0x8 != 0) false else active
        Box(Modifier.alpha(if (isEnabled) 1f else 0.4f)) {
            CallControlButton(
                color = if (isActive) Color.White.copy(alpha = 0.92f) else Color.White.copy(alpha = 0.16f),
                label = label,
                onClick = { if (isEnabled) onClick() },
                content = content,
            )
        }
    }

    /**
     * ParticipantTile as its restart lambda (ListPanelContent) calls it, drawn plainly from the arguments: [value] as
     * the tile's title and one line per entry of [users] (a participant's name), on a tile whose tap hands [value] to
     * [onScroll]. No file of the first commit holds its body or draws it; [tracks] and [state] are kept as given.
     */
    @JvmStatic
    fun ParticipantTile(
        tracks: List<*>,
        users: List<*>,
        value: String,
        state: ConferenceState,
        onScroll: Function1<*, *>,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val tap = onScroll as (Any?) -> Any?
        androidx.compose.foundation.layout.Column(Modifier.clickable { tap(value) }.padding(12.dp)) {
            androidx.compose.material3.Text(value)
            for (user in users) {
                androidx.compose.material3.Text((user as? ConferenceParticipant)?.name ?: (user as? ConferenceInvitee)?.name ?: user.toString())
            }
        }
    }

    /**
     * The conference overview (PhaseContentLambda kind 1 while no participant is picked), drawn plainly from the
     * call: one row a participant, whose tap hands the participant's uid to [onSelect] (the detail then shows).
     */
    @JvmStatic
    fun overviewContent(state: ConferenceState, onSelect: (Any?) -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Column {
                for (participant in state.participants) {
                    androidx.compose.material3.Text(participant.name, Modifier.clickable { onSelect(participant.uid) }.padding(12.dp))
                }
            }
        }

    /** An invitee's round chip (ConferenceChip) as the invitee list's items (ItemListContent) call it. */
    @JvmStatic
    fun ConferenceChip(changed: Int, avatarUrl: String?, name: String, modifier: Modifier, composer: Composer) =
        ComposeBridge.call(composer, changed) { ConferenceChip(avatarUrl, name, modifier) }

    /**
     * An invitee as a card (ItemListContent kind 2), drawn plainly from its arguments: the invitee's chip over their
     * name. No file of the first commit holds its body.
     */
    @JvmStatic
    fun InviteeCard(invitee: ConferenceInvitee, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Column(
                modifier.padding(8.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            ) {
                ConferenceChip(invitee.avatarUrl, invitee.name, Modifier.size(48.dp))
                androidx.compose.material3.Text(invitee.name.ifBlank { invitee.uid }, maxLines = 1)
            }
        }

    /** The conference screen over the app while a conference is under way (home calls it, lowered). */
    @JvmStatic
    fun ConferenceOverlay(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { ConferenceOverlayContent() }

    /**
     * The conference's status line on home (the lowered home draws it while no sign-in transition
     * runs): [text], which a tap hands to [onClick]; an empty text draws nothing.
     */
    @JvmStatic
    fun ConferenceStatus(text: String, onClick: () -> Unit, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        if (text.isNotEmpty()) {
            androidx.compose.material3.Text(text, Modifier.clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp))
        }
    }

    /**
     * The conference lobby (ComposeActionFunction kind 2 restarts it), drawn plainly from the call: the
     * conference's header over three buttons, one a callback in the call's order.
     */
    @JvmStatic
    fun ConferenceLobby(
        state: ConferenceState, onJoin: () -> Unit, onInvite: () -> Unit, onLeave: () -> Unit,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) {
            ConferenceHeaderContent(state)
            androidx.compose.foundation.layout.Row {
                androidx.compose.material3.TextButton(onClick = onJoin) { androidx.compose.material3.Text("Join") }
                androidx.compose.material3.TextButton(onClick = onInvite) { androidx.compose.material3.Text("Invite") }
                androidx.compose.material3.TextButton(onClick = onLeave) { androidx.compose.material3.Text("Leave") }
            }
        }
    }

    /**
     * One participant's card (ComposeActionFunction kind 3 restarts it), drawn plainly from the call: the
     * participant's name, Host and Muted marks, on [modifier]; a tap runs [onClick]. [conference] (the state or the
     * controller, as the callers hand it) is kept as given.
     */
    @JvmStatic
    fun ParticipantRow(
        participant: ConferenceParticipant, @Suppress("UNUSED_PARAMETER") conference: Any?, modifier: Modifier,
        onClick: () -> Unit, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.layout.Column(modifier.clickable(onClick = onClick).padding(8.dp)) {
            androidx.compose.material3.Text(if (participant.isLocal) "${participant.name} (You)" else participant.name)
            if (participant.isHost) androidx.compose.material3.Text("Host")
            if (!participant.microphoneEnabled) androidx.compose.material3.Text("Muted")
        }
    }

    /**
     * The conference screen (app.story.ComposeLambda4 kind 16 restarts it with the call and a callback): the
     * overlay, which draws the call as ConferenceManager holds it; [state] and [onAction] are kept as given.
     */
    @JvmStatic
    fun conferenceScreen(
        @Suppress("UNUSED_PARAMETER") state: ConferenceState, @Suppress("UNUSED_PARAMETER") onAction: Function1<*, *>,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) { ConferenceOverlayContent() }

    /** A participant's video on a tile (ComposeLambda4 kind 17): the track's frames, black while it has none. */
    @JvmStatic
    fun videoView(track: org.webrtc.VideoTrack?, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box(modifier.background(Color.Black)) {
                if (track != null) {
                    androidx.compose.ui.viewinterop.AndroidView(
                        factory = { context -> org.webrtc.SurfaceViewRenderer(context).also { it.init(ConferenceManager.activeCall?.eglBase?.eglBaseContext, null); track.addSink(it) } },
                        modifier = Modifier.matchParentSize(),
                        onRelease = { track.removeSink(it); it.release() },
                    )
                }
            }
        }

    /** The local tile's camera switch (ComposeLambda4 kind 17): a round button showing [cameraOn] that runs [onSwitch]. */
    @JvmStatic
    fun cameraToggle(cameraOn: Boolean, onSwitch: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.material3.IconButton(onClick = onSwitch, modifier = modifier.size(36.dp).background(Color.Black.copy(alpha = 0.45f), CircleShape)) {
                androidx.compose.material3.Icon(
                    if (cameraOn) Icons.Filled.Videocam else Icons.Filled.VideocamOff,
                    contentDescription = if (cameraOn) "Turn camera off" else "Turn camera on", tint = Color.White,
                )
            }
        }

    /** The speaking badge's colour on a tile: the conference accent. */
    @JvmField val alertColor: Long = ConferenceColors.accent

    /** The secondary line's colour on an invitee card ("Connecting…"): white at 60% (no file shows it: a guess). */
    @JvmField val mutedTextColor: Long = Color.White.copy(alpha = 0.6f).value.toLong()

    /**
     * The conference's share sheet (d2.LambdaDispatcher kind 11), drawn plainly: the conference's title with a Close
     * running [onDismiss]. No file of the first commit holds its body.
     */
    @JvmStatic
    fun ShareSheet(state: ConferenceState?, onDismiss: Function0<*>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                confirmButton = { androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }) { androidx.compose.material3.Text("Close") } },
                title = { androidx.compose.material3.Text("Share") },
                text = { androidx.compose.material3.Text(state?.title ?: "Conference call") },
            )
        }
}

/**
 * The badges and labels a participant tile and its button row draw (app.story.ComposeLambda4 kinds 17 and 20, which
 * read them as CallUiKt's): the muted microphone, the speaking and screen-sharing marks, Manage and Close.
 */
object CallTileContent {
    private fun icon(key: Int, image: androidx.compose.ui.graphics.vector.ImageVector, description: String): f3.s_2 =
        f3.s_2({ composer: x2.s_2, changed: Int ->
            ComposeBridge.call(composer, changed) {
                Box(Modifier.size(25.dp), contentAlignment = Alignment.Center) {
                    androidx.compose.material3.Icon(image, description, Modifier.size(15.dp), tint = Color.White)
                }
            }
        }, true, key)

    private fun label(key: Int, text: String): f3.s_2 =
        f3.s_2({ _: Any?, composer: x2.s_2, changed: Int ->
            ComposeBridge.call(composer, changed) { androidx.compose.material3.Text(text) }
        }, true, key)

    @JvmField val mutedIcon: f3.s_2 = icon(-2002588222, Icons.Filled.MicOff, "Muted")
    @JvmField val speakingIcon: f3.s_2 = icon(1418476682, Icons.Filled.GraphicEq, "Speaking")
    @JvmField val sharingIcon: f3.s_2 = icon(1418931762, Icons.Filled.ScreenShare, "Sharing the screen")
    @JvmField val manageLabel: f3.s_2 = label(-464784146, "Manage")
    @JvmField val closeLabel: f3.s_2 = label(-1548742534, "Close")
}
