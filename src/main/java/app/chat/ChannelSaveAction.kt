package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.channel3.ChannelViewModel
import bare.X2 as x2

class ChannelSaveAction(
    private val isNew: Boolean,
    private val scope: CoroutineScope,
    private val title: x2.c1_2,
    private val description: x2.c1_2,
    private val editor: ChannelViewModel,
    private val selectedItems: x2.c1_2,
    private val attachments: x2.c1_2,
    private val isSaving: x2.c1_2,
    private val error: x2.c1_2,
    private val onDone: () -> Unit
) : () -> Unit {

    override operator fun invoke() {
        // Does nothing when isNew is true.
        if (isNew) return
        // Both states are set before the save starts, and the save also receives them.
        title.value = true
        description.value = null
        // saveAppearanceSettings' values in its order (error is not one of them).
        @Suppress("UNCHECKED_CAST")
        fun <T> v(state: x2.c1_2) = state as app.state2.MutableValue<T>
        // The save runs in scope, so invoke returns before it finishes.
        scope.launch {
            app.navigation2.saveAppearanceSettings(editor, v(selectedItems), v(attachments), v(isSaving), onDone, v(description), v(title))
        }
    }
}
