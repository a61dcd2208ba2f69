/*
 * Fetches an app update's APK into the cache and checks it against the published SHA-256 before
 * returning it. downloadApk reuses a finished file whose size matches, promotes a complete part
 * file, or else calls downloadInChunks. That function appends ranged responses to the part file,
 * retries each chunk with growing pauses and promotes the part file once it is complete.
 * onProgress gets the absolute bytes written and the expected total. Failures surface as
 * IOException; a hash mismatch deletes the APK, and exhausted retries delete both files.
 */
package app.imageloader

import android.content.Context
import app.update.UpdateDownloader
import app.update.UpdateInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import okhttp3.Request

@Throws(IOException::class)
fun downloadApk(
    context: Context,
    update: UpdateInfo,
    onProgress: (downloaded: Long, total: Long) -> Unit,
): File {
    // Every file for an update lives in cacheDir/app_updates under a name keyed by versionCode, so
    // a later call for the same version can resume or reuse it.
    val cacheDir =
        context.cacheDir
            .resolve("app_updates")
            .apply { mkdirs() }

    val apkFile = cacheDir.resolve("Quillora-${update.versionCode}.apk")
    // This part file is only ever deleted here; downloads go to chunkedTempFile.
    val tempFile = cacheDir.resolve("Quillora-${update.versionCode}.apk.part")
    val chunkedTempFile = cacheDir.resolve("Quillora-${update.versionCode}.chunked.apk.part")

    // Clean up possible stale files
    if (tempFile.exists()) {
        tempFile.delete()
    }

    // If cached APK exists and matches size (when known), reuse it
    if (apkFile.exists() && (update.apkSizeBytes <= 0 || apkFile.length() == update.apkSizeBytes)) {
        // Reported as complete at once; with an unknown size, the file's own length is used as the
        // total.
        onProgress(apkFile.length(), if (update.apkSizeBytes > 0) update.apkSizeBytes else apkFile.length())
    } else {
        apkFile.delete()
        // A part file longer than the known size can't be resumed, so it is dropped. Example:
        // apkSizeBytes of 10 MiB and a 12 MiB part file mean a restart from byte 0.
        if (chunkedTempFile.length() > update.apkSizeBytes && update.apkSizeBytes > 0) {
            chunkedTempFile.delete()
        }

        // With an unknown size the chunk loop always runs, resuming from any bytes already in the
        // part file. With a known size, a part file of exactly that length is promoted without a
        // request.
        if (update.apkSizeBytes <= 0 || chunkedTempFile.length() != update.apkSizeBytes) {
            // Download to the chunked part file, then move it to the final APK file
            downloadInChunks(update, chunkedTempFile, apkFile, onProgress)
        } else {
            UpdateDownloader.promote(chunkedTempFile, apkFile)
        }
    }

    // A blank sha256 skips verification. Otherwise the whole file is hashed in 256 KiB reads, a
    // reused cached file included.
    if (update.sha256.isNotBlank()) {
        val expectedHash = update.sha256.lowercase(Locale.US)
        val digest = MessageDigest.getInstance("SHA-256")
        FileInputStream(apkFile).use { input ->
            val buffer = ByteArray(262144)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                digest.update(buffer, 0, read)
            }
        }
        val hash = digest.digest()
        val hex = StringBuilder(hash.size * 2)
        for (byte in hash) {
            // Each byte becomes two lowercase hex digits, high nibble first, to match the
            // lowercased expected hash; byte 0xA3 gives "a3".
            hex.append("0123456789abcdef"[(byte.toInt() and 0xff) ushr 4])
            hex.append("0123456789abcdef"[byte.toInt() and 0xf])
        }
        if (hex.toString() != expectedHash) {
            apkFile.delete()
            throw IOException("Downloaded update could not be verified.")
        }
    }

    return apkFile
}

/**
 * Downloads the update in ranged 4 MiB chunks, appending to [chunkedTempFile].
 * Each chunk is attempted up to 8 times before the download is abandoned.
 */
