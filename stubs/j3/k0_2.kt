// Stand-in: the runtime's StateObjectImpl under the minified name j3.k0_2, with isReadIn(ReaderKind) as d(kind)
// (kind 1 = Composition, 2 = SnapshotStateObserver, 4 = SnapshotFlow): whether a reader of that kind read it.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package j3

import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl

typealias k0_2 = StateObjectImpl

/** isReadIn(ReaderKind(kind)). */
fun StateObjectImpl.d(kind: Int): Boolean = isReadIn(ReaderKind(kind))
