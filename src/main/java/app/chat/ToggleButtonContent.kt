/*
 * A play or pause knob that fills its slot, drawn through the lowered composer bridge from the
 * values fixed at construction.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * The glass toggle's body in MessageAnimatedContent (kind 0): pause while [isPlaying], else play, in
 * [labelColor]; a tap runs [onPlay].
 */
class ToggleButtonContent(val onPlay: () -> Unit, val isPlaying: Boolean, val labelColor: Long, val kind: Int) : (x2.s_2, Int) -> Unit {
    /**
     * isPlaying is fixed per instance, so showing the other icon needs a new ToggleButtonContent.
     */
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            // The clickable covers the whole filled box, so a tap anywhere in the slot runs
            // onPlay, whichever icon shows.
            Box(Modifier.fillMaxSize().clickable { onPlay() }, contentAlignment = Alignment.Center) {
                // The packed labelColor becomes Color by its raw bits, and the content description
                // follows isPlaying.
                Icon(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = if (isPlaying) "Pause" else "Play",
                    tint = Color(labelColor.toULong()))
            }
        }
    }
}
