package app.call

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * CallUiKt's CallControlButton for its lowered Java restart lambda (LabelContent), which passes the
 * colour as a packed long and the icon as a ComposableLambda; the call goes through ComposeBridge
 * into the real composable.
 */
object CallUiRestart {
    /** [defaults] bits 2, 3 and 4 leave scale, glowAlpha and shake at their defaults (1, 0, 0). */
    @JvmStatic
    fun CallControlButton(
        color: Long,
        label: String,
        scale: Float,
        glowAlpha: Float,
        shake: Float,
        onClick: () -> Unit,
        content: Function2<Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val body = content as @Composable () -> Unit
        CallControlButton(
            Color(color.toULong()),
            label,
            if (defaults and 0x4 != 0) 1f else scale,
            if (defaults and 0x8 != 0) 0f else glowAlpha,
            if (defaults and 0x10 != 0) 0f else shake,
            onClick,
            body,
        )
    }
}

/** CallUiKt's CloseButton as ContentLambda kind 2 restarts it. */
fun CloseButton(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { CloseButton() }

/** CallUiKt's CallScreen as ContentLambda kinds 3 and 4 restart it. */
fun CallScreen(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { CallScreen() }

/** [CallPhaseBanner] as ContentLambda kinds 7 and 8 restart it. */
fun CallPhaseBanner(changed: Int, composer: Composer) = ComposeBridge.call(composer, changed) { CallPhaseBanner() }

/** The running call's phase in words (CallStatusText), shown while a call is on. */
@Composable
fun CallPhaseBanner() {
    val state = CallManager.callState.collectAsState().value
    if (state.phase != CallPhase.Idle) CallStatusText(state)
}
