// Stand-in: rememberComposableLambda under the readable holder f3.ComposableLambdas (see f3.t_2).
package f3

import androidx.compose.runtime.Composer

object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): s_2 = t_2.d(key, block, composer)
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): s_2 = t_2.d(key, block, composer)
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): s_2 = t_2.d(key, block, composer)
    @JvmStatic fun create(key: Int, block: Any, composer: Composer): s_2 = t_2.d(key, block, composer)
    /**
     * Always tracked here; the runtime's rememberComposableLambda takes tracked as an argument.
     */
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): s_2 = t_2.d(key, block, composer)
}
