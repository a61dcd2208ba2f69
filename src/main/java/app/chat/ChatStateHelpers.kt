package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The chat screen's small state helpers that its lowered lambdas call by name (FailedSendCleanup's
 * FlagStateUpdate turns the "show" flag on or off with them).
 */
object ChatStateHelpers {
    /** Writes [value] to a boolean flag state. */
    @JvmStatic
    fun setFlag(state: MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** Whether a flag state is set; a state that holds no Boolean counts as unset. */
    @JvmStatic
    fun isFlagSet(state: State<*>): Boolean = state.value as? Boolean ?: false
}

/**
 * The message the chat screen has selected (the one a reply or edit refers to): one of the
 * thread's [ChatMessage]s, compared by id with the message being sent.
 */
typealias SelectedMessage = ChatMessage

/**
 * The chat message under the second name lowered code gives it: its readers use ChatMessage's
 * members (id, imageUrl, localImageUri, imageUploading) and hand it to ChatMessageUtils' ChatMessage
 * helpers.
 */
typealias ChatMessage2 = ChatMessage
