/*
 * Runs the action with its stored argument, then launches a SeekAction for the target and count in
 * the scope, so the seek always starts after the action returns.
 */
package app.chat

import app.seek.SeekAction
import app.seek.SeekTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAfterAction<T>(
    private val action: (T) -> Unit,
    private val argument: T,
    private val scope: CoroutineScope,
    private val target: SeekTarget,
    private val count: Int,
) : () -> Unit {
    override fun invoke() {
        action(argument)
        scope.launch(block = SeekAction(target, count, 3))
    }
}
