package app.handlers

import android.content.Context
import androidx.compose.runtime.MutableState

/** Click action holding a context and a flag; kind 1 flips the flag (the channel notice's open tap). */
class ContextAction(
    val context: Context,
    val state: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> state.value = !state.value
        }
    }
}
