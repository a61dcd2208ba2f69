// Stand-in: the runtime's Recomposer under the minified name x2.c2_2, with the private members its recomposition
// runner reads (the pool app.story.AppTaskContinuation case 22 is Recomposer.recompositionRunner's body; chat's
// ActionPairHandler its apply observer): c = stateLock, e = closeCause, u = _state, d = runnerJob, y() =
// deriveStateLocked, y = recomposerInfo, D() = knownCompositionsLocked, companion z = _runningRecomposers. The
// runtime keeps them private: read by reflection. x2.b2_2 is the runner's block, x2.y0 the MonotonicFrameClock,
// x2.a2_2(block, clock, null, 0) the runner's `coroutineScope { block(parentFrameClock) }` step. Kotlin callers
// import the members (import x2.c ...).
package x2

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.Recomposer
import app.reflect.LibraryPrivates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

typealias c2_2 = Recomposer

typealias b2_2 = suspend CoroutineScope.(MonotonicFrameClock) -> Unit

typealias y0 = MonotonicFrameClock

val Recomposer.c: Any get() = LibraryPrivates.field(this, "stateLock")!!

val Recomposer.e: Throwable? get() = LibraryPrivates.field(this, "closeCause") as Throwable?

@Suppress("UNCHECKED_CAST")
val Recomposer.u: MutableStateFlow<Recomposer.State> get() = LibraryPrivates.field(this, "_state") as MutableStateFlow<Recomposer.State>

var Recomposer.d: Job?
    get() = LibraryPrivates.field(this, "runnerJob") as Job?
    set(value) = LibraryPrivates.setField(this, "runnerJob", value)

/** deriveStateLocked(): the state from the runner and pending work; the continuation to resume when work came in. */
fun Recomposer.y(): Any? = LibraryPrivates.call(this, "deriveStateLocked")

val Recomposer.y: Any get() = LibraryPrivates.field(this, "recomposerInfo")!!

@Suppress("UNCHECKED_CAST")
fun Recomposer.D(): List<ControlledComposition> = LibraryPrivates.call(this, "knownCompositionsLocked") as List<ControlledComposition>

@Suppress("UNCHECKED_CAST")
val Recomposer.Companion.z: MutableStateFlow<Any?>
    get() = Recomposer::class.java.getDeclaredField("_runningRecomposers").apply { isAccessible = true }.get(null) as MutableStateFlow<Any?>

class a2_2(
    private val block: b2_2,
    private val clock: MonotonicFrameClock,
    @Suppress("unused") private val continuation: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = block(scope, clock)
}

/** snapshotInvalidations: the applied states the runner has yet to check (ActionPairHandler kind 4 adds to it). */
@Suppress("UNCHECKED_CAST")
val Recomposer.h: androidx.collection.MutableScatterSet<Any?>
    get() = LibraryPrivates.field(this, "snapshotInvalidations") as androidx.collection.MutableScatterSet<Any?>

/** add(element) of snapshotInvalidations. */
fun <E> androidx.collection.MutableScatterSet<E>.d(element: E): Boolean = add(element)
