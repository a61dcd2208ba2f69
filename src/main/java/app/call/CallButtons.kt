package app.call

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * The incoming call's buttons as the lowered row (ComposeLambda2 kind 0) calls them: swipeButton is CallControlButton
 * (colour, label, scale, glow, shake, click, content) and declineIcon the Decline button's content, as
 * IncomingControls draws them.
 */
object CallButtons {
    /** CallControlButton; `defaults` bits 2 and 3 leave scale (1) and glowAlpha (0) at their defaults. */
    @JvmStatic
    fun swipeButton(
        color: Long, label: String, scale: Float, glowAlpha: Float, shake: Float, onClick: Function0<*>, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        CallControlButton(
            color = Color(color.toULong()),
            label = label,
            scale = if (defaults and 4 != 0) 1f else scale,
            glowAlpha = if (defaults and 8 != 0) 0f else glowAlpha,
            shake = shake,
            onClick = { onClick.invoke() },
        ) {
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered(content as Function2<x2.s_2, Int, Unit>)
        }
    }

    /** The Decline button's white CallEnd icon. */
    @JvmField
    val declineIcon: Function2<x2.s_2, Int, Unit> = { composer, changed ->
        ComposeBridge.call(composer, changed) { Icon(Icons.Default.CallEnd, contentDescription = null, tint = Color.White) }
    }
}
