/*
 * Keeps local copies of remote videos under filesDir/videos, each named by the SHA-256 hex of its
 * URL plus ".mp4", so the same URL always maps to the same file. Lookups count a missing or
 * zero-length file as not cached. copyToCache fills that file from a content Uri through a
 * temporary ".sender" file. Every lookup or copy creates the directory if needed.
 */
package app.media

import android.content.Context
import android.net.Uri
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.CompletableDeferred
import okhttp3.OkHttpClient
import okhttp3.c

internal object VideoCache {
    /**
     * A read timeout of 0 disables the read limit, so long streams are not cut off; connecting is
     * still limited to 30 seconds.
     */
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .apply { c() }
        .retryOnConnectionFailure(true)
        .build()
    val downloads = ConcurrentHashMap<String, CompletableDeferred<Result<File>>>()

    fun fileNameFor(url: String): String {
        // 32 digest bytes give a 64-character hex name.
        val digest = MessageDigest.getInstance("SHA-256").digest(url.toByteArray())
        return "${digest.toHexString()}.mp4"
    }

    fun findCachedPath(context: Context, remoteUrl: String): String? = findCachedFile(context, remoteUrl)?.absolutePath

    fun findCachedUri(context: Context, remoteUrl: String): Uri? = findCachedFile(context, remoteUrl)?.let(Uri::fromFile)

    /** A file's Uri for [path] (ActionLambda7 kind 14): its cached copy when [path] is a remote URL, else the local file, if it is there. */
    fun resolveUri(context: Context, path: String): Uri? =
        findCachedUri(context, path) ?: File(path).takeIf { it.isFile }?.let(Uri::fromFile)

    private fun findCachedFile(context: Context, remoteUrl: String): File? {
        val cacheDir = File(context.filesDir, "videos").apply { mkdirs() }
        val file = File(cacheDir, fileNameFor(remoteUrl))
        // Zero-length files are treated as absent, so an empty leftover is never returned.
        return file.takeIf { it.exists() && it.length() > 0L }
    }

    fun copyToCache(context: Context, sourceUri: Uri, remoteUrl: String): Uri? {
        // An existing non-empty copy is returned without reading sourceUri.
        findCachedUri(context, remoteUrl)?.let { return it }
        return runCatching {
            val cacheDir = File(context.filesDir, "videos").apply { mkdirs() }
            val output = File(cacheDir, fileNameFor(remoteUrl))
            // Writing to a side file keeps the final name from being created until the copy has
            // finished.
            val tmp = File(output.absolutePath + ".sender")
            // Clears any leftover temp file from an earlier attempt.
            if (tmp.exists()) tmp.delete()
            // A null stream from the resolver makes the whole call return null.
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                tmp.outputStream().use { out ->
                    input.copyTo(out, 256 * 1024)
                    out.flush()
                }
            } ?: return@runCatching null
            // An empty copy is discarded and reported as null.
            if (!tmp.isFile || tmp.length() <= 0L) {
                tmp.delete()
                return@runCatching null
            }
            if (output.exists()) output.delete()
            // If the rename fails, the data is copied over instead and the temp file is removed.
            if (!tmp.renameTo(output)) {
                tmp.copyTo(output, overwrite = true)
                tmp.delete()
            }
            // Any exception thrown in the block yields null through getOrNull.
            Uri.fromFile(output)
        }.getOrNull()
    }
}
