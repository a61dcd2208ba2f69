/*
 * Draws the full-screen call interface from the call state that CallManager publishes, and sends
 * the button presses back to CallManager. CallScreen collects that state and handles permission
 * requests, focus, keep-screen-on and back presses. It then hands the current snapshot to
 * CallContent, which chooses the layout from the phase and from whether remote video is shown.
 * Inside that layout, the status text, avatar, control rows and video views each read only the
 * values they are given, plus their own animations and timers. Each video view registers a WebRTC
 * renderer with CallManager while it is in composition and releases it when it leaves. Two helpers
 * turn a user record into a display name and into a list of strings.
 */
@file:JvmName("CallUiKt")
package app.call

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import kotlinx.coroutines.delay
import org.webrtc.SurfaceViewRenderer

@Composable
fun CallScreen() {
    val callState = CallManager.callState.collectAsState()
    // Returning before any effect is composed means that when the phase turns Idle, the effects
    // below leave composition. As a result the keep-screen-on flag is cleared and nothing is
    // drawn.
    if (callState.value.phase == CallPhase.Idle) return

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }

    // rememberLauncherForActivityResult has to run during composition. Its results go to
    // CallManager.onPermissionsResult together with the context.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { results -> CallManager.onPermissionsResult(context, results) }

    // Ask for the media permissions while the call is being prepared
    LaunchedEffect(callState.value.phase, callState.value.attemptId) {
        // The effect is keyed on phase and attemptId, so the request fires once each time an
        // attempt enters Requesting. A video call asks for the camera as well as the microphone; a
        // voice call asks only for the microphone.
        if (callState.value.phase == CallPhase.Requesting) {
            val permissions = if (callState.value.isVideo) {
                arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            } else {
                arrayOf(Manifest.permission.RECORD_AUDIO)
            }
            permissionLauncher.launch(permissions)
        }
    }

    // This is null when the context is not an Activity, and in that case the window flag calls
    // below are skipped.
    val activity = context as? Activity

    // Runs on every phase change and every new attempt. It drops focus and hides the soft keyboard
    // so that input fields underneath the overlay do not stay active behind it.
    LaunchedEffect(callState.value.attemptId, callState.value.phase) {
        focusManager.clearFocus(force = true)
        keyboardController?.hide()
    }

    // Keep the screen on while the call screen is shown
    DisposableEffect(activity, callState.value.attemptId) {
        // A new attemptId disposes the old effect first, so the flag is cleared and then set again
        // rather than stacked. It is cleared for good when CallScreen returns early on Idle or
        // leaves composition.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // An empty handler consumes system back presses, so back cannot leave the screen while a call
    // is shown. Closing goes only through the on-screen buttons.
    BackHandler { }

    // Swallows touches so nothing behind the call screen reacts
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null) { },
    ) {
        // CallContent receives a plain snapshot and recomposes whenever the collected state
        // changes.
        CallContent(callState.value)
    }
}

