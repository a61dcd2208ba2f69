// Stand-in: the runtime's EffectsKt under the readable name app.state2.EffectsKt (LaunchedEffect,
// DisposableEffect, createCompositionCoroutineScope), handing on to x2.m0.
package app.state2

import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards each effect call to x2.m0; LaunchedEffect and the one-key launchedEffect both go to
 * x2.m0.g.
 */
object EffectsKt {
    @JvmStatic fun launchedEffect(key1: Any?, block: Any, composer: Composer) = x2.m0.g(key1, block, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, block: Any, composer: Composer) = x2.m0.f(key1, key2, block, composer)
    @JvmStatic fun LaunchedEffect(key1: Any?, block: Any, composer: Composer) = x2.m0.g(key1, block, composer)
    @JvmStatic fun disposableEffect(key1: Any?, effect: Function1<*, *>, composer: Composer) = x2.m0.c(key1, effect, composer)
    @JvmStatic fun createScope(context: CoroutineContext, composer: Composer): CoroutineScope = x2.m0.j(context, composer)
}
