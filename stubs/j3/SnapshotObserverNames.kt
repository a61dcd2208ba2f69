// Stand-in: runtime's SnapshotStateObserver under the minified name j3.c0_2, with the private members its apply
// observer (a pool case) reads under minified names: b = pendingChanges (an AtomicReference), b() = drainChanges,
// a = onChangedExecutor. They hand on to the real observer's own members.
package j3

import androidx.compose.runtime.snapshots.SnapshotStateObserver
import app.reflect.LibraryPrivates
import java.util.concurrent.atomic.AtomicReference

typealias c0_2 = SnapshotStateObserver

/** pendingChanges: the change sets applied but not yet drained. */
@Suppress("UNCHECKED_CAST")
val c0_2.b: AtomicReference<Any?> get() = LibraryPrivates.field(this, "pendingChanges") as AtomicReference<Any?>

/** drainChanges(): true when an applied change touches a read this observer keeps. */
fun c0_2.b(): Boolean = LibraryPrivates.call(this, "drainChanges") as Boolean

/** onChangedExecutor: where the observer's notifications run. */
@Suppress("UNCHECKED_CAST")
val c0_2.a: (Function0<Unit>) -> Unit get() = LibraryPrivates.field(this, "onChangedExecutor") as (Function0<Unit>) -> Unit
