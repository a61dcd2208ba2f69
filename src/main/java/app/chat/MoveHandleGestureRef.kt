/*
 * Turns each (Long, Int) call into a MoveHandle and sends it on the given channel.
 */
package app.chat

import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.channels.Channel

class MoveHandleGestureRef(
    val channel: Channel<in MoveHandle>,
) : FunctionReferenceImpl(
    2,
    Intrinsics.Kotlin::class.java,
    "moveHandleGesture",
    "ChatComposerTextSelection_hGBTI10\$lambda\$32\$moveHandleGesture(Lkotlinx/coroutines/channels/Channel;JI)V",
    0
), (Long, Int) -> Unit {
    override fun invoke(t: Long, b: Int) {
        // trySend never suspends, so invoke returns at once even when the channel cannot take the
        // value.
        channel.trySend(MoveHandle(t, b))
    }
}
