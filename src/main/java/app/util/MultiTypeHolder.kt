/*
 * Holds one of several unrelated behaviours in a single class, chosen by the kind passed to the
 * primary constructor; each secondary constructor fixes the kind and decides what data and cursor
 * mean. Depending on the kind, data is key parameters for tag-checked decryption, a String scanned
 * with cursor as the position, a fixed array used as an object pool with cursor as the fill count,
 * a weak-reference bitmap map with cursor as a put counter, a byte buffer for a variable-length
 * integer reader, a lazily built codec array, or a WorkerHost whose step at index cursor is
 * completed. Each method casts data to the type its role needs, so a method must only be called on
 * an instance built for that role.
 */
package app.util

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import app.bitmap.BitmapEntry
import app.bitmap.CacheKey
import app.buffer.ByteBuffer2
import app.codec.Decryptor
import app.diskcache.OpaqueHolder
import app.dispatch3.CipherParamsBuilder
import app.events.Listener
import app.events.ListenerSource
import app.filter.ExistenceFilter
import app.io.DataReader
import app.ref.Reference2
import app.task.Executor2
import app.task.Step
import app.task.Task2
import app.text.SurrogatePairs
import app.worker.WorkerHost
import com.google.android.gms.internal.firebase_auth_api.e7_2
import com.google.android.gms.internal.firebase_auth_api.e_2
import com.google.android.gms.internal.firebase_auth_api.eg_2
import com.google.android.gms.internal.firebase_auth_api.g6_2
import com.google.android.gms.internal.firebase_auth_api.h7_2
import com.google.android.gms.internal.firebase_auth_api.kg_2
import com.google.android.gms.internal.firebase_auth_api.m4_2
import com.google.android.gms.internal.firebase_auth_api.n9_2
import com.google.android.gms.internal.firebase_auth_api.r3_2
import com.google.android.gms.internal.firebase_auth_api.u7_2
import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Shared implementation whose role is selected by [kind]. */
class MultiTypeHolder(var data: Any?, var cursor: Int, val kind: Int) : e7_2,
    ListenerSource, Decryptor {

    /**
     * Kind 2 sets cursor to params.a + params.b, the total key length that d() splits into an AES
     * part of params.a bytes and a second part of params.b bytes.
     */
    constructor(params: m4_2) : this(params, params.a + params.b, 2)

    /**
     * Returns cursor for every kind: a + b for kind 2, and params.a for kind 3 built from a g6_2.
     */
    override fun zza(): Int {
        return when (this.kind) {
            2 -> this.cursor
            else -> this.cursor
        }
    }

    override fun d(key: ByteArray, tagSize: Int, encryptedData: ByteArray): ByteArray {
        // Only kind 2 takes this path; every other kind falls through to the second path, which
        // expects data to be a g6_2.
        when (this.kind) {
            2 -> {
                // encryptedData starts with tagSize bytes that are dropped before decryption, so
                // shorter input is rejected before any slicing.
                if (encryptedData.size < tagSize) {
                    throw GeneralSecurityException("ciphertext too short")
                }

                val ciphertext = encryptedData.copyOfRange(tagSize, encryptedData.size)
                val params = this.data as m4_2
                // Key split example: with params.a = 16 and params.b = 32, bytes 0..15 become
                // aesKey and bytes 16..47 become iv; a key shorter than a + b makes copyOfRange
                // throw.
                val aesKey = key.copyOf(params.a)
                val iv = key.copyOfRange(params.a, params.a + params.b)

                val builder = CipherParamsBuilder(6, false).apply {
                    aesKeyBytes = null
                    macKeyBytes = null
                    idRequirement = null
                    parameters = params
                    aesKeyBytes = u7_2(e_2.a(aesKey), 3)
                    macKeyBytes = u7_2(e_2.a(iv), 3)
                }
                // The built parameters go to kg_2.a, and its b is called with the ciphertext and
                // r3_2.l0; the second path uses the same r3_2.l0 as the first input of its tag
                // computation.
                return kg_2.a(builder.build()).b(ciphertext, r3_2.l0)
            }
        }

        if (encryptedData.size < tagSize) {
            throw GeneralSecurityException("ciphertext too short")
        }

        val ciphertext = encryptedData.copyOfRange(tagSize, encryptedData.size)
        // Builds key data from the g6_2 held in data and the whole key, then an eg_2 from it,
        // whose b gives the AES key bytes, a the object that computes tags and c a header expected
        // at the start of the ciphertext.
        val keyData = h7_2(12).apply {
            c = null
            d = null
            b = this@MultiTypeHolder.data as g6_2
            c = u7_2(e_2.a(key), 3)
        }.d()

        val primitive = eg_2((keyData.s0.b as e_2).b(), keyData.t0)

        val keyBytes = primitive.b
        val blockCipherMode = primitive.a
        val aad = r3_2.l0

        // After the tagSize cut, the ciphertext is a header of c.size bytes, a 16-byte tag, then
        // the payload; for example, with a 5-byte header and 40 bytes, the tag is bytes 5..20 and
        // the payload is bytes 21..39 (19 bytes).
        if (ciphertext.size < primitive.c.size + 16) {
            throw GeneralSecurityException("Ciphertext too short.")
        }

        // The header check runs before any cipher work, so input that fails it never reaches the
        // Cipher.
        if (!n9_2.b(primitive.c, ciphertext)) {
            throw GeneralSecurityException("Decryption failed (OutputPrefix mismatch).")
        }

        val cipher = eg_2.f.get() as Cipher
        val headerSize = primitive.c.size
        val providedTag = ciphertext.copyOfRange(headerSize, headerSize + 16)
        // The tag is cloned before the top bit of bytes 8 and 12 is cleared, so providedTag keeps
        // the original bytes for the final comparison and only the masked copy becomes the IV.
        val gcmTag = providedTag.clone()
        gcmTag[8] = (gcmTag[8].toInt() and 0b01111111).toByte()
        gcmTag[12] = (gcmTag[12].toInt() and 0b01111111).toByte()

        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        // Mode 2 is Cipher.DECRYPT_MODE; the payload is decrypted before the tag is checked, and
        // output is released only after that check passes.
        cipher.init(2, secretKeySpec, IvParameterSpec(gcmTag))
        val payloadOffset = primitive.c.size + 16
        val payloadLength = ciphertext.size - payloadOffset
        val result = cipher.doFinal(ciphertext, payloadOffset, payloadLength)

        // When the cipher returns null for an empty payload and the java.vendor property is "The
        // Android Project", an empty array is used instead, so output is not null in that case.
        val isAndroid = payloadLength == 0 && result == null && "The Android Project" == System.getProperty("java.vendor")
        val output = if (isAndroid) ByteArray(0) else result

        // The tag is recomputed over two inputs in order: r3_2.l0, then the decrypted output.
        val inputs = arrayOf(aad, output)
        val heads = blockCipherMode

        val computedTag = if (inputs.size == 0) {
            heads.i(16, eg_2.e)
        } else {
            // The running value starts as heads.i over eg_2.d; each input except the last is
            // folded in with r3_2.M, using r3_2.b0 of the running value and heads.i of that input,
            // and a null input counts as empty.
            var mac = heads.i(16, eg_2.d)
            var i = 0

            while (i < inputs.size - 1) {
                val input = inputs[i] ?: ByteArray(0)
                mac = r3_2.M(r3_2.b0(mac), heads.i(16, input))
                i++
            }

            val lastInput = inputs[inputs.size - 1]!!
            // A last input of 16 bytes or more gets the running value XORed into its final bytes;
            // for example, with 20 bytes and a 16-byte value the offset is 4, so bytes 4..19
            // change.
            val lastBlock = if (lastInput.size >= 16) {
                if (lastInput.size < mac.size) {
                    throw IllegalArgumentException("xorEnd requires a.length >= b.length")
                }

                val offset = lastInput.size - mac.size
                val xored = lastInput.copyOf(lastInput.size)

                for (j in mac.indices) {
                    xored[offset + j] = (xored[offset + j].toInt() xor mac[j].toInt()).toByte()
                }

                xored
            } else {
                if (lastInput.size >= 16) {
                    throw IllegalArgumentException("x must be smaller than a block.")
                }

                // A last input shorter than 16 bytes is padded to 16 with 0x80 right after its
                // data and zeros after that, then combined with r3_2.b0 of the running value
                // through r3_2.M.
                val padded = lastInput.copyOf(16)
                padded[lastInput.size] = 128.toByte()
                r3_2.M(padded, r3_2.b0(mac))
            }

            heads.i(16, lastBlock)
        }
        // Decrypted bytes are returned only when the stored and recomputed tags match; otherwise
        // AEADBadTagException is thrown and output is discarded.
        val isTagValid = MessageDigest.isEqual(providedTag, computedTag)
        if (isTagValid) {
            return output
        }
        throw AEADBadTagException("Integrity check failed.")
    }

    fun isPresent(): Boolean {
        return (this.data as Reference2?) != null
    }

    fun onReset() {
        return
    }

    fun isReady(): Boolean {
        return true
    }

    fun getCodecCount(): Int {
        // Builds the array on first use from a MediaCodecList whose kind constant is cursor, and
        // caches it in data; getCodecInfo shares the same cache.
        var infos = this.data as Array<MediaCodecInfo>?
        if (infos == null) {
            val codecList = MediaCodecList(this.cursor)
            this.data = codecList.codecInfos
            infos = this.data as Array<MediaCodecInfo>
        }
        return infos.size
    }

    /**
     * Packs a code point and its UTF-16 length into one Int, with cursor as the exclusive end: 'A'
     * gives 65 shl 3 or 1 = 521, and an index at or past cursor gives -8, which is code point -1
     * and length 0.
     */
    fun codePointFlagsAt(index: Int): Int {
        val codePoint = if (index < this.cursor) {
            Character.codePointAt(this.data as CharSequence, index)
        } else {
            return -8
        }

        return codePoint shl 3 or Character.charCount(codePoint)
    }

    /**
     * Reads the code point at cursor without moving; nextCodePoint is the form that advances.
     */
    fun peekCodePoint(): Int {
        val text = this.data as String
        return text.codePointAt(this.cursor)
    }

    fun hasMore(): Boolean {
        val text = this.data as String
        // cursor counts UTF-16 units, not code points.
        return this.cursor < text.length
    }

    fun matchesChar(char: Char): Boolean {
        val text = this.data as String
        // Compares one UTF-16 unit, so it throws when cursor is at or past the end of the text.
        return text[this.cursor] == char
    }

    fun remainingStartsWith(prefix: String): Boolean {
        return this.getRemainingString().startsWith(prefix)
    }

    fun onRangeChanged(start: Int, end: Int) {
    }

    fun setDuration(frameLength: Long) {
        // empty
    }

    fun getCodecInfo(index: Int): MediaCodecInfo {
        var array = this.data as Array<MediaCodecInfo>?
        if (array == null) {
            val codecs = MediaCodecList(this.cursor)
            array = codecs.codecInfos
            this.data = array
        }
        return array[index]
    }

    fun isCodecFeatureRequired(featureName: String, info: MediaCodecInfo.CodecCapabilities): Boolean {
        return info.isFeatureRequired(featureName)
    }

    /**
     * Advances past the whole code point, so a supplementary character moves cursor by 2.
     */
    fun nextCodePoint(): Int {
        val text = this.data as String
        val codePoint = text.codePointAt(this.cursor)
        this.cursor += Character.charCount(codePoint)
        return codePoint
    }

    fun getCharClassAt(index: Int): Int {
        val text = this.data as CharSequence
        // A neighbour outside the text is passed as -1: index 0 has no previous code point, and
        // index == length has no next one.
        val prevCodePoint = if (index > 0 && index <= text.length) {
            Character.codePointBefore(text, index)
        } else {
            -1
        }

        val nextCodePoint = if (index < text.length) {
            Character.codePointAt(text, index)
        } else {
            -1
        }

        return SurrogatePairs.classify(prevCodePoint, nextCodePoint)
    }

    fun isCodecFeatureSupported(
        featureName: String,
        mimeType: String,
        info: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        return info.isFeatureSupported(featureName)
    }

    fun skip(count: Int) {
        // Has no bounds check; a cursor moved past the end makes later reads throw.
        this.cursor += count
    }

    override fun registerListener(listener: Listener) {
        val holder = this.data as WorkerHost
        holder.listeners.add(listener)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 7 prints the unread text; kind 8 prints cursor as the count.
            7 -> this.getRemainingString()
            8 -> "ExistenceFilter{count=${this.cursor}, unchangedNames=${this.data as ExistenceFilter}}"
            else -> super.toString()
        }
    }

    fun release(obj: Any) {
        // Pool slots 0 until cursor are occupied; releasing an object already among them throws,
        // and once the array is full the object is dropped without error.
        val pool = this.data as Array<Any?>
        var i = 0

        while (i < this.cursor) {
            if (pool[i] === obj) {
                throw IllegalStateException("Already in the pool!")
            }
            i++
        }

        if (this.cursor < pool.size) {
            pool[this.cursor++] = obj
        }
    }

    fun acquire(): Any? {
        val array = this.data as Array<Any?>
        // Last in, first out; the slot is nulled so the pool keeps no reference to a handed-out
        // object.
        return if (this.cursor > 0) {
            val index = --this.cursor
            val res = array[index]
            array[index] = null
            res
        } else {
            null
        }
    }

    fun putBitmap(key: CacheKey, bitmap: Bitmap, dependencies: Map<*, *>, timestamp: Int) {
        synchronized(this) {
            // Keeps one list per key, newest timestamp first; for example, timestamps [9, 5, 2]
            // plus a new 5 skip 9, stop at the old 5 and insert before it, giving [9, 5new, 5, 2],
            // unless that old 5 holds the same bitmap, which is then replaced.
            val cache = this.data as LinkedHashMap<CacheKey, ArrayList<BitmapEntry>>
            var entries = cache[key]
            if (entries == null) {
                entries = ArrayList<BitmapEntry>()
                cache[key] = entries
            }

            val id = System.identityHashCode(bitmap)
            val entry = BitmapEntry(id, WeakReference(bitmap), dependencies, timestamp)

            // Entries stay ordered by descending timestamp.
            var i = 0
            while (true) {
                if (i >= entries.size) {
                    entries.add(entry)
                    break
                }

                val currentEntry = entries[i]
                if (timestamp < currentEntry.timestamp) {
                    i++
                    continue
                }

                if (currentEntry.identityHash == id && currentEntry.bitmapRef.get() === bitmap) {
                    entries[i] = entry
                } else {
                    entries.add(i, entry)
                }
                break
            }

            // cursor counts puts since the last sweep; the post-increment means the sweep runs on
            // the 11th put, and removeStaleBitmaps then resets cursor to 0.
            if (this.cursor++ >= 10) {
                this.removeStaleBitmaps()
            }
        }
    }

    fun getRemainingString(): String {
        val substring = (this.data as String).substring(this.cursor)
        return substring
    }

    fun substringBetween(start: Int): String {
        // Returns the text consumed since start; a start greater than cursor throws.
        return (this.data as String).substring(start, this.cursor)
    }

    fun completeStep() {
        // cursor is the index of the step being completed; the whole update runs under the tracker
        // lock, so marking done and computing allDone happen together.
        val holder = this.data as WorkerHost
        val stepIndex = this.cursor
        val tracker = holder.tracker

        synchronized(tracker) {
            val steps = tracker.steps as ArrayList<*>
            (steps[stepIndex] as Step).done = true

            var i = 0
            var allDone = true
            while (i < steps.size) {
                if (!(steps[i] as Step).done) {
                    allDone = false
                    break
                }
                i++
            }
            tracker.allDone = allDone

            // Only while step 0 has nothing pending does completing step 0 start the next step, or
            // an all-done tracker finish its owner, which resolves it when the owner queue is
            // empty or otherwise processes what is queued.
            if ((steps[0] as Step).pending.isEmpty()) {
                if (stepIndex == 0) {
                    tracker.startNext()
                }
                if (allDone) {
                    val owner = (tracker.owner as OpaqueHolder).value as WorkerHost
                    owner.finished = true
                    if (owner.queue.isEmpty()) {
                        owner.resolver.finish()
                    } else {
                        owner.processPending()
                    }
                    return
                }
            }

            // Reached when not everything finished; for a non-zero step with exactly one pending
            // item, a Task2 for the tracker is submitted to the executor.
            if (stepIndex != 0 && (steps[stepIndex] as Step).pending.size == 1) {
                (tracker.executor as Executor2).execute(Task2(tracker, 2))
            }
        }
    }

    // Drops entries whose bitmaps have been garbage collected.
    fun removeStaleBitmaps() {
        this.cursor = 0

        val iterator = (this.data as LinkedHashMap<CacheKey, ArrayList<BitmapEntry>>)
            .values
            .iterator()

        while (iterator.hasNext()) {
            val entries = iterator.next()

            // A list of zero or one entry drops its key when it is empty or its bitmap was
            // collected.
            if (entries.size <= 1) {
                val entry = entries.firstOrNull()
                val bitmap = entry?.bitmapRef?.get()

                if (bitmap == null) {
                    iterator.remove()
                }

                continue
            }

            var size = entries.size
            var count = 0
            var removed = 0

            while (count < size) {
                // Subtracting removed keeps the index on the right element after shifts: for
                // [live, dead, dead, live], counts 1 and 2 both remove at index 1, and count 3
                // keeps the last live entry, leaving two.
                val index = count - removed
                val entryBitmap = entries[index].bitmapRef.get()

                if (entryBitmap == null) {
                    entries.removeAt(index)
                    removed++
                }

                count++
            }

            // A key whose entries were all collected is removed from the map.
            if (entries.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Kind 8 keeps the count in cursor and the filter in data, both only for toString.
     */
    constructor(count: Int, unchangedNames: ExistenceFilter) : this(unchangedNames, count, 8)

    constructor(params: g6_2) : this(params, params.a, 3)

    /**
     * Kind 5 sets cursor to 255 with null data, kind 9 creates the bitmap map, and kind 11 creates
     * the 8-byte buffer that readVarLong fills; any other kind keeps null data and cursor 0.
     */
    public constructor(kind: Int, marker: Byte) : this(null as? Any, 0, kind) {
        when (this.kind) {
            5 -> {
                this.cursor = 255
                this.data = null as? Any
            }
            9 -> this.data = LinkedHashMap<CacheKey, ArrayList<BitmapEntry>>()
            11 -> this.data = ByteBuffer2(8)
        }
    }

    /**
     * Kind 12 sets cursor to 1 when either flag is true, else 0, and leaves data null.
     */
    public constructor(first: Boolean, second: Boolean) : this(
        null as? Any,
        if ((first || second)) 1 else 0,
        12
    )

    public constructor(maxPoolSize: Int) : this(null as? Any, 0, 0) {
        // The range test holds only when maxPoolSize >= 1; for 0 the range 1..0 is empty, so the
        // constructor throws.
        val isPositive = IntRange(1, maxPoolSize).contains(maxPoolSize)
        if (isPositive) {
            val pool = arrayOfNulls<Any>(maxPoolSize)
            this.data = pool
        } else {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    fun readVarLong(input: DataReader): Long {
        val buffer = this.data as ByteBuffer2
        input.readFully(buffer.data, 0, 1, false)
        val firstByte = buffer.data[0].toInt() and 255
        // A zero first byte returns Long.MIN_VALUE and leaves cursor unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }

        // The leading zero bits of the first byte give the number of extra bytes.
        var mask = 128
        var additionalBytes = 0

        // The first byte is non-zero, so the loop stops at its highest set bit after at most 7
        // shifts, and 1 + 7 bytes fit the 8-byte buffer.
        while (firstByte and mask == 0) {
            mask = mask shr 1
            additionalBytes++
        }

        // Clears the marker bit and reads the remaining bytes big-endian: 0x41 then 0x02 gives 1
        // after masking, then 2 + (1 shl 8) = 258.
        var value = (firstByte and mask.inv()).toLong()
        input.readFully(buffer.data, 1, additionalBytes, false)

        for (i in 0 until additionalBytes) {
            value = ((buffer.data[i + 1].toInt() and 255).toLong() + (value shl 8))
        }

        // cursor accumulates the total bytes consumed across calls.
        this.cursor += additionalBytes + 1
        return value.toLong()
    }
}
