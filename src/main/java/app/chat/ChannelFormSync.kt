/*
 * Applies one of four sync rules between two states, chosen by mode. Two modes set the second flag
 * when the first is false, one fills a blank name from the second state, and the last trims a
 * selection. Each cast throws if its state holds another type.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlin.text.Regex

class ChannelFormSync(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> if (!(firstState.value as Boolean)) {
                secondState.value = false
            }
            1 -> if ((firstState.value as String).isBlank()) {
                // For example, "  My  Team " becomes "My_Team" before sanitizing, and the result
                // is then cut to 24 characters.
                firstState.value =
                    BlockRenderer.sanitizeName(
                        Regex("\\s+").replace((secondState.value as String).trim(), "_")
                    ).take(24)
            }
            2 -> if (!(firstState.value as Boolean)) {
                secondState.value = true
            }
            else -> {
                val raw = firstState.value as List<SavedMessageRow>
                // Rows still uploading are dropped, so a selection {a, b} where b is uploading
                // becomes {a}.
                val base = raw.filter { !it.uploading }
                val filtered = mutableSetOf<String>()
                for (row in base) {
                    filtered.add(row.id)
                }

                val visible = secondState.value as Set<String>
                val result = visible.intersect(filtered)

                secondState.value = result
            }
        }
    }
}
