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
        // Both states are set before ChannelSaveTask is built, and the task also receives them.
        title.value = true
        description.value = null
        val save = ChannelSaveTask(
            editor,
            selectedItems,
            attachments,
            isSaving,
            error,
            onDone,
            description,
            title
        )
        // The save runs in scope, so invoke returns before it finishes.
        scope.launch {
            save.run()
        }
    }
}
