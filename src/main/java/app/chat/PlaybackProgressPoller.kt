/*
 * Polls an ExoPlayer about every 35 ms while isPlaying is true and reports the position, clamped
 * at zero. When the position reaches endPosition, it pauses, seeks to restartPosition, reports
 * that position and clears isPlaying, which ends the loop. An endPosition of Long.MAX_VALUE turns
 * the stop off.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import kotlin.ranges.coerceAtLeast

class PlaybackProgressPoller(
    private val source: ExoPlayer?,
    private val endPosition: Long,
    private val restartPosition: Long,
    private val isPlaying: MutableState<Boolean>,
    private val positionCallback: MutableState<(Long) -> Unit>
) {
    suspend fun poll() {
        // With no player, it returns at once.
        val player = source ?: return
        while (isPlaying.value) {
            val position = player.currentPosition.coerceAtLeast(0L)
            positionCallback.value(position)
            if (endPosition != Long.MAX_VALUE && position >= endPosition) {
                player.pause()
                player.seekTo(restartPosition.coerceAtLeast(0L))
                positionCallback.value(restartPosition.coerceAtLeast(0L))
                isPlaying.value = false
            }
            delay(35L)
        }
    }
}
