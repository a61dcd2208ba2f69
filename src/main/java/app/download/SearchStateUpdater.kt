/*
 * Builds a String callback that ignores its argument. When isCancelled was true at construction,
 * it only calls onCancel. Otherwise it copies the selected value into the second state and sets
 * the caption state to the post's id. The flag is captured once, so later changes to the
 * cancellation state are not seen.
 */
package app.download

import app.emoji.Post
import androidx.compose.runtime.MutableState

class SearchStateUpdater(
    private val isCancelled: Boolean,
    private val onCancel: () -> Unit,
    private val post: Post,
    private val selectedState: MutableState<r3.c_2>,
    private val selectedValueState: MutableState<r3.c_2>,
    private val captionState: MutableState<String>,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(source: String) {
        when {
            isCancelled -> onCancel()
            else -> {
                // The copy comes before the caption write, so both states change in the same
                // callback.
                selectedValueState.value = selectedState.value
                captionState.value = post.id
            }
        }
    }
}
