// Stand-in: the runtime's ComposableLambda under the readable name app.composables.ComposableLambda (a step of the chain that
// starts at lambda.ComposableLambda; f3.s_2, which every factory returns, is each step).
package app.composables

import androidx.compose.runtime.internal.ComposableLambda as RealComposableLambda

open class ComposableLambda(lambda: RealComposableLambda) : app.compose.ComposableLambda(lambda)
