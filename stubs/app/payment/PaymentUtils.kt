// Stand-in: the R8-outlined "run a content lambda, then close its node" helper (as pb.a_2.r)
// under the readable look-alike app.payment.PaymentUtils that lowered callers name.
package app.payment

import androidx.compose.runtime.Composer

object PaymentUtils {
    /** content(composer, changed), then the end of the node (isNode) or group that holds it. */
    @JvmStatic fun runContent(changed: Int, content: Function2<*, *, *>, composer: Composer, isNode: Boolean) =
        pb.a_2.r(changed, content, composer, isNode)
}
