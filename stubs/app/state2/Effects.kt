// Stand-in: the runtime's EffectsKt under the readable holder app.state2.Effects (LaunchedEffect,
// DisposableEffect, SideEffect, createCompositionCoroutineScope), handing on to x2.m0.
package app.state2

import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards each effect call to x2.m0; the three-key disposableEffect first packs its keys into one
 * array.
 */
object Effects {
    @JvmStatic fun launchedEffect(key1: Any?, block: Any, composer: Composer) = x2.m0.g(key1, block, composer)
    @JvmStatic fun disposableEffect(key1: Any?, effect: Function1<*, *>, composer: Composer) = x2.m0.c(key1, effect, composer)
    @JvmStatic fun disposableEffect(key1: Any?, key2: Any?, key3: Any?, effect: Function1<*, *>, composer: Composer) =
        x2.m0.disposableKeys(arrayOf(key1, key2, key3), effect, composer)
    @JvmStatic fun disposableEffectForKeys(keys: Array<*>, effect: Function1<*, *>, composer: Composer) = x2.m0.d(keys, effect, composer)
    @JvmStatic fun sideEffect(effect: Function0<*>, composer: Composer) = x2.m0.sideEffect(effect, composer)
    @JvmStatic fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope = x2.m0.j(context, composer)
}
