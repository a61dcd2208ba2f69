package app.chat

import kotlinx.coroutines.CoroutineScope
import app.media.SoundPlayer
import kotlin.coroutines.coroutineContext

/**
 * Waits once on the frame clock of the coroutine context, then asks the controller to play.
 */
class PrefetchTask(
    private val controller: SoundPlayer,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The suspend lambda's compiled form, with the completion it starts without (MessageSender2). */
    constructor(controller: SoundPlayer, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(controller, caseIndex)

    override suspend fun invoke(scope: CoroutineScope) {
        // Case 0 passes 0, case 1 passes 1, case 2 passes 15, and every other index, including
        // negatives, passes 16.
        val wait = ChannelLambdaSwitch(
            when (caseIndex) {
                2 -> 15
                1 -> 1
                0 -> 0
                else -> 16
            }
        )
        x2.z0_2.a(coroutineContext).n(wait)
        controller.playSent()
    }
}
