package app.chat

import android.content.Context

/**
 * The chat input's attach button (MediaEditorContent2, kind 1): the emoji and sticker panel closes and the file
 * picker ([launcher], any type, as the thread's attach button asks) opens, but not while a message is edited
 * ([editingState] set), when the thread's attach button is disabled too. The other states are kept as handed.
 */
class MediaPickAction(
    private val context: Context,
    private val launcher: e.m_2,
    private val panelState: x2.c1_2<Boolean>,
    private val sizeState: x2.c1_2<*>,
    private val visibilityState: x2.c1_2<*>,
    private val tagState: x2.c1_2<*>,
    private val editingState: x2.c1_2<ChatMessage?>,
    private val moodState: x2.c1_2<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (editingState.value != null) return
        panelState.value = false
        launcher.launch("*/*")
    }
}
