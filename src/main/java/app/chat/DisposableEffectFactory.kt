/*
 * Builds the result for a DisposableEffect. Each invoke returns a new ThreadScrollDisposable for
 * the key and lazy list state, passing 1 when mode is 0 and 0 for any other mode.
 */
package app.chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.lazy.LazyListState as ChatViewModel

class DisposableEffectFactory(
    private val mode: Int,
    private val key: String,
    private val viewModel: ChatViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(entry: DisposableEffectScope): DisposableEffectResult {
        return if (mode == 0) {
            ThreadScrollDisposable(key, viewModel, 1)
        } else {
            ThreadScrollDisposable(key, viewModel, 0)
        }
    }
}
