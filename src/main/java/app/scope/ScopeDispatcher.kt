package app.scope

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope

/**
 * Press callbacks that keep a scope, by kind. 5: a control's press was cancelled (CameraControls'
 * press actions): the time its press was to show until is cleared, so a later release acts at once.
 */
class ScopeDispatcher(
    private val kind: Int,
    @Suppress("unused") private val scope: CoroutineScope,
    private val showUntil: MutableLongState,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            5 -> showUntil.longValue = 0L
            else -> throw IllegalStateException("ScopeDispatcher kind $kind")
        }
    }
}
