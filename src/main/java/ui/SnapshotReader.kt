package ui

import app.chat.ListDefaults

/**
 * A read of a list's place for snapshotFlow. Kind 6, a channel list's position watcher (AppTaskContinuation
 * case 17): the ChannelScrollPosition the list stands at, anchored on the post id [watched] holds (the same
 * snapshot ChannelScrollCollector keeps, ListDefaults.initialPosition).
 */
class SnapshotReader(private val listState: v1.e0_2, private val watched: x2.c1_2<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind != 6) throw UnsupportedOperationException("SnapshotReader($kind) is not joined")
        return ListDefaults.initialPosition(listState, watched)
    }
}
