// Stand-in: the runtime's top-level helpers under the minified name x2.j_2 (Updater.set, the composite
// key hash setter, updateChangedFlags, mutableStateOf, rememberUpdatedState, derivedStateOf,
// snapshotFlow, collectAsState, compositionLocalOf, CompositionLocalProvider), in the forms lowered code
// calls. Each hands on to the real runtime through the composer it is given.
@file:Suppress("UNCHECKED_CAST", "FunctionName")

package x2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object j_2 {
    /** Updater.set(value, block): applies block to the node when inserting or when value changed. */
    @JvmStatic
    fun B(value: Any?, block: Any, composer: Composer) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** Sets the node's composite key hash (ComposeUiNode.SetCompositeKeyHash) when it changed. */
    @JvmStatic
    fun m(composer: Composer, hash: Any?, block: Any) = B(hash, block, composer)

    /** Updater.reconcile(block): runs block on the node at every update. */
    @JvmStatic
    fun x(block: Any, composer: Composer) {
        composer.apply<Unit, Any?>(Unit) { _ -> (block as Function1<Any?, Any?>).invoke(this) }
    }

    /** updateChangedFlags: turns the caller's "same" bits into "different" bits for a restart. */
    @JvmStatic
    fun G(flags: Int): Int {
        val lowBits = flags and CHANGED_LOW_BITS
        val highBits = flags and CHANGED_HIGH_BITS
        return (flags and CHANGED_MASK) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }

    private const val CHANGED_LOW_BITS = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val CHANGED_HIGH_BITS = CHANGED_LOW_BITS shl 1
    private const val CHANGED_MASK = (CHANGED_LOW_BITS or CHANGED_HIGH_BITS).inv()

    /** mutableStateOf(value) */
    @JvmStatic
    fun <T> s(value: T): l1_2 = l1_2(value)

    /** rememberUpdatedState(value): a remembered state that always holds the latest value. */
    @JvmStatic
    fun <T> A(value: T, composer: Composer): c1_2<T> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = MutableStateJoin(value)
            composer.updateRememberedValue(state)
        }
        state as MutableStateJoin<T>
        state.value = value
        return state
    }

    /** derivedStateOf(calculation) */
    @JvmStatic
    fun <T> i(calculation: Function0<T>): d3_2<T> = StateView(derivedStateOf(calculation))

    /** derivedStateOf(policy, calculation) */
    @JvmStatic
    fun <T> j(calculation: Function0<T>, policy: SnapshotMutationPolicy<*>): d3_2<T> =
        StateView(derivedStateOf(policy as SnapshotMutationPolicy<T>, calculation))

    /** The structural equality policy (read before derivedStateOf). */
    @JvmStatic
    fun y(): SnapshotMutationPolicy<Any?> = f_2.d

    /** snapshotFlow(block) */
    @JvmStatic
    fun <T> C(block: Function0<T>): Flow<T> = snapshotFlow(block)

    /** collectAsState() of a StateFlow: a remembered state updated by a collector effect keyed on the flow. */
    @JvmStatic
    fun <T> f(flow: StateFlow<T>, composer: Composer, changed: Int): d3_2<T> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = MutableStateJoin(flow.value)
            composer.updateRememberedValue(state)
        }
        state as MutableStateJoin<T>
        val collector: suspend CoroutineScope.() -> Unit = { flow.collect { state.value = it } }
        m0.g(flow, collector as Function2<CoroutineScope, Continuation<Unit>, Any?>, composer)
        return state
    }

    /** compositionLocalOf(defaultFactory) */
    @JvmStatic
    fun <T> g(defaultFactory: Function0<T>): e3_2<T> = e3_2(compositionLocalOf(defaultFactory = defaultFactory))

    /** CompositionLocalProvider(value, content) */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeBridge.provide(arrayOf(value), content, composer, changed)

    /** CompositionLocalProvider(*values, content) */
    @JvmStatic
    fun b(values: Array<out ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeBridge.provide(values, content, composer, changed)
}
