package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import x2.ComposeBridge

/**
 * The wallpaper menu's GPU blur section, opened (WallpaperBlurContent): the blur strength in
 * [blurValue], set on a slider within the 4..32 range BlurChangeFunction keeps it in (starting from
 * [radius] when the value is unset), with a tick of [haptics] on each whole step; its text in the
 * menu's dark or light ink ([dark], the menu surface's own flag). The two flags are the menu's, which
 * BlurChangeFunction sets when the blur is switched on; the section only reads the value.
 */
class ThemedSurfaceContent2(
    private val radius: Float,
    private val dark: Boolean,
    private val haptics: haptic.HapticFeedback,
    private val blurValue: app.state2.FloatState,
    @Suppress("unused") private val previewShown: MutableState<*>,
    @Suppress("unused") private val previewApplied: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            val value = (if (blurValue.floatValue > 0f) blurValue.floatValue else radius).coerceIn(4f, 32f)
            Text("Blur strength ${value.roundToInt()}", color = if (dark) Color.White else Color.Black, fontSize = 13.sp)
            Slider(
                value = value,
                onValueChange = { next ->
                    if (next.roundToInt() != blurValue.floatValue.roundToInt()) haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    blurValue.floatValue = next
                },
                valueRange = 4f..32f,
            )
        }
    }
}
