// Stand-in: Coil's DiskLruCache (internal to coil-base) under the readable name app.diskcache.DiskCache, around the
// first commit's own Entry and Snapshot (app/diskcache) and the app.editor.SyncGroup editor: entries of two values
// each, as files "<key>.<index>" in [directory] on [fileSystem], in least-recently-used order and trimmed to
// [maxSize] bytes on [dispatcher] after an edit. Unlike Coil's it keeps no journal: on first use the directory's
// complete entries (both clean files present) are read back and unfinished writes (".tmp" files) are deleted.
// hasJournalErrors is the flag Coil's journal writer sets on a write failure; with no journal here it is only kept
// for the callers that set it.
package app.diskcache

import app.editor.SyncGroup
import app.io.ActionLambda
import app.io.RecoveryKeyManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DiskCache(
    @JvmField val maxSize: Long,
    dispatcher: CoroutineDispatcher,
    @JvmField val fileSystem: RecoveryKeyManager,
    @JvmField val directory: ActionLambda,
) {
    @JvmField var hasJournalErrors = false

    private val lruEntries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + dispatcher.limitedParallelism(1))
    private var size = 0L
    private var initialized = false

    init {
        require(maxSize > 0L) { "maxSize <= 0" }
    }

    @Synchronized
    fun get(key: String): Snapshot? {
        initialize()
        return lruEntries[key]?.newSnapshot()
    }

    @Synchronized
    fun edit(key: String): SyncGroup? {
        initialize()
        var entry = lruEntries[key]
        // One editor at a time, and no edit while a snapshot of the entry is open.
        if (entry?.currentEditor != null || (entry != null && entry.lockCount != 0)) return null
        if (entry == null) {
            entry = Entry(this, key)
            lruEntries[key] = entry
        }
        return SyncGroup(this, entry).also { entry.currentEditor = it }
    }

    @Synchronized
    fun completeEdit(editor: SyncGroup, success: Boolean) {
        val entry = editor.entry
        check(entry.currentEditor === editor)
        // As Coil's: a value the editor wrote whose file is gone (the cache folder was cleared meanwhile) aborts the edit.
        val complete = success && (0 until 2).none { editor.written[it] && !fileSystem.exists(entry.dirtyFiles[it].path) }
        if (complete && !entry.zombie) {
            for (i in 0 until 2) {
                val dirty = entry.dirtyFiles[i].path
                val clean = entry.cleanFiles[i].path
                if (fileSystem.exists(dirty)) {
                    fileSystem.atomicMove(dirty, clean)
                } else if (!fileSystem.exists(clean)) {
                    // A value the editor did not write is stored empty, so the entry stays complete.
                    fileSystem.write(clean) {}
                }
                val oldLength = entry.lengths[i]
                val newLength = fileSystem.metadataOrNull(clean)?.size ?: 0L
                entry.lengths[i] = newLength
                size = size - oldLength + newLength
            }
        } else {
            for (i in 0 until 2) fileSystem.delete(entry.dirtyFiles[i].path, mustExist = false)
        }
        entry.currentEditor = null
        if (entry.zombie) {
            removeEntry(entry)
            return
        }
        if (complete || entry.readable) {
            entry.readable = true
        } else {
            lruEntries.remove(entry.key)
        }
        if (size > maxSize) cleanupScope.launch { synchronized(this@DiskCache) { trimToSize() } }
    }

    @Synchronized
    fun remove(key: String): Boolean {
        initialize()
        val entry = lruEntries[key] ?: return false
        removeEntry(entry)
        return true
    }

    /** Removes an entry, or marks it a zombie while a snapshot or an edit of it is open. */
    @Synchronized
    fun removeEntry(entry: Entry): Boolean {
        if (entry.lockCount > 0) entry.currentEditor?.detach()
        if (entry.lockCount > 0 || entry.currentEditor != null) {
            entry.zombie = true
            return true
        }
        for (i in 0 until 2) {
            fileSystem.delete(entry.cleanFiles[i].path, mustExist = false)
            size -= entry.lengths[i]
            entry.lengths[i] = 0L
        }
        lruEntries.remove(entry.key)
        return true
    }

    @Synchronized
    fun size(): Long {
        initialize()
        return size
    }

    private fun trimToSize() {
        while (size > maxSize) {
            val toEvict = lruEntries.values.firstOrNull { !it.zombie } ?: return
            removeEntry(toEvict)
        }
    }

    private fun initialize() {
        if (initialized) return
        initialized = true
        val dir = directory.path
        fileSystem.createDirectories(dir)
        val names = fileSystem.list(dir).map { it.name }
        for (name in names) {
            if (name.endsWith(".tmp")) fileSystem.delete(dir.resolve(name), mustExist = false)
        }
        val keys = names.filter { it.endsWith(".0") }.map { it.removeSuffix(".0") }
        for (key in keys) {
            if ("$key.1" !in names) continue
            val entry = Entry(this, key)
            for (i in 0 until 2) {
                entry.lengths[i] = fileSystem.metadataOrNull(entry.cleanFiles[i].path)?.size ?: 0L
                size += entry.lengths[i]
            }
            entry.readable = true
            lruEntries[key] = entry
        }
    }
}
