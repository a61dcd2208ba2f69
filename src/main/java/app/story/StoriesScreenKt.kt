package app.story

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The stories screen's state helpers that its lambdas (Java and Kotlin) call by the facade name
 * StoriesScreenKt: Boolean flags held in plain states, and the viewer's scale/progress floats.
 */
object StoriesScreenKt {
    /** The flag a Boolean state holds. */
    @JvmStatic
    fun readFlagValue(state: State<*>): Boolean = state.value as Boolean

    @JvmStatic
    fun writeFlag(state: MutableState<*>, value: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
    }

    /** Sets the story page's scale (the zoom/dismiss animation writes it every frame). */
    @JvmStatic
    fun setScaleValue(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }

    /** Sets the drag/progress offset of the story page. */
    @JvmStatic
    fun setProgressValue(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }
}
