// Stand-in: the constructor forms of the R8 suspend-lambda pool app/story/ChatTaskLambda.kt, which is left out
// (~65 names of other parts: calls, security, payments, uploads). DELETE this file when ChatTaskLambda.kt comes in.
// No kind is joined yet: each throws when it runs (story/SwitchLambda kind 0, the viewer's profile load, launches
// kind 0; nothing in the build constructs that SwitchLambda).
package app.story

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ChatTaskLambda(
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The compiled suspend lambda's form: the captures, a null continuation, the kind. */
    @Suppress("UNUSED_PARAMETER")
    constructor(third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, completion: Continuation<*>?, kind: Int) :
        this(third, fourth, fifth, sixth, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        throw UnsupportedOperationException("ChatTaskLambda kind $kind")
    }
}
