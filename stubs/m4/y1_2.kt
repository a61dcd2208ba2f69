// Stand-in: ui's GlobalSnapshotManager (internal there) under the minified name m4.y1_2: b = `sent`, whether an
// apply notification is already queued (app.bringintoview.ScopedTaskLambda kind 15 clears it before each pass).
package m4

import java.util.concurrent.atomic.AtomicBoolean

object y1_2 {
    @JvmField val b = AtomicBoolean(false)
}
