package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

/** The video compression pickers, as their lowered restart lambdas call them. */
object VideoCompressJobKt {
    /**
     * The compression quality: a slider from 0 to 1 at [quality], in [accentColor], with the percentage;
     * a move hands the new value to [onChange]; while not [enabled] it only shows.
     */
    @JvmStatic
    fun ParamContent(quality: Float, accentColor: Long, enabled: Boolean, onChange: Function1<*, *>, modifier: Modifier?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val change = onChange as Function1<Any?, Any?>
        ComposeBridge.call(composer, 0) {
            val accent = Color(accentColor.toULong())
            Column((modifier ?: Modifier).fillMaxWidth()) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("Quality", color = Ink, fontSize = 14.sp)
                    Text("${(quality.coerceIn(0f, 1f) * 100).toInt()}%", color = Muted, fontSize = 14.sp)
                }
                Slider(value = quality.coerceIn(0f, 1f), onValueChange = { change.invoke(it) }, enabled = enabled,
                    colors = SliderDefaults.colors(thumbColor = accent, activeTrackColor = accent))
            }
        }
    }

    /** Whether compression is on: a filled check while [enabled], an empty circle otherwise. */
    @JvmStatic
    fun ToggleContent(enabled: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Icon(if (enabled) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked, null,
                (modifier ?: Modifier).size(22.dp), tint = if (enabled) Accent else Muted)
        }
    }
}
