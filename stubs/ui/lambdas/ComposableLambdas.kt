// Stand-in: rememberComposableLambda under the readable holder ui.lambdas.ComposableLambdas (see f3.t_2).
package ui.lambdas

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
}
