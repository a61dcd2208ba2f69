package app.story

import androidx.compose.runtime.MutableState

/** Writes of the story screens' boolean flags (PageLoaderTask raises and lowers its flag through it). */
object FlagSetter {
    @JvmStatic
    fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * The story camera's press actions for one control, remembered: the release runs the action it
     * is handed at once. CameraControls.rememberPressActions (left out) draws the press scale and
     * delays the release until the press has shown; [changed] and [defaults] are its arguments.
     */
    @JvmStatic
    fun rememberEffectRunner(@Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int, composer: x2.s_2): app.effects.EffectRunner {
        var slot = composer.Q()
        if (slot == x2.o_2.a) {
            slot = app.effects.EffectRunner(
                androidx.compose.ui.Modifier,
                androidx.compose.foundation.interaction.MutableInteractionSource(),
                {},
                { action: Any? -> (action as () -> Any?).invoke() },
                { _: Any? -> },
            )
            composer.n0(slot)
        }
        return slot as app.effects.EffectRunner
    }
}