@Composable
fun CallContent(state: CallState) {
    val isVideo = state.isVideo
    val peerName = state.peerName
    val phase = state.phase
    // Remote video counts only in video calls during Connecting or Active. When it is true, the
    // remote feed replaces the avatar, the name shrinks from 30 to 27 sp, and a local preview may
    // appear.
    val hasRemoteVideo = isVideo && (phase == CallPhase.Connecting || phase == CallPhase.Active)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF111C27), Color(0xFF172B3D), Color(0xFF0B1118)),
                ),
            ),
    ) {
        if (hasRemoteVideo) {
            // The remote feed fills the screen. The dark top and bottom gradient drawn over it
            // keeps the white text readable on bright video.
            CallVideoView(false, Modifier.fillMaxSize())
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color(0x8A000000), Color.Transparent, Color(0xB9000000)),
                        ),
                    ),
            )
        }
        // This strip is drawn in every phase and darkens the area under the status bar.
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(82.dp)
                .background(
                    Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.62f), Color.Transparent)),
                ),
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = 24.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In Ended and Failed, the top spacer is replaced by a close icon that calls hangUp,
            // the same action as the bottom Close button.
            if (phase != CallPhase.Failed && phase != CallPhase.Ended) {
                Spacer(Modifier.height(40.dp))
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    IconButton(onClick = CallManager::hangUp) {
                        Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
                    }
                }
            }
            if (!hasRemoteVideo) {
                // The avatar's rings and pulse run only while the call is Incoming or Ringing.
                CallAvatar(
                    state.peerAvatarUrl,
                    peerName,
                    phase == CallPhase.Incoming || phase == CallPhase.Ringing,
                )
                Spacer(Modifier.height(24.dp))
            }
            Text(
                if (peerName.isBlank()) "Calluna user" else peerName,
                color = Color.White,
                fontSize = (if (hasRemoteVideo) 27 else 30).sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(8.dp))
            CallStatusText(state)
            // The weighted spacer takes all leftover height, which pushes the preview and controls
            // to the bottom of the screen.
            Spacer(Modifier.weight(1f))
            // The local preview is shown only while the camera is on. Turning the camera off
            // removes it from composition, which releases the local renderer in CallVideoView.
            if (hasRemoteVideo && state.cameraEnabled) {
                CallVideoView(
                    true,
                    Modifier
                        .align(Alignment.End)
                        .size(112.dp, 168.dp)
                        .clip(RoundedCornerShape(20.dp)),
                )
                Spacer(Modifier.height(18.dp))
            }
            // Idle, Ringing, Connecting and Active all fall through to the else branch and show
            // the in-call controls.
            when (phase) {
                CallPhase.Requesting -> {
                    CircularProgressIndicator(color = Color.White, strokeWidth = 2.5.dp)
                    Spacer(Modifier.height(36.dp))
                }
                CallPhase.Incoming -> IncomingControls(state.isVideo)
                CallPhase.Ended, CallPhase.Failed -> CloseButton()
                else -> CallControls(state)
            }
        }
        // The dismiss callback and the confirm slot are both empty, so the user cannot close this
        // dialog. It stays until reconnecting clears or the phase leaves Active.
        if (state.reconnecting && phase == CallPhase.Active) {
            AlertDialog(
                onDismissRequest = { },
                confirmButton = { },
                icon = { CircularProgressIndicator(color = Color.White) },
                title = { Text("Reconnecting…", color = Color.White) },
                containerColor = Color(0xFF1D2B38),
            )
        }
    }
}

@Composable
fun CallStatusText(state: CallState) {
    // Both counters are remembered per attemptId, so a new attempt starts its timer from zero
    // instead of carrying over the previous call's time.
    val startedAt = remember(state.attemptId) { mutableLongStateOf(0L) }
    val now = remember(state.attemptId) { mutableLongStateOf(System.currentTimeMillis()) }

    // Ticks the call timer while the call is active
    LaunchedEffect(state.phase, state.attemptId, state.connectedAt) {
        // The loop ends only when the effect is cancelled, which happens when phase, attemptId or
        // connectedAt changes. If connectedAt is null, the moment Active was first seen is used as
        // the start.
        if (state.phase == CallPhase.Active) {
            startedAt.longValue = state.connectedAt ?: System.currentTimeMillis()
            while (true) {
                now.longValue = System.currentTimeMillis()
                delay(1000L)
            }
        }
    }

    val label = when (state.phase) {
        CallPhase.Idle -> ""
        CallPhase.Requesting -> "Preparing ${if (state.isVideo) "camera and microphone" else "microphone"}…"
        CallPhase.Incoming -> "Incoming ${if (state.isVideo) "video" else "voice"} call"
        CallPhase.Ringing -> "Ringing…"
        CallPhase.Connecting -> "Connecting…"
        CallPhase.Active -> {
            // Elapsed whole seconds, clamped at zero. For example, 125400 ms gives 125 s, shown as
            // "02:05". Minutes are not rolled into hours, so 3700 s shows as "61:40".
            val elapsed = (now.longValue - startedAt.longValue).coerceAtLeast(0L) / 1000L
            "%02d:%02d".format(elapsed / 60L, elapsed % 60L)
        }
        // A message in the state overrides the default ending text, here and for Failed.
        CallPhase.Ended -> state.message ?: "Call ended"
        CallPhase.Failed -> state.message ?: "Call failed"
    }

    Text(label, color = Color.White.copy(alpha = 0.75f), fontSize = 16.sp)
}

