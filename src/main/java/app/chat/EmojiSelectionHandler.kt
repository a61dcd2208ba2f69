/*
 * Forwards each picked emoji string to ImageUtils2.selectEmoji, together with the message id,
 * Android context, coroutine scope, interaction state and collection it was built with.
 */
package app.chat

import android.content.Context
import app.firestore.CollectionReference
import kotlinx.coroutines.CoroutineScope
import state.MutableState

/**
 * selectEmoji takes the CandidateOption just before the emoji, not first.
 */
internal class EmojiSelectionHandler(
    private val context: CandidateOption,
    private val messageRef: String,
    private val listener: Context,
    private val coroutineScope: CoroutineScope,
    private val interactionStates: MutableState<Any?>,
    private val messageCollection: CollectionReference
) : Function1<String, Unit> {
    override fun invoke(emoji: String) {
        ImageUtils2.selectEmoji(messageRef, listener, coroutineScope, interactionStates, messageCollection, context, emoji)
    }
}
