/*
 * Draws the panel's bold label, an optional dimmed hint and a lazy list of the items, each row
 * shown by its toString. A single Animatable drives only the list's alpha from 0 to 1, so the
 * label and hint show at once.
 */
package app.preview

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The body of AnimatedPreviewContent's panel: its [label], a hint while [showHint], and the [items], each a row
 * that hands the item to [onClick]; the list fades in over [durationMs].
 */
class PreviewBody(
    private val showHint: Boolean,
    private val label: String,
    private val onClick: (Any?) -> Unit,
    private val items: List<Any?>,
    private val durationMs: Long,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val fade = remember { Animatable(0f) }
            // Keyed on Unit, so the fade runs once each time the body enters composition, not when
            // the items change. tween takes Int milliseconds, so durationMs is clamped: -5 becomes
            // an instant fade, and 3_000_000_000 becomes 2147483647.
            LaunchedEffect(Unit) { fade.animateTo(1f, tween(durationMs.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())) }
            // Reading the value here makes the body recompose on each animation frame.
            val alpha = fade.value
            Column(Modifier.fillMaxWidth().padding(12.dp)) {
                Text(label, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                if (showHint) Text("Tap one to use it", fontSize = 12.sp, modifier = Modifier.alpha(0.6f))
                LazyColumn(Modifier.fillMaxWidth().alpha(alpha)) {
                    // The list has no keys, so rows are tracked by position. A null item shows as
                    // "null".
                    items(items) { item ->
                        Text(item.toString(), Modifier.fillMaxWidth().clickable { onClick(item) }.padding(vertical = 8.dp), fontSize = 14.sp)
                    }
                }
            }
        }
    }
}
