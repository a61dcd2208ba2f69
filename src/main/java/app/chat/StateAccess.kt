package app.chat

import androidx.compose.runtime.MutableFloatState

/** Writes of Compose states that lowered callers make by name. */
object StateAccess {
    /** Stores [value] in the float state [state]. */
    @JvmStatic
    fun setFloat(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }
}
