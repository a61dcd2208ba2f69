// Stand-in: rememberComposableLambda under the readable holder lambda.ComposableLambdas (see f3.t_2).
package lambda

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
}
