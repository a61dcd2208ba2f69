package app.feed

/**
 * A snapshotFlow block that reads a state (kind 2: its value), as ScopedTaskLambda kind 18 follows the
 * magnifier's target position with it.
 */
class SnapshotValueReader(private val state: x2.d3_2<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = state.value
}
