@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.story

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The suspend bodies that the lowered callers build as CounterAction(value, null, kind) (a value, no continuation
 * yet, a kind), which fit no constructor of [CounterAction]. Kind 3 is the text field's cursor effect (textfield.
 * ComposeBlockLambda case 0, launched again whenever the text or the selection changes): the cursor shows at once
 * and blinks again ([target] is its CursorAnimationState).
 */
class CounterAction2(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (target as m2.i_2).snapToVisibleAndAnimate()
            else -> throw IllegalStateException("CounterAction2 kind $kind")
        }
    }
}
