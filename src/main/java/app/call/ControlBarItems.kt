package app.call

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/*
 * Pieces of the conference control bar's row (the story pool's ScreenCallback kind 8 lays it out: these toggles,
 * the share block, the Chat/People/Add/Leave buttons of ToolbarItemContent).
 */

/**
 * A toggle of the control bar as a row's item content, as ControlBarContent draws them: kind 1 the microphone,
 * 2 the camera, any other the speaker (GUESS: which toggle each kind is; the row shows kind 2 only in a video call).
 */
class ToolbarItemContent2(val state: ConferenceState, val kind: Int) : Function3<Any?, Composer, Int, Unit> {

    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        when (kind) {
            1 -> ConferenceUiKt.ControlButton(
                if (state.isMuted) "Unmute" else "Mute", true, ConferenceController::toggleMicrophone, !state.isMuted,
                ComposeBridge.composable(CallActionLambda(state, 5)), currentComposer, 0, 0,
            )
            2 -> ConferenceUiKt.ControlButton(
                "Camera", true, ConferenceController::toggleCamera, !state.isCameraOff,
                ComposeBridge.composable(CallActionLambda(state, 8)), currentComposer, 0, 0,
            )
            else -> ConferenceUiKt.ControlButton(
                "Speaker", true, ConferenceController::toggleAudio, state.audioEnabled, speakerIcon(state.audioEnabled),
                currentComposer, 0, 0,
            )
        }
    }

    private fun speakerIcon(on: Boolean): Function2<Composer, Int, Unit> = { composer, changed ->
        ComposeBridge.call(composer, changed) {
            Icon(if (on) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeOff, contentDescription = null, tint = Color.White)
        }
    }
}

/** The conference screen's fixed item contents. */
object CallComposableSingletons {
    /** The thin upright line after the camera toggle in the control bar's row. */
    @JvmField
    val separatorItem = f3.s_2(
        { _: Any?, composer: Composer, changed: Int ->
            ComposeBridge.call(composer, changed) {
                VerticalDivider(Modifier.height(32.dp).padding(horizontal = 4.dp), color = Color.White.copy(alpha = 0.24f))
            }
        },
        false, -1424386717,
    )
}
