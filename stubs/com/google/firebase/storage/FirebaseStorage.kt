// Stand-in: firebase-storage's FirebaseStorage and StorageReference (not served here). Bytes are kept under the
// app's files dir (files/firebase-storage/<path>); download URLs are file: URIs the app can read back. As Storage's,
// each carries its upload's token, so a file uploaded again under the same path gets a new URL. The context is the
// default FirebaseApp's, else the running application's.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File

class FirebaseStorage private constructor() {
    val reference: StorageReference get() = StorageReference("")
    fun getReference(location: String) = StorageReference(location.trim('/'))
    /**
     * A URL whose path lacks /firebase-storage/ gives the root reference here, where Firebase
     * Storage throws IllegalArgumentException for a URL it cannot parse.
     */
    fun getReferenceFromUrl(url: String): StorageReference =
        StorageReference(Uri.parse(url).path.orEmpty().substringAfter("/firebase-storage/", "").trim('/'))

    companion object {
        private val shared by lazy { FirebaseStorage() }
        @JvmStatic fun getInstance() = shared
        @JvmStatic fun getInstance(app: FirebaseApp) = shared
        // Every bucket URL gives the same shared instance, unlike Firebase Storage, which keeps
        // one instance per bucket.
        @JvmStatic fun getInstance(url: String) = shared

        /** Where the bytes live: files/firebase-storage of the app. */
        internal val root: File by lazy {
            val context = runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
                ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            File(context.filesDir, "firebase-storage")
        }

        /** The download token of each path's last upload in this process. */
        internal val tokens = java.util.concurrent.ConcurrentHashMap<String, String>()
    }
}

class StorageMetadata internal constructor(val path: String, val sizeBytes: Long, val contentType: String?, val updatedTimeMillis: Long) {
    val name: String get() = path.substringAfterLast('/')
}

class StorageReference internal constructor(val path: String) {
    val name: String get() = path.substringAfterLast('/')
    val parent: StorageReference? get() = if (path.isEmpty()) null else StorageReference(path.substringBeforeLast('/', ""))
    val root: StorageReference get() = StorageReference("")
    val storage: FirebaseStorage get() = FirebaseStorage.getInstance()

    fun child(pathString: String) = StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    private val file: File get() = File(FirebaseStorage.root, path)

    class TaskSnapshot internal constructor(val storage: StorageReference, val bytesTransferred: Long) {
        val totalByteCount: Long get() = bytesTransferred
        val metadata: StorageMetadata? get() = storage.metadataNow()
    }

    private fun <T> attempt(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: Exception) {
        Tasks.forException(StorageException(e.message ?: e.toString(), StorageException.ERROR_UNKNOWN))
    }

    /** An upload: [bytes] stored under the path, which gets a new download token. */
    private fun store(bytes: ByteArray): TaskSnapshot {
        file.parentFile?.mkdirs(); file.writeBytes(bytes)
        FirebaseStorage.tokens[path] = java.util.UUID.randomUUID().toString()
        return TaskSnapshot(this, bytes.size.toLong())
    }

    fun putBytes(bytes: ByteArray): Task<TaskSnapshot> = attempt { store(bytes) }

    /**
     * The metadata argument is ignored, so a content type or custom metadata set on upload is not
     * kept, unlike Firebase Storage.
     */
    fun putBytes(bytes: ByteArray, metadata: Any?) = putBytes(bytes)

    fun putFile(uri: Uri): Task<TaskSnapshot> = attempt {
        val context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: error("Cannot read $uri")
        store(bytes)
    }

    /**
     * As with putBytes, the metadata argument is ignored here.
     */
    fun putFile(uri: Uri, metadata: Any?) = putFile(uri)

    fun putStream(stream: java.io.InputStream): Task<TaskSnapshot> = attempt {
        val bytes = stream.use { it.readBytes() }
        store(bytes)
    }

    val downloadUrl: Task<Uri> get() =
        if (file.isFile) Tasks.forResult(Uri.fromFile(file).buildUpon().appendQueryParameter("token", FirebaseStorage.tokens.getOrPut(path) { "0" }).build())
        else Tasks.forException(notFound())

    fun getBytes(maxDownloadSizeBytes: Long): Task<ByteArray> =
        if (!file.isFile) Tasks.forException(notFound())
        else if (file.length() > maxDownloadSizeBytes) Tasks.forException(StorageException("Object is larger than the limit.", StorageException.ERROR_UNKNOWN))
        else attempt { file.readBytes() }

    fun getFile(destination: File): Task<TaskSnapshot> =
        if (!file.isFile) Tasks.forException(notFound()) else attempt { file.copyTo(destination, true); TaskSnapshot(this, file.length()) }

    val metadata: Task<StorageMetadata> get() = metadataNow()?.let { Tasks.forResult(it) } ?: Tasks.forException(notFound())

    /**
     * The content type is always null here, whatever the upload set, where Firebase Storage
     * reports it.
     */
    internal fun metadataNow() = if (file.isFile) StorageMetadata(path, file.length(), null, file.lastModified()) else null

    fun delete(): Task<Void?> = if (file.delete()) Tasks.forResult(null) else Tasks.forException(notFound())

    private fun notFound() = StorageException("Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND)

    override fun equals(other: Any?) = other is StorageReference && other.path == path
    override fun hashCode() = path.hashCode()
    override fun toString() = "gs://stand-in/$path"
}

class StorageException(message: String, val errorCode: Int) : com.google.firebase.FirebaseException(message) {
    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