@Composable
fun CallAvatar(avatarUrl: String?, name: String, ringing: Boolean) {
    val context = LocalContext.current
    // Remembered per URL and context, so the frequent recompositions from the animations below do
    // not rebuild the request. A null or blank URL yields null, and the initial letter is drawn
    // instead.
    val request = remember(avatarUrl, context) {
        avatarUrl
            ?.takeIf { !it.isBlank() }
            ?.let {
                // Loads the image at its original size, with exact precision and ARGB_8888 pixels,
                // and with no crossfade.
                ImageRequest.Builder(context)
                    .data(it)
                    .size(Size.ORIGINAL)
                    .precision(Precision.EXACT)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .crossfade(false)
                    .build()
            }
    }

    // All four animations run on one transition whether or not the avatar is ringing. When it is
    // not ringing, pulseAlpha holds at 0.82 and breathe still moves between 0.985 and 1.
    val transition = rememberInfiniteTransition(label = "call-pulse")
    val pulseAlpha = transition.animateFloat(
        initialValue = 0.82f,
        targetValue = if (ringing) 1f else 0.82f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "call-pulse-alpha",
    )
    val breathe = transition.animateFloat(
        initialValue = 0.985f,
        targetValue = if (ringing) 1.025f else 1f,
        animationSpec = infiniteRepeatable(tween(820), RepeatMode.Reverse),
        label = "call-avatar-breathe",
    )
    val waveOne = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart),
        label = "call-wave-one",
    )
    // waveTwo starts 750 ms into the same 1500 ms cycle, so the two rings stay half a cycle apart:
    // one appears while the other fades.
    val waveTwo = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(1500, easing = LinearEasing),
            RepeatMode.Restart,
            StartOffset(750),
        ),
        label = "call-wave-two",
    )

    Box(contentAlignment = Alignment.Center) {
        if (ringing) {
            val waveSize = 170.dp
            Surface(
                modifier = Modifier
                    .size(waveSize)
                    .graphicsLayer {
                        // The ring's scale grows linearly from 0.8 to 1.3 while its alpha falls
                        // from 0.5 to 0. Halfway through the cycle, for example, it is at scale
                        // 1.05 and alpha 0.25.
                        scaleX = 0.8f + waveOne.value * 0.5f
                        scaleY = 0.8f + waveOne.value * 0.5f
                        alpha = (1f - waveOne.value) * 0.5f
                    },
                shape = CircleShape,
                color = Color(0xFF58ABFF),
            ) { }
            Surface(
                modifier = Modifier
                    .size(waveSize)
                    .graphicsLayer {
                        scaleX = 0.8f + waveTwo.value * 0.5f
                        scaleY = 0.8f + waveTwo.value * 0.5f
                        alpha = (1f - waveTwo.value) * 0.5f
                    },
                shape = CircleShape,
                color = Color(0xFF58ABFF),
            ) { }
        }
        // Halo behind the avatar. While ringing, its alpha is pulseAlpha times 0.22, so it moves
        // between about 0.18 and 0.22; otherwise it is a fixed 0.12.
        Surface(
            modifier = Modifier.size(170.dp),
            shape = CircleShape,
            color = Color(0xFF3390EC).copy(alpha = if (ringing) pulseAlpha.value * 0.22f else 0.12f),
        ) { }
        Surface(
            modifier = Modifier
                .size(136.dp)
                .graphicsLayer {
                    // While ringing, the avatar swells from 0.985 to 1.025 and back every 820 ms.
                    scaleX = breathe.value
                    scaleY = breathe.value
                },
            shape = CircleShape,
            color = Color(0xFF3390EC),
        ) {
            if (request != null) {
                AsyncImage(
                    model = request,
                    contentDescription = name,
                    modifier = Modifier.fillMaxSize().clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The first character of the name, upper-cased. An empty name gives "?".
                    Text(
                        name.firstOrNull()?.uppercase() ?: "?",
                        color = Color.White,
                        fontSize = 36.sp,
                    )
                }
            }
        }
    }
}

