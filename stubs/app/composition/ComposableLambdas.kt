// Stand-in: rememberComposableLambda under the readable holder app.composition.ComposableLambdas (see f3.t_2).
package app.composition

import androidx.compose.runtime.Composer

/**
 * All five names call f3.t_2.d, and none takes a tracked flag, unlike the runtime's
 * rememberComposableLambda.
 */
object ComposableLambdas {
    @JvmStatic fun composableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
    @JvmStatic fun d(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
}

/** rememberComposableLambda as a top-level name (Kotlin callers import app.composition.composableLambda). */
fun composableLambda(key: Int, block: Any, composer: Composer): f3.s_2 = f3.t_2.d(key, block, composer)
