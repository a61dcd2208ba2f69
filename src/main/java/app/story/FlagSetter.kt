package app.story

import androidx.compose.runtime.MutableState

/** Writes of the story screens' boolean flags (PageLoaderTask raises and lowers its flag through it). */
object FlagSetter {
    @JvmStatic
    fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** The story camera's press actions for one control: CameraControls.rememberPressActions. */
    @JvmStatic
    fun rememberEffectRunner(changed: Int, defaults: Int, composer: x2.s_2): app.effects.EffectRunner =
        CameraControls.rememberPressActions(changed, defaults, composer as app.state2.Composer)
}
