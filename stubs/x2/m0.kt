// Stand-in: the runtime's EffectsKt under the minified name x2.m0, in the forms lowered code calls
// (no $changed). Each effect is what the runtime's LaunchedEffect/DisposableEffect/rememberCoroutineScope
// do: a RememberObserver kept in the slot table by composer.changed(key) + remembered value, started when
// remembered and stopped when forgotten, on the composition's applyCoroutineContext.
@file:Suppress("UNCHECKED_CAST")

@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package x2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.RememberObserver
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object m0 {
    /** LaunchedEffect(key1) { block } */
    @JvmStatic fun g(key1: Any?, block: Any, composer: Composer) =
        launched(composer.changed(key1), block, composer)

    /** LaunchedEffect(key1, key2) { block } */
    @JvmStatic fun f(key1: Any?, key2: Any?, block: Any, composer: Composer) =
        launched(composer.changed(key1) or composer.changed(key2), block, composer)

    /** LaunchedEffect(key1, key2, key3) { block } */
    @JvmStatic fun e(key1: Any?, key2: Any?, key3: Any?, block: Any, composer: Composer) =
        launched(composer.changed(key1) or composer.changed(key2) or composer.changed(key3), block, composer)

    /** LaunchedEffect(*keys) { block } */
    @JvmStatic fun h(keys: Array<*>, block: Any, composer: Composer) {
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        launched(invalid, block, composer)
    }

    /** DisposableEffect(key1) { effect } */
    @JvmStatic fun c(key1: Any?, effect: Function1<*, *>, composer: Composer) =
        disposable(composer.changed(key1), effect, composer)

    /** DisposableEffect(key1, key2) { effect } */
    @JvmStatic fun b(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) =
        disposable(composer.changed(key1) or composer.changed(key2), effect, composer)

    /** DisposableEffect(*keys) { effect } */
    @JvmStatic fun d(keys: Array<*>, effect: Function1<*, *>, composer: Composer) {
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        disposable(invalid, effect, composer)
    }

    /** createCompositionCoroutineScope: a scope on the composition's context, cancelled when forgotten. */
    @JvmStatic fun j(context: CoroutineContext, composer: Composer): CoroutineScope =
        CompositionScope(composer.applyCoroutineContext, context)

    /** LaunchedEffect(*keys) { block }, keys given one by one. */
    internal fun launchedKeys(keys: Array<out Any?>, block: Any, composer: Composer) {
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        launched(invalid, block, composer)
    }

    /** DisposableEffect(*keys) { effect }, keys given one by one. */
    internal fun disposableKeys(keys: Array<out Any?>, effect: Function1<*, *>, composer: Composer) {
        var invalid = false
        for (key in keys) invalid = invalid or composer.changed(key)
        disposable(invalid, effect, composer)
    }

    /** SideEffect { effect } */
    internal fun sideEffect(effect: Function0<*>, composer: Composer) =
        composer.recordSideEffect { effect.invoke() }

    private fun launched(invalid: Boolean, block: Any, composer: Composer) {
        val parent = composer.applyCoroutineContext
        val current = composer.rememberedValue()
        if (invalid || current === Composer.Empty) {
            composer.updateRememberedValue(
                LaunchedEffectObserver(parent, block as Function2<CoroutineScope, Continuation<Unit>, Any?>)
            )
        }
    }

    private fun disposable(invalid: Boolean, effect: Function1<*, *>, composer: Composer) {
        val current = composer.rememberedValue()
        if (invalid || current === Composer.Empty) {
            composer.updateRememberedValue(DisposableEffectObserver(effect as Function1<k0_2, Any?>))
        }
    }
}

/** LaunchedEffectImpl: launches the block when remembered, cancels it when forgotten or abandoned. */
internal class LaunchedEffectObserver(
    parent: CoroutineContext,
    private val task: Function2<CoroutineScope, Continuation<Unit>, Any?>,
) : RememberObserver {
    private val scope = CoroutineScope(parent)
    private var job: Job? = null

    override fun onRemembered() {
        job?.cancel()
        job = scope.launch { (task as suspend CoroutineScope.() -> Unit).invoke(this) }
    }

    override fun onForgotten() { job?.cancel(); job = null }
    override fun onAbandoned() { job?.cancel(); job = null }
}

/** DisposableEffectImpl: runs the effect when remembered, disposes its result when forgotten. */
internal class DisposableEffectObserver(private val effect: Function1<k0_2, Any?>) : RememberObserver {
    private var result: DisposableEffectResult? = null

    override fun onRemembered() {
        result = effect(k0_2()) as DisposableEffectResult?
    }

    override fun onForgotten() { result?.dispose(); result = null }
    override fun onAbandoned() {}
}

/** The scope of rememberCoroutineScope: child of the composition's Job, cancelled when it leaves. */
internal class CompositionScope(applyContext: CoroutineContext, context: CoroutineContext) :
    CoroutineScope, RememberObserver {
    override val coroutineContext: CoroutineContext = applyContext + Job(applyContext[Job]) + context

    override fun onRemembered() {}
    override fun onForgotten() { cancel() }
    override fun onAbandoned() { cancel() }
}
