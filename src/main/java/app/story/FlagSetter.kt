package app.story

import androidx.compose.runtime.MutableState

/** Writes of the story screens' boolean flags (PageLoaderTask raises and lowers its flag through it). */
object FlagSetter {
    @JvmStatic
    fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
