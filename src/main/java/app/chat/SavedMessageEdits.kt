package app.chat

import com.google.firebase.firestore.FirebaseFirestore

/** A picked file's name, MIME type and size, as the Saved Messages editors read them (judgement: one model). */
typealias SavedFileDetails = ChatFileDetails

/** After a Saved Messages list change: the rows are kept on disk, as cacheMessages keeps them. */
fun ImageUtils2.saveStickers(context: android.content.Context, ownerUid: String, rows: List<SavedMessageRow>) =
    cacheMessages(context, ownerUid, rows)

/** The newest Saved Messages entry's text becomes the thread's last-message preview. */
suspend fun ImageUtils2.saveStickerText(firestore: FirebaseFirestore, ownerUid: String, text: String, atMillis: Long) =
    updateLastMessagePreview(firestore, ownerUid, text, atMillis)

/**
 * R8's pool of small capture-free lambdas. Only kind 4 is joined: the upload progress callback of an
 * edited Saved Messages file, which captures nothing and so does nothing (the edit resets
 * uploadProgress itself). Other kinds are not joined.
 */
class AnnotatedTextSaver(private val kind: Int) : (Long, Long) -> Unit {
    override fun invoke(sent: Long, total: Long) {
        if (kind != 4) throw UnsupportedOperationException("AnnotatedTextSaver($kind) is not joined")
    }
}

/** The upload client, under the instance name app.chat's Kotlin callers read (it is one object). */
val app.media.MediaUploader.instance: app.media.MediaUploader get() = this