@Composable
fun CallControls(state: CallState) {
    // CallControls emits a row, a spacer and the End button as siblings, so it relies on the
    // caller's Column to stack them vertically.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CallControlButton(
            color = if (state.microphoneEnabled) Color.White.copy(alpha = 0.16f) else Color.White,
            label = if (state.microphoneEnabled) "Mute" else "Unmute",
            onClick = CallManager::toggleMicrophone,
        ) {
            Icon(
                if (state.microphoneEnabled) Icons.Default.Mic else Icons.Default.MicOff,
                contentDescription = null,
            )
        }
        CallControlButton(
            color = if (state.speakerEnabled) Color.White else Color.White.copy(alpha = 0.16f),
            label = "Speaker",
            onClick = CallManager::toggleSpeaker,
        ) {
            Icon(Icons.Default.VolumeUp, contentDescription = null)
        }
        // The Camera and Flip buttons exist only in video calls. Camera uses the same
        // faint-when-on colouring as the microphone button.
        if (state.isVideo) {
            CallControlButton(
                color = if (state.cameraEnabled) Color.White.copy(alpha = 0.16f) else Color.White,
                label = "Camera",
                onClick = CallManager::toggleCamera,
            ) {
                Icon(
                    if (state.cameraEnabled) Icons.Default.Videocam else Icons.Default.VideocamOff,
                    contentDescription = null,
                )
            }
            CallControlButton(
                color = Color.White.copy(alpha = 0.16f),
                label = "Flip",
                onClick = CallManager::switchCamera,
            ) {
                Icon(Icons.Default.Cameraswitch, contentDescription = null, tint = Color.White)
            }
        }
    }
    Spacer(Modifier.height(28.dp))
    CallControlButton(
        color = Color(0xFFE53935),
        label = "End",
        onClick = CallManager::hangUp,
    ) {
        Icon(Icons.Default.CallEnd, contentDescription = null, tint = Color.White)
    }
}

/**
 * Callers drive scale, glowAlpha and shake from running animations and pass new values on every
 * frame. The press animation multiplies with scale rather than replacing it.
 */
@Composable
fun CallControlButton(
    color: Color,
    label: String,
    scale: Float = 1f,
    glowAlpha: Float = 0f,
    shake: Float = 0f,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Springs down to 0.84 while the button is pressed. With Accept's pulse at 1.07, a press gives
    // about 1.07 × 0.84 ≈ 0.90.
    val pressScale = animateFloatAsState(
        targetValue = if (interactionSource.collectIsPressedAsState().value) 0.84f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "call-control-press",
    )

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The slot is a fixed 86 dp. Scale and shake act only in graphicsLayer, so they change the
        // drawing but never the layout of the row; 76 dp at scale 1.07 is about 81 dp.
        Box(Modifier.size(86.dp), contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .graphicsLayer {
                        scaleX = scale * pressScale.value
                        scaleY = scale * pressScale.value
                        // graphicsLayer translation is measured in pixels, so shake values are
                        // pixels, not dp.
                        translationX = shake
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The glow fills the 76 dp box behind the 62 dp button at 0.38 of the button
                // colour, further faded by glowAlpha.
                if (glowAlpha > 0f) {
                    Surface(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer { alpha = glowAlpha },
                        shape = CircleShape,
                        color = color.copy(alpha = 0.38f),
                    ) { }
                }
                Surface(
                    modifier = Modifier.size(62.dp),
                    shape = CircleShape,
                    color = color,
                ) {
                    // Only the 62 dp inner circle is clickable. It shares interactionSource with
                    // the press animation above, so a touch there drives the shrink.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = LocalIndication.current,
                                onClick = onClick,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        content()
                    }
                }
            }
        }
        Spacer(Modifier.height(1.dp))
        Text(label, color = Color.White.copy(alpha = 0.9f), fontSize = 12.sp)
    }
}

@Composable
fun CloseButton() {
    // The same red circle as End, but with a close icon and a Close label; it also calls hangUp.
    CallControlButton(
        color = Color(0xFFE53935),
        label = "Close",
        onClick = CallManager::hangUp,
    ) {
        Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
    }
}

