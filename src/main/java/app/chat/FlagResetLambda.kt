/*
 * Reacts to an incoming message. With the chat open it plays the receive sound; otherwise it
 * clears the player's typingPending flag.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.media.SoundPlayer

class FlagResetLambda(
    private val viewModelRef: SoundPlayer,
    private val isChatOpenRef: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope){

            if (isChatOpenRef.value) {
                viewModelRef.playReceive()
            } else {
                // The flag is written while holding the player's lock object.
                synchronized(viewModelRef.lock) {
                    viewModelRef.typingPending = false
                }
            }
    }
}