@Throws(IOException::class)
private fun downloadInChunks(
    update: UpdateInfo,
    chunkedTempFile: File,
    apkFile: File,
    onProgress: (downloaded: Long, total: Long) -> Unit,
) {
    val expectedSize = update.apkSizeBytes
    val sizeKnown = expectedSize > 0L
    var lastError: IOException? = null
    var reachedEnd = false
    // With a known size the loop ends once the part file reaches it. With an unknown size, only
    // the reachedEnd break or a return ends it.
    while (!sizeKnown || chunkedTempFile.length() < expectedSize) {
        var chunkDone = false
        var attempt = 0
        while (attempt < 8) {
            // Each attempt resumes from the current part-file length, so bytes that a failed
            // attempt did write are kept, not fetched again.
            val start = chunkedTempFile.length().coerceAtLeast(0L)
            if (sizeKnown && start == expectedSize) {
                UpdateDownloader.promote(chunkedTempFile, apkFile)
                return
            }
            val end =
                if (sizeKnown) {
                    // Ranges are inclusive and at most 4194304 bytes long, and the last known-size
                    // chunk is cut at expectedSize - 1. Example: expectedSize 10,000,000 and start
                    // 8,388,608 give end 9,999,999.
                    minOf(expectedSize - 1L, start + 4194303L)
                } else {
                    start + 4194303L
                }
            // Asks for unencoded bytes so that range offsets are file offsets, and asks that no
            // cached copy or kept-alive connection be used.
            val request =
                Request.Builder()
                    .url(update.apkUrl)
                    .header("Accept-Encoding", "identity")
                    .header("Cache-Control", "no-cache")
                    .header("Connection", "close")
                    .header("Range", "bytes=$start-$end")
                    .build()
            try {
                val response = UpdateDownloader.httpClient.newCall(request).execute()
                val finished =
                    response.use {
                        val code = response.code
                        // 416 means the range starts past the file's end. With a known size it is
                        // accepted only when the part file is already complete; with an unknown
                        // size, when anything was downloaded. The part file is then promoted as
                        // the whole APK.
                        if (code == 416 && (if (sizeKnown) start == expectedSize else start > 0L)) {
                            UpdateDownloader.promote(chunkedTempFile, apkFile)
                            return@use true
                        }
                        if (!response.isSuccessful) {
                            throw IOException("Update download failed ($code).")
                        }
                        // A non-206 answer to a resumed request would resend the file from byte 0,
                        // which can't be appended, so the part file is dropped and the attempt
                        // fails.
                        if (start > 0L && code != 206) {
                            chunkedTempFile.delete()
                            throw IOException("Update server did not resume the download.")
                        }
                        if (code == 206) {
                            val contentRange = response.header("Content-Range") ?: ""
                            val rangeStart =
                                Regex("bytes\\s+(\\d+)-\\d+/(?:\\d+|\\*)", RegexOption.IGNORE_CASE)
                                    .matchEntire(contentRange)
                                    ?.groupValues
                                    ?.getOrNull(1)
                                    ?.toLongOrNull()
                            // Content-Range must start exactly at the requested offset; otherwise
                            // the appended bytes would land at the wrong place in the file.
                            if (rangeStart == null || rangeStart != start) {
                                throw IOException("Update server returned an invalid download range.")
                            }
                        }
                        val body = response.body ?: throw IOException("Update file is empty.")
                        val buffer = ByteArray(262144)
                        // This caps the copy at the requested range, so extra body bytes beyond
                        // the range are never written. A 200 carries the whole file, so it is
                        // copied in full.
                        var remaining = if (code == 200) Long.MAX_VALUE else end - start + 1L
                        onProgress(start, expectedSize)
                        body.byteStream().use { input ->
                            FileOutputStream(chunkedTempFile, true).use { output ->
                                var written = start
                                while (remaining > 0L) {
                                    // Reads never exceed what remains of the range: a 4194304-byte
                                    // range is copied in reads of at most 262144 bytes, at least
                                    // 16 of them.
                                    val read = input.read(buffer, 0, minOf(262144L, remaining).toInt())
                                    if (read == -1) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                    written += read
                                    remaining -= read
                                    onProgress(written, expectedSize)
                                }
                            }
                        }
                        // A body that added no bytes counts as a failed attempt, not a finished
                        // chunk.
                        if (chunkedTempFile.length() <= start) {
                            throw IOException("Update download made no progress.")
                        }
                        // With a known size this can only follow a 200, because 206 copies are
                        // capped at end, which is at most expectedSize - 1.
                        if (sizeKnown && chunkedTempFile.length() > expectedSize) {
                            chunkedTempFile.delete()
                            throw IOException("Update download exceeded the expected size.")
                        }
                        // With an unknown size, a 200 or a short chunk marks the end of the file.
                        if (!sizeKnown && (code == 200 || chunkedTempFile.length() < end + 1L)) {
                            reachedEnd = true
                        }
                        // Otherwise a short chunk counts as a failed attempt and is retried from
                        // the new file length.
                        if (!reachedEnd && chunkedTempFile.length() < end + 1L) {
                            throw IOException("Update chunk was interrupted.")
                        }
                        chunkDone = true
                        false
                    }
                // finished is true only after a 416 promotion, which ends the whole download.
                if (finished) {
                    return
                }
                if (chunkDone) {
                    break
                }
            } catch (e: IOException) {
                lastError = e
            }
            // Pauses grow by 500 ms per attempt, from 500 to 3500 ms, with none after the eighth.
            // A finished chunk breaks out before any pause.
            if (attempt < 7) {
                Thread.sleep((attempt + 1L) * 500L)
            }
            attempt++
        }
        // Eight failed attempts discard everything downloaded so far, and the last IOException
        // becomes the cause.
        if (!chunkDone) {
            chunkedTempFile.delete()
            apkFile.delete()
            throw IOException("The update download was interrupted. Retry to start a fresh download.", lastError)
        }
        // With an unknown size, ranged requests continue until the end of the file is reached,
        // and the result is promoted.
        if (!sizeKnown && reachedEnd) {
            break
        }
    }
    // Final checks before promotion: the part file must hold bytes and, when the size is known,
    // exactly that many.
    if (chunkedTempFile.length() <= 0L) {
        throw IOException("Update file is empty.")
    }
    if (sizeKnown && chunkedTempFile.length() != expectedSize) {
        chunkedTempFile.delete()
        throw IOException("The update download was incomplete. Retry to start again.")
    }
    UpdateDownloader.promote(chunkedTempFile, apkFile)
}
