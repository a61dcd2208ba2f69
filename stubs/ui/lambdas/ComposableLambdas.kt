// Stand-in: rememberComposableLambda under the readable holder ui.lambdas.ComposableLambdas (see f3.t_2); ComposableBlock is
// the composable lambda's type under this package's name (every lambda.ComposableLambda, so every f3.s_2, is one).
package ui.lambdas

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
}

interface ComposableBlock
