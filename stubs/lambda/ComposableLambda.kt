// Stand-in: the runtime's ComposableLambda under the readable name lambda.ComposableLambda: it IS a real
// androidx.compose.runtime.internal.ComposableLambda (by delegation), so library composables take it as
// content. Base of the chain of readable ComposableLambda names Java callers use; f3.s_2, which every
// factory returns, is each of them.
package lambda

import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

open class ComposableLambda(@JvmField val lambda: RealComposableLambda) : RealComposableLambda by lambda, ui.lambdas.ComposableBlock {
    /** The two-parameter invoke under the name the restart lambdas call (app.ui2.LambdaAdapter kind 1). */
    fun invokeComposable(p1: Any?, p2: Any?, composer: androidx.compose.runtime.Composer, changed: Int): Any? =
        lambda.invoke(p1, p2, composer, changed)

    override fun equals(other: Any?) = other is ComposableLambda && other.lambda == lambda
    override fun hashCode() = lambda.hashCode()
}
