// Stand-in: lifecycle-runtime / lifecycle-viewmodel (2.9) under the minified names the first commit uses
// (x_2 LifecycleOwner, q_2 Lifecycle, p_2 Lifecycle.State, o_2 Lifecycle.Event, w_2 LifecycleObserver,
// k_2 HasDefaultViewModelProviderFactory, k1_2 ViewModelStoreOwner, f1_2 ViewModelProvider.Factory,
// i1_2 ViewModelProvider); aliases of the real types, with the minified member names as extensions.
@file:JvmName("LifecycleNames")
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

typealias x_2 = LifecycleOwner
typealias q_2 = Lifecycle
typealias p_2 = Lifecycle.State
typealias o_2 = Lifecycle.Event
typealias w_2 = LifecycleObserver
typealias k_2 = HasDefaultViewModelProviderFactory
typealias k1_2 = ViewModelStoreOwner
typealias f1_2 = ViewModelProvider.Factory
typealias i1_2 = ViewModelProvider

/** LifecycleOwner.lifecycle */
fun LifecycleOwner.m(): Lifecycle = lifecycle

/** Lifecycle.currentState */
fun Lifecycle.u(): Lifecycle.State = currentState

/** Lifecycle.currentState, as a field read */
val Lifecycle.e: Lifecycle.State get() = currentState

/** Lifecycle.addObserver */
fun Lifecycle.t(observer: LifecycleObserver) = addObserver(observer)

/** Lifecycle.removeObserver */
fun Lifecycle.y(observer: LifecycleObserver) = removeObserver(observer)

/** Lifecycle.State.isAtLeast */
fun Lifecycle.State.a(state: Lifecycle.State): Boolean = isAtLeast(state)

/** HasDefaultViewModelProviderFactory.defaultViewModelProviderFactory */
fun HasDefaultViewModelProviderFactory.f(): ViewModelProvider.Factory = defaultViewModelProviderFactory

/** HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras */
fun HasDefaultViewModelProviderFactory.g(): CreationExtras = defaultViewModelCreationExtras

/** ViewModelStoreOwner.viewModelStore */
fun ViewModelStoreOwner.j(): ViewModelStore = viewModelStore

// The readable names the first commit's lifecycle copies (RepeatOnLifecycleBlock, LifecycleRegistryBase) use:
// CompletionCallbacks = Lifecycle.State, Event = Lifecycle.Event, CallManager3 = LifecycleEventObserver, NodeTree =
// LifecycleRegistry's observer map (arch-core's FastSafeIterableMap; inferred from the registry's other branches).
typealias CompletionCallbacks = Lifecycle.State
typealias Event = Lifecycle.Event
typealias CallManager3 = LifecycleEventObserver
typealias NodeTree = androidx.arch.core.internal.FastSafeIterableMap<Any?, Any?>

/**
 * repeatOnLifecycle's observer (the library's is an anonymous class, so its steps are written here): on [startEvent]
 * [block] is launched in [scope] under [mutex] (one run at a time) and kept in [job]; on [cancelEvent] that run is
 * cancelled; on ON_DESTROY the caller's wait ([continuation]) ends.
 */
class NotificationPostTask(
    private val startEvent: Lifecycle.Event?,
    private val job: kotlin.jvm.internal.Ref.ObjectRef<kotlinx.coroutines.Job?>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val cancelEvent: Lifecycle.Event?,
    private val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
    private val mutex: kotlinx.coroutines.sync.Mutex,
    private val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == startEvent) {
            job.element = scope.launch { mutex.withLock { coroutineScope { block() } } }
            return
        }
        if (event == cancelEvent) {
            job.element?.cancel()
            job.element = null
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