@Composable
fun IncomingControls(isVideo: Boolean) {
    val visible = remember { mutableStateOf(false) }
    // visible starts false and flips to true after the first composition, so AnimatedVisibility
    // plays its enter animation. If it started true, the row would appear with no transition.
    LaunchedEffect(Unit) { visible.value = true }

    val transition = rememberInfiniteTransition(label = "incoming-controls")
    // Pulse and glow share the 760 ms duration and start together, so the Accept button grows and
    // brightens in step.
    val pulse = transition.animateFloat(
        initialValue = 0.98f,
        targetValue = 1.07f,
        animationSpec = infiniteRepeatable(tween(760), RepeatMode.Reverse),
        label = "answer-button-pulse",
    )
    val glow = transition.animateFloat(
        initialValue = 0.15f,
        targetValue = 0.48f,
        animationSpec = infiniteRepeatable(tween(760), RepeatMode.Reverse),
        label = "answer-button-glow",
    )
    // Initial and target values are both 0, so all motion comes from the keyframes. They hold
    // still for 1700 ms, swing to −6, 6, −4 and 4 px, settle at 0 by 2100 ms, and rest until the
    // 2400 ms cycle restarts.
    val shake = transition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            keyframes {
                durationMillis = 2400
                0f at 0
                -6f at 1700
                6f at 1800
                -4f at 1900
                4f at 2000
                0f at 2100
            },
            RepeatMode.Restart,
        ),
        label = "incoming-button-shake",
    )

    // The row fades in over 260 ms while sliding up from half its own height below, on a bouncy
    // spring.
    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(tween(260)) +
            slideInVertically(spring(dampingRatio = 0.5f, stiffness = 400f)) { it / 2 },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both buttons receive the same shake value, so they jiggle together; only Accept also
            // pulses and glows.
            CallControlButton(
                color = Color(0xFFE53935),
                label = "Decline",
                shake = shake.value,
                onClick = CallManager::declineCall,
            ) {
                Icon(Icons.Default.CallEnd, contentDescription = null, tint = Color.White)
            }
            // answerCall receives isVideo from the incoming call state.
            CallControlButton(
                color = Color(0xFF34C759),
                label = "Accept",
                scale = pulse.value,
                glowAlpha = glow.value,
                shake = shake.value,
                onClick = { CallManager.answerCall(isVideo) },
            ) {
                Icon(
                    if (isVideo) Icons.Default.Videocam else Icons.Default.Call,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        }
    }
}

@Composable
fun CallVideoView(local: Boolean, modifier: Modifier) {
    val context = LocalContext.current
    // The renderer is created once per call site and kept across recompositions, and AndroidView's
    // factory hands back that same instance.
    val renderer = remember { SurfaceViewRenderer(context) }
    // Keyed on renderer and local: the renderer is attached on entering composition and released
    // on leaving. If local changes, it is released under the old role before being attached under
    // the new one.
    DisposableEffect(renderer, local) {
        if (local) {
            CallManager.attachLocalRenderer(renderer)
        } else {
            CallManager.attachRemoteRenderer(renderer)
        }
        onDispose {
            if (local) {
                CallManager.releaseLocalRenderer(renderer)
            } else {
                CallManager.releaseRemoteRenderer(renderer)
            }
        }
    }
    AndroidView(factory = { renderer }, modifier = modifier)
}

/**
 * Returns the first non-blank value in this order: displayName, the joined first and last name,
 * name, then username. If all are blank, it returns a fixed fallback name.
 */
fun displayNameOf(user: cf.k_2): String {
    val displayName = user.k("displayName")
    // Blank parts are dropped before joining. For example, first "Ana" with a blank last name
    // gives "Ana"; two blank parts give "", which the search below then skips.
    val fullName = listOf(user.k("firstName") ?: "", user.k("lastName") ?: "")
        .filter { !it.isBlank() }
        .joinToString(" ")
    val name = sequenceOf(displayName, fullName, user.k("name"), user.k("username"))
        .firstOrNull { it != null && !it.isBlank() } ?: ""
    if (name.isBlank()) {
        return "Calluna user"
    }
    return name
}

/**
 * Keeps only the String elements of a List value, in order, as a new ArrayList. For example, ["a",
 * 3, null, "b"] gives ["a", "b"], and a non-list or null value gives an empty list.
 */
fun stringListOf(user: cf.k_2, field: String): ArrayList<String> =
    ((user.c(field) as? List<*>) ?: emptyList<Any?>())
        .mapNotNullTo(ArrayList()) { it as? String }

/**
 * The call controls that app.story.ComposeLambda3 kind 5 draws from one flag. No file constructs that kind and no file
 * shows what it draws (CallControls takes the whole CallState), so calling it throws.
 */
fun renderCallControls(enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int): Unit =
    throw UnsupportedOperationException("renderCallControls is not joined")
