/*
 * Runs one of two no-argument updates chosen by kind. The message constructor takes kind from its
 * caller, and kinds 0 and 1 clear the uploading flag of one chat message in a local list, dropping
 * it from the overlay selection and caching the list only when it changed. The theme constructor
 * sets kind 2, which stores a theme option id in the day or night slot for the current mode and
 * records that mode as applied.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState

class ChannelLinkSaver : () -> Unit {
    /**
     * Any value other than 0 or 1 takes the theme path, which casts item to ChatThemeOption.
     */
    val kind: Int
    val item: Any
    val selectionState: MutableState<Any?>
    val targetState: MutableState<Any?>
    val contextOrState: Any
    val uidOrState: Any

    constructor(
        option: ChatThemeOption,
        modeState: MutableState<Any?>,
        dayState: MutableState<Any?>,
        nightState: MutableState<Any?>,
        appliedModeState: MutableState<Any?>
    ) {
        kind = 2
        item = option
        selectionState = modeState
        targetState = dayState
        contextOrState = nightState
        uidOrState = appliedModeState
    }

    constructor(
        message: ChatMessage2,
        context: Context,
        uid: String,
        overlayMessage: MutableState<Any?>,
        localMessages: MutableState<Any?>,
        kind: Int
    ) {
        this.kind = kind
        item = message
        contextOrState = context
        uidOrState = uid
        selectionState = overlayMessage
        targetState = localMessages
    }

    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val context = contextOrState as Context
                val uid = uidOrState as String
                val messageId = (item as ChatMessage2).id
                // The overlay is cleared only when it shows this same message id; a null overlay
                // is left alone.
                if ((selectionState.value as ChatMessage2?)?.id == messageId) {
                    selectionState.value = null
                }
                val updatedMessages = (targetState.value as List<ChatMessage2>).map { currentMessage ->
                    if (currentMessage.id == messageId && currentMessage.imageUploading) {
                        currentMessage.copy(imageUploading = false)
                    } else {
                        currentMessage
                    }
                }
                // List equality compares element by element, so when no message matched or its
                // flag was already false, nothing is written. With [A uploading, B] and A's id, A
                // is copied with imageUploading false, the lists differ, and both the cache and
                // the state are written.
                if (updatedMessages != targetState.value) {
                    ChatMessageUtils.cacheThreadMessages(context, uid, updatedMessages)
                    targetState.value = updatedMessages
                }
            }

            else -> {
                val optionId = (item as ChatThemeOption).id
                // The option goes to the day slot or the night slot depending on the current mode
                if ((selectionState.value as ThemeMode?) == ThemeMode.Day) {
                    targetState.value = optionId
                } else {
                    (contextOrState as MutableState<Any?>).value = optionId
                }
                (uidOrState as MutableState<Any?>).value = selectionState.value as ThemeMode?
            }
        }
    }
}
