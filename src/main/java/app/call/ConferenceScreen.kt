package app.call

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * Entry points that lowered call code (ConferenceUiLambda's restart lambda) calls as
 * `ConferenceScreen.X(.., composer, changed)`.
 */
object ConferenceScreen {
    /**
     * The amount badge: [number] as a "1,234 USDT" label (ConferenceUiLambda mode 1) in a rounded
     * pill tinted with [color], the packed Compose colour the label is drawn in.
     */
    @JvmStatic
    fun AmountBadge(number: Int, color: Long, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        Box(Modifier.background(Color(color.toULong()).copy(alpha = 0.12f), RoundedCornerShape(50))) {
            val label = ConferenceUiLambda(number, color, 1, 0)
            ComposeBridge.Lowered { c, ch -> label.invoke(c, ch) }
        }
    }

    // CallActionLambda's modes 1 to 4: the conference screen's header, participants, controls and leave dialog.
    @JvmStatic fun ConferenceHeader(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { ConferenceHeaderContent(state) }

    @JvmStatic fun ParticipantGrid(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { ParticipantGridContent(state) }

    @JvmStatic fun ControlBar(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { ControlBarContent(state) }

    @JvmStatic fun LeaveDialog(state: ConferenceState, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { LeaveDialogContent(state) }
}
