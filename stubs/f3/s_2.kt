// Stand-in: ComposableLambda under the minified name f3.s_2 (constructor order: block, tracked, key).
// It IS a real androidx.compose.runtime.internal.ComposableLambda, so library composables take it as
// content; its block is lowered code, whose composer argument is wrapped as x2.s_2 (x2.LoweredBlock).
// The readable ComposableLambda names (composable., lambdas., compose., lambda.) are its supertypes.
package f3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import x2.ComposeBridge

class s_2(lambda: ComposableLambda) : f3.ComposableLambda(lambda) {
    constructor(block: Any, tracked: Boolean, key: Int) :
        this(composableLambdaInstance(key, tracked, ComposeBridge.composable(block)))

    /** invoke(p1..p6, composer, changed): the content called with six parameters. */
    fun n(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, c: Composer, changed: Int): Any? =
        invoke(p1, p2, p3, p4, p5, p6, c, changed)
}
