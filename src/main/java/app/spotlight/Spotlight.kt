package app.spotlight

import androidx.compose.runtime.mutableStateOf

/** A step of the spotlight tour (app.bringintoview.SwitchingLambda kind 3 selects one). */
interface SpotlightStep

/** An entry of the tour: the [target] it points at, known by its key. */
interface SpotlightEntry {
    val target: Target

    interface Target {
        val key: Any?
    }
}

/** What the spotlight shows: the target's bounds and key (app.bringintoview.SwitchingLambda kind 2 sets both). */
class SpotlightState {
    val targetBounds = mutableStateOf<Any?>(null)
    val targetKey = mutableStateOf<Any?>(null)
}

/** How often each (first, second, third) triple was shown (app.bringintoview.SwitchingLambda kind 4 bumps them). */
object SpotlightStats {
    @JvmStatic
    val counts = LinkedHashMap<Any?, Any?>()
}
