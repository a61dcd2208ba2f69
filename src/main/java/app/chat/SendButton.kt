package app.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.avatar.HazeChildContent

/**
 * The round send button of the media composers (MediaSendBar, SendPanelContent): a 44 dp glass circle over
 * [hazeState] in the accent, the send arrow, or a spinner while [isUpload] (then it takes no tap); it scales and
 * fades away while not [isVisible].
 */
@Composable
fun SendButton(
    hazeState: hh.s_2,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    isUpload: Boolean = false,
    isVisible: Boolean = true,
) {
    AnimatedVisibility(isVisible, modifier, enter = fadeIn() + scaleIn(), exit = fadeOut() + scaleOut()) {
        HazeChildContent(
            hazeState, true, CircleShape, Modifier.size(44.dp), 1.dp, Color(0xFF2AABEE), Color(0xFF2AABEE).copy(alpha = 0.85f),
            28.dp, 0.018f,
        ) {
            Box(
                Modifier.fillMaxSize().clickable(enabled = !isUpload, onClick = onClick)
                    .semantics { this.contentDescription = contentDescription },
                contentAlignment = Alignment.Center,
            ) {
                SendButtonIcon(isUpload)
            }
        }
    }
}

/** The send button as lowered code calls it. */
object MediaButtons {
    /**
     * SendButton with the lowered argument list: [defaults] bits 4 and 5 leave isUpload and the sixth value (which no
     * caller sets and the button does not read) at their defaults.
     */
    @JvmStatic
    fun sendButton(
        hazeState: hh.s_2, onClick: Function0<Unit>, contentDescription: String, modifier: Modifier?, isUpload: Boolean,
        unused: Boolean, isVisible: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        SendButton(
            hazeState, onClick, contentDescription, modifier ?: Modifier, if (defaults and 16 != 0) false else isUpload,
            if (defaults and 64 != 0) true else isVisible,
        )
    }
}
