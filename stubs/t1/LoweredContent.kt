// Stand-in helper shared by the foundation stand-ins: runs content that lowered code hands to a layout or
// list (its parameters, then the composer and $changed). A real ComposableLambda (f3.s_2 is one) is called
// through its own invoke; any other lowered block through x2.ComposeBridge.composable, which wraps the
// composer. Neither path casts to a Kotlin function type, whose arity check would reject a multi-arity object.
package t1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import x2.ComposeBridge

internal class LoweredContent(private val content: Any) {
    private val lambda = content as? ComposableLambda
    private val block by lazy { ComposeBridge.composable(content) }

    operator fun invoke(p1: Any?, composer: Composer, changed: Int): Any? =
        if (lambda != null) lambda.invoke(p1, composer, changed) else block.invoke(p1, composer, changed)

    operator fun invoke(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
        if (lambda != null) lambda.invoke(p1, p2, composer, changed) else block.invoke(p1, p2, composer, changed)
}
