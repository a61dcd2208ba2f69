/*
 * Maps one argument to a result by the index fixed at construction. Indexes 18 and 19 build a key
 * from a uid with the admin_ or banned_ prefix, 20 ignores the argument and combines values from
 * l1.d_2.l and k1 calls, 25 to 28 call MathHelpers.divideInteger, and any index with no branch of
 * its own returns the negated integer halved, 7 giving -3.
 */
package app.chat

import app.util2.MathHelpers
import app.emoji.SubscriberItem
import util.HashUtils
import app.channel3.BannedChannelUser

class ChannelLambdaSwitch(val index: Int) : (Any?) -> Any? {
    override fun invoke(trg: Any?): Any? = when (index) {
        in 0..17, in 21..24 -> Unit
        18 -> HashUtils.keyOf("admin_", (trg as SubscriberItem).uid)
        19 -> HashUtils.keyOf("banned_", (trg as BannedChannelUser).uid)
        20 -> {
            val enter = k1.l0_2.c(l1.d_2.l(180, 0, null, 6), 2)
            val slideSpec = l1.d_2.l(230, 0, null, 6)
            k1.j_2.d(
                enter.a(k1.l0_2.m(OffsetLambdaSwitch(5), slideSpec)),
                k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2).a(k1.l0_2.o(l1.d_2.l(180, 0, null, 6), OffsetLambdaSwitch(6)))
            )
        }
        // Indexes 25 and 28 make the same call.
        25 -> MathHelpers.divideInteger(3, trg as Int)
        26 -> MathHelpers.divideInteger(4, trg as Int)
        27 -> MathHelpers.divideInteger(2, trg as Int)
        28 -> MathHelpers.divideInteger(3, trg as Int)
        else -> -(trg as Int) / 2
    }
}
