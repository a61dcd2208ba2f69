package app.story

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The click action of ContentLambda4 kind 1's button (ContentLambda's six-value form: scope, busy flag, repository,
 * target, context, pending state). No file shows what it does with the target and nothing in the build builds
 * that button, so a press throws.
 */
class ContentLambda7(
    val scope: CoroutineScope,
    val isBusy: MutableState<*>,
    val repository: StoryRepository,
    val target: StoryTarget,
    val context: Context,
    val pendingState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        throw UnsupportedOperationException("no file shows the story target's action")
    }
}
