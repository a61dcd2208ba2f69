// Stand-in: the type of Composer.Empty under the minified name x2.f_2 (see x2.o_2 and x2.EmptySlot); its
// static d is the structural equality mutation policy (R8 merged both into this class). An interface
// that the invented marker types of readable callers share.
package x2

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

interface f_2 : app.state2.ComposerEmpty, app.state2.EmptyMarker, app.state2.EmptyValue, state.EmptyMarker {
    companion object {
        @JvmField val d: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }
}
