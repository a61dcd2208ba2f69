/*
 * Sends files and images to an HTTP upload server with PUT requests and asks it to delete channel
 * or saved files with DELETE requests, each authorized by the signed-in user's ID token. An upload
 * takes these steps in order: check the size, clean the file name, settle a MIME type, check the
 * type and channel rules, fetch the token, build the headers, run the request through execute, and
 * turn the JSON reply into an UploadResult. execute turns OkHttp's callback into a suspend
 * function and cancels the HTTP call when the coroutine is cancelled. The shared client sets no
 * read or write timeout, so a long transfer is not cut off by one.
 */
package app.media

import android.content.Context
import android.net.Uri
import app.network.ApiClientOptions
import com.google.firebase.auth.FirebaseAuth
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object MediaUploader {

    // The upload server's address; the setting media.upload.url points it elsewhere (a server on this machine).
    private val WORKER_BASE_URL get() = System.getProperty("media.upload.url", "https://uploads.example")
    /**
     * Together with CHANNEL_MEDIA_UPLOAD_PATH, an uploadFile call to this path needs a non-blank
     * channelId.
     */
    private const val UPLOAD_PATH = "/upload"
    private const val CHANNEL_MEDIA_UPLOAD_PATH = "/media/upload"
    private const val UPLOAD_ACTION_PROFILE = "/profile/upload"
    private const val CHANNEL_DELETE_PATH = "/channel/delete"
    private const val SAVED_DELETE_PATH = "/saved/delete"

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, which the error messages call 100MB.
     */
    private const val MAX_FILE_SIZE = 100L * 1024L * 1024L

    private const val HEADER_AUTHORIZATION = "Authorization"
    private const val HEADER_FILE_NAME = "X-File-Name"
    private const val HEADER_FILE_SIZE = "X-File-Size"
    private const val HEADER_CHANNEL_ID = "X-Channel-ID"
    private const val HEADER_MEDIA_PURPOSE = "X-Media-Purpose"
    private const val HEADER_FILE_KEY = "X-File-Key"

    private val allowedExtensions = setOf("apk", "zip", "pdf", "mp4", "m4v", "webm", "mkv", "mov", "3gp", "3gpp", "avi")

    private val allowedMimeTypes = setOf(
        "application/vnd.android.package-archive", "application/zip",
        "application/x-zip-compressed", "application/pdf", "video/mp4", "video/x-m4v", "video/webm",
        "video/x-matroska", "video/quicktime", "video/3gpp", "video/x-msvideo", "application/octet-stream"
    )

    /**
     * In OkHttp a read or write timeout of 0 means no timeout, so a large body is not cut off
     * mid-transfer; only connecting is limited, to two minutes.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(2, TimeUnit.MINUTES)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * A blank id returns before any token fetch or network call, so nothing is deleted and no
     * error is raised; the trimmed id travels in X-Channel-ID.
     */
    suspend fun deleteChannelFiles(channelId: String) {
        val trimmedChannelId = channelId.trim()
        if (trimmedChannelId.isBlank()) return
        val token = fetchAuthToken()
        val request = Request.Builder()
            .url(WORKER_BASE_URL + CHANNEL_DELETE_PATH)
            .header(HEADER_AUTHORIZATION, "Bearer $token")
            .header(HEADER_CHANNEL_ID, trimmedChannelId)
            .delete()
            .build()
        execute(request, "delete channel files")
    }

    /**
     * Same shape as deleteChannelFiles: a blank key returns silently, and the trimmed key is sent
     * in X-File-Key.
     */
    suspend fun deleteSavedMessagesFile(fileKey: String) {
        val trimmedFileKey = fileKey.trim()
        if (trimmedFileKey.isBlank()) return
        val token = fetchAuthToken()
        val request = Request.Builder()
            .url(WORKER_BASE_URL + SAVED_DELETE_PATH)
            .header(HEADER_AUTHORIZATION, "Bearer $token")
            .header(HEADER_FILE_KEY, trimmedFileKey)
            .delete()
            .build()
        execute(request, "delete Saved Messages file")
    }

    /**
     * Passes requireImageOrVideo as true and the purpose "channel-post", so the server receives
     * X-Media-Purpose, and a blank channelId fails uploadFile's channel check before any token is
     * fetched.
     */
    suspend fun uploadChannelMedia(context: Context, channelId: String, uri: Uri, fileName: String, mimeType: String, sizeBytes: Long, onProgress: (Long, Long) -> Unit): UploadResult {
        return uploadFile(context, uri, fileName, mimeType, sizeBytes, CHANNEL_MEDIA_UPLOAD_PATH, channelId, true, "channel-post", onProgress)
    }

    /**
     * Works on bytes already in memory, and every check runs before fetchAuthToken, so bad input
     * fails without a network call. The resolved type must start with image/ or video/.
     * ByteArrayRequestBody is given onProgress for progress reports.
     */
    suspend fun uploadChannelImage(channelId: String, imageBytes: ByteArray, fileName: String, mimeType: String, onProgress: (Long, Long) -> Unit): UploadResult {
        if (channelId.isBlank()) throw IOException("Channel identity is missing.")
        if (imageBytes.isEmpty()) throw IOException("Image is empty.")
        if (imageBytes.size > MAX_FILE_SIZE) throw IOException("File too large. Max 100MB.")
        val safeName = sanitizeFileName(fileName); val type = resolveMimeType(safeName, mimeType)
        if (!type.startsWith("image/") && !type.startsWith("video/")) throw IOException("Only images and videos are allowed here.")
        val token = fetchAuthToken(); val request = Request.Builder().headers(fileNameHeader(safeName)).url(WORKER_BASE_URL + CHANNEL_MEDIA_UPLOAD_PATH).header(HEADER_AUTHORIZATION, "Bearer $token").header(HEADER_CHANNEL_ID, channelId).header(HEADER_FILE_SIZE, imageBytes.size.toString()).header(HEADER_MEDIA_PURPOSE, "channel-avatar").put(ByteArrayRequestBody(imageBytes, type, onProgress)).build()
        return parseUploadResponse(imageBytes.size.toLong(), execute(request, "upload channel image"), safeName, type)
    }

    /**
     * Sends no channel or purpose header, and the resolved type must start with image/; for
     * example "photo.png" with an empty mimeType resolves to image/png and passes.
     */
    suspend fun uploadProfilePhoto(imageBytes: ByteArray, fileName: String, mimeType: String, onProgress: (Long, Long) -> Unit): UploadResult {
        if (imageBytes.isEmpty()) throw IOException("Image is empty.")
        if (imageBytes.size > MAX_FILE_SIZE) throw IOException("File too large. Max 100MB.")
        val safeName = sanitizeFileName(fileName); val type = resolveMimeType(safeName, mimeType)
        if (!type.startsWith("image/")) throw IOException("Only images are allowed for profile photos.")
        val token = fetchAuthToken(); val request = Request.Builder().headers(fileNameHeader(safeName)).url(WORKER_BASE_URL + UPLOAD_ACTION_PROFILE).header(HEADER_AUTHORIZATION, "Bearer $token").header(HEADER_FILE_SIZE, imageBytes.size.toString()).put(ByteArrayRequestBody(imageBytes, type, onProgress)).build()
        return parseUploadResponse(imageBytes.size.toLong(), execute(request, "upload profile photo"), safeName, type)
    }

    /**
     * Each call makes a new scope on Dispatchers.IO that is not tied to the caller's lifecycle, so
     * the returned Job is the only handle for cancelling it. onSuccess runs on the IO thread,
     * while onError is switched to Main. The empty channelId and purpose mean neither header is
     * sent, and progress is discarded.
     */
    fun launchUpload(context: Context, imageUri: Uri, fileName: String, mimeType: String, sizeBytes: Long, onSuccess: (UploadResult) -> Unit, onError: (Throwable) -> Unit): Job = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        try { onSuccess(uploadFile(context, imageUri, fileName, mimeType, sizeBytes, UPLOAD_ACTION_PROFILE, "", true, "") { _, _ -> }) } catch (error: Throwable) { withContext(Dispatchers.Main) { onError(error) } }
    }

    /**
     * The caller's sizeBytes is trusted as the length: it is sent as X-File-Size and given to
     * UriRequestBody. Zero or a negative value is treated as an unreadable size and rejected.
     */
    suspend fun uploadFile(context: Context, uri: Uri, fileName: String, mimeType: String, sizeBytes: Long, uploadPath: String, channelId: String, requireImageOrVideo: Boolean, mediaPurpose: String, onProgress: (Long, Long) -> Unit): UploadResult {
        if (sizeBytes <= 0L) throw IOException("Cannot read file size.")
        if (sizeBytes > MAX_FILE_SIZE) throw IOException("File too large. Max 100MB.")
        val safeName = sanitizeFileName(fileName); val type = resolveMimeType(safeName, mimeType)
        if (requireImageOrVideo && !type.startsWith("image/") && !type.startsWith("video/")) throw IOException("Only images and videos are allowed here.")
        if ((uploadPath == UPLOAD_PATH || uploadPath == CHANNEL_MEDIA_UPLOAD_PATH) && channelId.isBlank()) throw IOException("Channel identity is missing. Reopen the channel and try again.")
        val token = fetchAuthToken(); val builder = Request.Builder().headers(fileNameHeader(safeName)).url(WORKER_BASE_URL + uploadPath).header(HEADER_AUTHORIZATION, "Bearer $token").header(HEADER_FILE_SIZE, sizeBytes.toString())
        // Headers are added only when non-blank, so the server never receives an empty
        // X-Channel-ID or X-Media-Purpose.
        if (channelId.isNotBlank()) builder.header(HEADER_CHANNEL_ID, channelId)
        if (mediaPurpose.isNotBlank()) builder.header(HEADER_MEDIA_PURPOSE, mediaPurpose)
        val request = builder.put(UriRequestBody(context, uri, type, sizeBytes, onProgress)).build()
        return parseUploadResponse(sizeBytes, execute(request, "upload file"), safeName, type)
    }

    /**
     * getIdToken(false) does not force a refresh, so a cached token is reused while it is still
     * valid. A missing user and a null or blank token both end in the same IOException.
     */
    suspend fun fetchAuthToken(): String { val user = FirebaseAuth.getInstance().currentUser ?: throw IOException("Login token missing. Please sign in again."); return user.getIdToken(false).await().token?.takeIf { it.isNotBlank() } ?: throw IOException("Login token missing. Please sign in again.") }

    /**
     * The continuation goes only to ApiClientOptions, so that callback is what resumes this call
     * with the response String or an exception. invokeOnCancellation cancels the OkHttp call, so
     * cancelling the coroutine also stops the transfer.
     */
    private suspend fun execute(request: Request, operation: String): String = suspendCancellableCoroutine { continuation ->
        val call = client.newCall(request); continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(ApiClientOptions(continuation, operation, false))
    }

    /**
     * Only "url" is required. fileName and mimeType fall back to the local values when absent,
     * size falls back to sizeBytes when absent or not positive, key falls back to "" and expiresAt
     * to 0. For example, {"url":"u","size":0} with sizeBytes 500 gives size 500. A reply that is
     * not JSON becomes an IOException that keeps the cause.
     */
    private fun parseUploadResponse(sizeBytes: Long, rawResponse: String, fallbackFileName: String, fallbackMimeType: String): UploadResult {
        val json = try { JSONObject(rawResponse) } catch (error: Throwable) { throw IOException("Cloudflare R2 returned an invalid upload response.", error) }
        val url = json.optString("url").takeIf { it.isNotBlank() } ?: throw IOException("Cloudflare R2 upload finished without a file URL.")
        return UploadResult(url, json.optString("fileName", fallbackFileName), json.optString("mimeType", fallbackMimeType), json.optLong("size", sizeBytes).takeIf { it > 0L } ?: sizeBytes, json.optString("key"), json.optLong("expiresAt", 0L))
    }

    /**
     * For example, " my:file?.mp4 " becomes "my_file_.mp4", because each run of forbidden
     * characters turns into one underscore. Runs of whitespace collapse to a single space, and the
     * result is cut to 120 characters. A name that ends up blank becomes upload_file_ plus the
     * current time in milliseconds.
     */
    private fun sanitizeFileName(fileName: String): String { val cleaned = fileName.trim().replace(Regex("[\\\\/:*?\"<>|]+"), "_").replace(Regex("\\s+"), " ").take(120); return cleaned.ifBlank { "upload_file_${System.currentTimeMillis()}" } }

    /** A name such as "résumé.pdf" goes as its UTF-8 bytes, which Request.Builder.header refuses. */
    private fun fileNameHeader(name: String): Headers = Headers.Builder().addUnsafeNonAscii(HEADER_FILE_NAME, name).build()

    /**
     * A caller's type wins after its parameters are stripped and it is lowercased, so "Video/MP4;
     * codecs=x" gives video/mp4. An empty type or application/octet-stream falls back to the
     * extension, so "clip.MOV" gives video/quicktime. An unknown extension stays
     * application/octet-stream, which the image and video checks reject.
     */
    private fun resolveMimeType(fileName: String, requestedMimeType: String): String { val safeRequestedType = requestedMimeType.substringBefore(';').trim().lowercase(Locale.US); if (safeRequestedType.isNotBlank() && safeRequestedType != "application/octet-stream") return safeRequestedType; return when (fileName.substringAfterLast('.', "").lowercase(Locale.US)) { "jpg", "jpeg" -> "image/jpeg"; "png" -> "image/png"; "gif" -> "image/gif"; "webp" -> "image/webp"; "apk" -> "application/vnd.android.package-archive"; "zip" -> "application/zip"; "pdf" -> "application/pdf"; "mp4" -> "video/mp4"; "m4v" -> "video/x-m4v"; "webm" -> "video/webm"; "mkv" -> "video/x-matroska"; "mov" -> "video/quicktime"; "3gp", "3gpp" -> "video/3gpp"; "avi" -> "video/x-msvideo"; else -> "application/octet-stream" } }
}
