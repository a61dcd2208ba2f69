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
 * R8's pool of small capture-free lambdas. Kind 4 is the upload progress callback of an
 * edited Saved Messages file, which captures nothing and so does nothing (the edit resets
 * uploadProgress itself); kind 5 is the subscriber list's item key (LazyReactionListBuilder), the
 * subscriber's uid. Other kinds are not joined.
 */
class AnnotatedTextSaver(private val kind: Int) : (Long, Long) -> Unit {
    override fun invoke(sent: Long, total: Long) {
        if (kind != 4) throw UnsupportedOperationException("AnnotatedTextSaver($kind) is not joined")
    }

    /** The one-argument kinds (R8 merged them with the two-argument ones; Kotlin cannot type both as functions). */
    fun invoke(item: Any?): Any? {
        if (kind != 5) throw UnsupportedOperationException("AnnotatedTextSaver($kind) is not joined")
        return (item as app.emoji.SubscriberItem).uid
    }
}

/** The upload client, under the instance name app.chat's Kotlin callers read (it is one object). */
val app.media.MediaUploader.instance: app.media.MediaUploader get() = this
