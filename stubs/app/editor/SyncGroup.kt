// Stand-in: Coil's DiskLruCache.Editor under the readable name app.editor.SyncGroup: the editor of one
// app.diskcache.Entry of an app.diskcache.DiskCache. file(index) is the value's dirty file, written by the caller;
// complete(true) commits the written files as the entry's values, complete(false) drops them.
package app.editor

import app.diskcache.DiskCache
import app.diskcache.Entry
import app.diskcache.Snapshot
import app.io.ActionLambda

class SyncGroup(@JvmField val cache: DiskCache, @JvmField val entry: Entry) {
    /** Which values this editor has handed out a file for. */
    @JvmField val written = BooleanArray(2)
    private var closed = false

    fun file(index: Int): ActionLambda = synchronized(cache) {
        check(!closed) { "editor is closed" }
        written[index] = true
        val file = entry.dirtyFiles[index]
        file.path.parent?.let { cache.fileSystem.createDirectories(it) }
        if (!cache.fileSystem.exists(file.path)) cache.fileSystem.write(file.path) {}
        file
    }

    fun commit() = complete(true)

    fun commitAndGet(): Snapshot? = synchronized(cache) {
        commit()
        cache.get(entry.key)
    }

    fun abort() = complete(false)

    fun complete(success: Boolean) {
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            if (entry.currentEditor === this) cache.completeEdit(this, success)
            closed = true
        }
    }

    /** The entry is removed while this editor is open: it becomes a zombie, dropped once the edit ends. */
    fun detach() {
        if (entry.currentEditor === this) entry.zombie = true
    }
}
