/*
 * Checks three shared helpers through their public calls: the compact count formatter, the action
 * queue that holds upload-waiting items until drained, and the disk cache, whose entries are
 * written through an editor as two files each.
 */
package com.quatetix.messenger.uikit

import app.chat.ActionQueue
import app.chat.CompactNumberFormatter
import app.diskcache.DiskCache
import app.io.ActionLambda
import app.io.RecoveryKeyManager
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.file.Files

/**
 * Shared pieces the screens rest on: short counts, the send queue that waits for uploads, and the disk cache's
 * entries and snapshots (lock count, zombies, missing files).
 */
class UikitRulesTest {

    @Test
    fun countsRoundHalfUpAndCarryIntoTheNextUnit() {
        // Negative counts come out as "0" rather than with a sign.
        assertEquals("0", CompactNumberFormatter.format(-5))
        assertEquals("999", CompactNumberFormatter.format(999))
        // 1,250 is 1.25K, and the half rounds up to 1.3K; 2,000 gives "2K" with no ".0".
        assertEquals("1.3K", CompactNumberFormatter.format(1_250))
        assertEquals("2K", CompactNumberFormatter.format(2_000))
        // 999,999 is 999.999K, which rounds to 1000K and so carries into the next unit as 1M;
        // 999,950,000 carries the same way into 1B.
        assertEquals("1M", CompactNumberFormatter.format(999_999))
        assertEquals("1B", CompactNumberFormatter.format(999_950_000))
        // T is the largest unit: 5×10^18 stays in T as 5000T.
        assertEquals("5000T", CompactNumberFormatter.format(5_000_000_000_000_000))
    }

    @Test
    fun itemsWaitingForAnUploadHoldBackLaterOnesUntilDrained() {
        val ran = mutableListOf<String>()
        val queue = ActionQueue()
        // The first upload-waiting item runs at once; "second" is held behind it, while the
        // non-waiting text item still runs immediately.
        queue.enqueue("photo", true) { ran += "photo" }
        queue.enqueue("second", true) { ran += "second" }
        queue.enqueue(null, false) { ran += "text" }
        assertEquals(listOf("photo", "text"), ran)
        queue.enqueue("third", true) { ran += "third" }
        // Each drain releases one held item in order: first "second", then "third".
        queue.drain()
        assertEquals(listOf("photo", "text", "second"), ran)
        queue.drain()
        assertEquals(listOf("photo", "text", "second", "third"), ran)
    }

    @Test
    fun removingByKeyDropsOnlyThatQueuedItem() {
        val ran = mutableListOf<String>()
        val queue = ActionQueue()
        queue.enqueue("a", true) { ran += "a" }
        queue.enqueue("b", true) { ran += "b" }
        queue.enqueue("c", true) { ran += "c" }
        // removeByKey returns whether a queued item had that key.
        assertFalse(queue.removeByKey("missing"))
        assertTrue(queue.removeByKey("b"))
        queue.drain()
        assertEquals(listOf("a", "c"), ran)
    }

    /**
     * JUnit builds a new instance per test, so each test gets a fresh temp directory and its own
     * lazily built cache.
     */
    private val dir = Files.createTempDirectory("cache").toFile().toOkioPath()
    private val fs = RecoveryKeyManager(FileSystem.SYSTEM)
    private val cache by lazy { DiskCache(1_000_000, Dispatchers.IO, fs, ActionLambda(dir)) }

    private fun put(key: String) {
        val editor = cache.edit(key)!!
        for (i in 0..1) fs.write(editor.file(i).path) { writeUtf8("v$i") }
        editor.commit()
    }

    @Test
    fun anEntryRemovedWhileReadStaysUntilItsLastSnapshotCloses() {
        put("k")
        val first = cache.get("k")!!
        val second = cache.get("k")!!
        assertTrue(cache.remove("k"))
        assertNull(cache.get("k"))
        first.close()
        first.close()
        // Closing one snapshot twice counts once: the other reader still holds the files.
        assertTrue(fs.exists(dir / "k.0"))
        second.close()
        assertFalse(fs.exists(dir / "k.0"))
    }

    @Test
    fun anEntryWithAMissingFileIsDroppedAndNotServed() {
        put("k")
        assertNotNull(cache.get("k")?.also { it.close() })
        fs.delete(dir / "k.1")
        assertNull(cache.get("k"))
        // Dropping the entry also deletes its remaining file k.0.
        assertFalse(fs.exists(dir / "k.0"))
        // No snapshot while an edit is open.
        put("j")
        val editor = cache.edit("j")!!
        assertNull(cache.get("j"))
        editor.abort()
        assertNotNull(cache.get("j"))
    }
}
