/*
 * Runs actions in order, holding queued ones behind any action that waits for an upload until
 * drain() lifts the pause. enqueue and drain share the pending deque and the draining flag.
 */
package app.chat

import java.util.ArrayDeque

class ActionQueue {
    val pending = ArrayDeque<QueuedItem>()
    var draining = false

    /**
     * Rebuilds the deque without matching items, keeping their order, and returns false when no
     * item had that key.
     */
    fun removeByKey(key: String): Boolean {
        val updated = pending.filterNot { it.key == key }

        if (updated.size == pending.size) {
            return false
        }

        pending.clear()
        pending.addAll(updated)
        return true
    }

    /**
     * Clears the pause, then runs items front to back, stopping right after the first one that
     * waits for an upload.
     */
    fun drain() {
        draining = false
        while (!draining && pending.isNotEmpty()) {
            val next = pending.removeFirst()
            draining = next.waitsForUpload
            next.action()
        }
    }

    fun enqueue(
        key: String?,
        waitsForUpload: Boolean,
        action: () -> Unit,
    ) {
        if (!waitsForUpload) {
            action()
            return
        }

        pending.addLast(QueuedItem(key, waitsForUpload, action))
        // Unlike drain(), a pause left by an earlier item stays in effect
        while (!draining && pending.isNotEmpty()) {
            val next = pending.removeFirst()
            draining = next.waitsForUpload
            next.action()
        }
    }
}
