// Stand-in: Compose's Recomposer under the readable name app.runtime.Recomposition (Kotlin callers only); its
// state is the real currentState. Deadline is the time a deferred action is due (its target uptime in ms).
package app.runtime

import androidx.compose.runtime.Recomposer
import kotlinx.coroutines.flow.StateFlow

typealias Recomposition = Recomposer

val Recomposer.state: StateFlow<Recomposer.State> get() = currentState

interface Deadline {
    fun targetUptime(): Long
}
