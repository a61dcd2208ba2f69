package app.signal

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * When a playback swing may start (playbackSequence): its caller hands the screen's Density, and the swing
 * starts once the observed distance (px) has closed to within one dp.
 */
class ReadySignal(private val density: Density) {
    fun isReady(distance: Float): Boolean = abs(distance) <= with(density) { 1.dp.toPx() }
}
