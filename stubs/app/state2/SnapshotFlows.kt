// Stand-in: snapshotFlow under the readable holder app.state2.SnapshotFlows.
package app.state2

import kotlinx.coroutines.flow.Flow

object SnapshotFlows {
    @JvmStatic fun <T> of(block: Function0<T>): Flow<T> = x2.j_2.C(block)
}
