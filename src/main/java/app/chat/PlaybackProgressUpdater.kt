/*
 * Seeks the player by calling i(5, ms) with a non-negative elapsed time, then reports that same
 * time through the consumed callback. Without a player, it does nothing.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlin.ranges.coerceAtLeast

class PlaybackProgressUpdater(
    val player: q7.n_2?,
    val 읽기Milliseconds: Long,
    val consumed: MutableState<(Long) -> Unit>,
) {
    suspend fun run(): Any? {
        val dispatcher = player
        if (dispatcher == null) return Unit
        // A negative value such as -120 becomes 0.
        val safeElapsedMs = 읽기Milliseconds.coerceAtLeast(0L)
        (dispatcher as g7.g_2).i(5, safeElapsedMs)
        val rememberDirty = ListDefaults.defaultItems
        consumed.value(safeElapsedMs)
        return Unit
    }
}
