/*
 * Captures every argument of an AsyncImage call so the composer can run it again when the scope
 * recomposes. Invoke ignores its own changed argument. Instead it passes the stored changed flags
 * with bit 1 set, plus the stored extra flags, each run through ComposeUtils.updateFlags.
 */
package app.feed

import app.compose.lambdas.ContentScale3
import app.state2.ComposeUtils
import app.state2.Composer
import ui.ImageLoader
import ui.Modifier2

// Recomposition lambda that calls AsyncImage again with the captured arguments.
class PainterContentLambda(
    private val context: Any?,
    private val key: String,
    private val request: Modifier2,
    private val onSuccess: (AsyncImageState) -> Unit,
    private val onError: (AsyncImageState) -> Unit,
    private val imageLoader: ImageLoader,
    private val painterLoader: ContentScale3,
    private val flags: Int,
    private val changedFlags: Int,
    private val extraFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        AsyncImage(
            context, key, request, onSuccess, onError, imageLoader, painterLoader, flags,
            composer,
            ComposeUtils.updateFlags(changedFlags or 1), ComposeUtils.updateFlags(extraFlags),
        )
    }
}
