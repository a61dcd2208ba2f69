// Stand-in: the runtime's ComposableLambda under the readable name app.composable.ComposableLambda (a step of the chain that
// starts at lambda.ComposableLambda; f3.s_2, which every factory returns, is each step).
package app.composable

import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

open class ComposableLambda(lambda: RealComposableLambda) : app.runtime.ComposableLambda(lambda)
