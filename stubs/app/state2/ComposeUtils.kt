// Stand-in: the Compose runtime's top-level helpers under the readable holder app.state2.ComposeUtils
// (Updater.set, the composite key hash setter, Updater.reconcile, updateChangedFlags, mutableStateOf, derivedStateOf,
// collectAsState), each handing on to x2.j_2, which calls the real runtime. app.story.ComposeLambda4 reads it as ComposableSlots.
package app.state2

import androidx.compose.runtime.Composer

object ComposeUtils {
    @JvmStatic fun set(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setNode(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setNodeValue(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setNodeProperty(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun setValue(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun updateNode(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun updateNode(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyValue(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun applySetter(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun update(value: Any?, block: Any, composer: Composer) = x2.j_2.B(value, block, composer)
    @JvmStatic fun applyKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setCompositeKey(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setCompositeKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setCompositionKey(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setInt(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setNodeHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun setNodeKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun update(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun updateKeyHash(composer: Composer, hash: Any?, block: Any) = x2.j_2.B(hash, block, composer)
    @JvmStatic fun apply(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyDeferred(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyDeferredSlot(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyFlag(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyInit(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyNodeAction(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyNodeUpdate(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applySetter(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyToNode(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun applyUpdate(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun initLayout(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun initNode(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun initialize(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun reconcile(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runLayoutSetter(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runNodeBlock(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runNodeCallback(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runNodeUpdate(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun runUpdate(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun setLayout(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun setLayoutSetter(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun setProvider(block: Any, composer: Composer) = x2.j_2.x(block, composer)
    @JvmStatic fun G(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun changedBits(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun changedFlags(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun key(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun keyFor(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun resolveId(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun updateChangedFlags(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = x2.j_2.G(flags)
    @JvmStatic fun <T> mutableStateOf(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
    @JvmStatic fun <T> stateOf(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
    @JvmStatic fun <T> s(value: T): x2.c1_2<T> = x2.MutableStateJoin(value)
    @JvmStatic fun <T> collectAsState(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer, changed: Int): x2.d3_2<T> = x2.j_2.f(flow, composer, changed)
    @JvmStatic fun <T> collectStateFlow(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: Composer, changed: Int): x2.d3_2<T> = x2.j_2.f(flow, composer, changed)
    /** Flow.collectAsState(initial, context) with R8's $default mask (bit 1: context left out, the composition's own). */
    @JvmStatic fun <T> collectAsState(
        flow: kotlinx.coroutines.flow.Flow<T>, initial: T, context: kotlin.coroutines.CoroutineContext?, composer: Composer, changed: Int, mask: Int,
    ): x2.d3_2<T> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = x2.MutableStateJoin(initial)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST") state as x2.MutableStateJoin<T>
        // A null context is read here as EmptyCoroutineContext, the same as when mask bit 2 marks
        // the argument as left out; the public Flow.collectAsState takes no null context, and its
        // default is EmptyCoroutineContext.
        val ctx = if (mask and 2 != 0 || context == null) kotlin.coroutines.EmptyCoroutineContext else context
        val collector: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
            if (ctx == kotlin.coroutines.EmptyCoroutineContext) flow.collect { state.value = it }
            else kotlinx.coroutines.withContext(ctx) { flow.collect { state.value = it } }
        }
        @Suppress("UNCHECKED_CAST")
        x2.m0.f(flow, ctx, collector as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>, composer)
        return state
    }
    @JvmStatic fun <T> derivedStateOf(calculation: Function0<T>): x2.d3_2<T> = x2.j_2.i(calculation)
    @JvmStatic fun <T> snapshotFlow(block: Function0<T>): kotlinx.coroutines.flow.Flow<T> = x2.j_2.C(block)
    @JvmStatic fun <T> createCompositionLocal(defaultFactory: Function0<T>): androidx.compose.runtime.ProvidableCompositionLocal<T> = x2.j_2.g(defaultFactory).real
    @JvmStatic fun <T> localOf(defaultFactory: Function0<T>): state.LocalKey<T> = state.LocalKey(x2.j_2.g(defaultFactory).real)
}
