/*
 * Suspending helpers for joining a channel, debouncing lookup queries, uploading a profile photo
 * and uploading a saved file, each reporting back by writing `.value` on state holders supplied by
 * the caller. The object keeps no state of its own, so every result, flag and progress value lives
 * in those holders. Each helper that catches errors rethrows CancellationException so coroutine
 * cancellation still propagates, and the file path clears its pending row first. Remote writes
 * always come before the success flags are set, so screen state changes only after the backend
 * accepts the change.
 */
package app.chat

import android.content.Context
import android.widget.Toast

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import app.emoji.FirestoreTransactionAction as ProfilePhotoTransaction
import app.emoji.SettingsStore as LocalCache
import app.media.MediaUploader as Uploader
import app.media.SoundPlayer as Refresher
import app.membership.MembershipStore
import service.LookupService
import util.SelectorComparator as ComparatorAdapter

import java.util.concurrent.CancellationException

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.tasks.await

object UploadCoroutine {
    suspend fun joinChannel(
        auth: FirebaseAuth,
        context: Context,
        uid: String,
        channel: ChannelPreview,
        onJoined: (String) -> Unit,
        channelName: String,
        joining: x2.c1_2<Boolean>,
        joined: x2.c1_2<Boolean>,
    ) {
        val channelId = channel.channelId
        val firestore = FirebaseFirestore.getInstance()
        // A failed profile lookup only loses the name candidates from the user document.
        val userDoc = runCatching {
            firestore.b("users").n(uid).e(1).await()
        }.getOrNull()
        // Takes the first non-blank candidate in order, then removes one leading "@"; for example
        // username "" and displayName "@ana" give "ana", "@@x" gives "@x", and no candidates give
        // an empty string.
        val safeUsername =
            listOf(
                userDoc?.k("username"),
                userDoc?.k("displayName"),
                auth.e()?.b?.c,
            ).firstNotNullOfOrNull { value ->
                value?.takeIf { it.isNotBlank() }
            }.orEmpty().removePrefix("@")
        // The batch commits the subscriber document and the user's joined list together, so
        // neither write lands without the other.
        runCatching {
            val batch = firestore.batch()
            val subscriberRef = firestore.b("channels").n(channelId).c("subscribers").n(uid)
            batch.c(
                subscriberRef,
                mapOf(
                    "uid" to uid,
                    "username" to safeUsername,
                    "joinedAt" to cf.t_2.b,
                ),
                cf.m0.c,
            )
            batch.c(
                firestore.b("users").n(uid),
                mapOf(
                    "joinedChannelIds" to cf.t_2.b(channelId),
                ),
                cf.m0.c,
            )
            batch.commit().await()
        }.onSuccess {
            // Local stores are updated only after the commit succeeds, and onJoined runs last so
            // the callback sees the joined flags already set.
            joining.value = false
            joined.value = true
            LocalCache.saveChannelIntentionallyLeft(context, uid, channelId, false)
            MembershipStore.setJoined(context, uid, channelId, true)
            onJoined(channelName)
        }.onFailure {
            // joining is reset before the cancellation rethrow, so a cancelled join still clears
            // the in-progress flag.
            joining.value = false
            if (it is CancellationException) throw it
            Toast.makeText(context, "Could not join channel", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * distinctUntilChanged runs before debounce, so typing "ab", "abc", "ab" within 650 ms lets
     * all three through the distinct step and debounce then emits only the final "ab", which may
     * equal the query the collector last handled.
     */
    @OptIn(FlowPreview::class)
    suspend fun collectSuggestions(
        view: v1.e0_2,
        query: x2.c1_2<*>,
        results: x2.c1_2<*>,
        loading: x2.c1_2<*>,
        errorText: x2.c1_2<*>,
        selection: x2.c1_2<*>,
        history: x2.c1_2<*>,
        uid: String,
        context: Context,
        service: LookupService,
        available: x2.c1_2<*>,
        checking: x2.c1_2<*>,
        status: x2.c1_2<*>,
        expanded: x2.c1_2<*>,
    ) {
        // Reacts to query changes only after typing has paused for 650 ms.
        x2.j_2.C(StateReader(view, query, 4))
            .distinctUntilChanged()
            .debounce(650L)
            .collect(
                QueryCollector(
                    results,
                    loading,
                    errorText,
                    selection,
                    history,
                    uid,
                    context,
                    service,
                    query,
                    view,
                    available,
                    checking,
                    status,
                    expanded,
                ),
            )
    }

    suspend fun uploadProfilePhoto(
        bytes: ByteArray,
        handle: cf.j_2,
        context: Context,
        scope: CoroutineScope,
        progress: x2.h1_2,
        uid: String,
        photoUrl: x2.c1_2<String>,
        cacheOwner: x2.c1_2<String>,
        uploading: x2.c1_2<Boolean>,
        limitDialog: x2.c1_2<*>,
        errorMessage: x2.c1_2<String?>,
        limitInfo: x2.c1_2<*>,
    ) {
        try {
            val result = Uploader.uploadProfilePhoto(
                bytes,
                "profile_" + System.currentTimeMillis() + ".png",
                "image/png",
                ProgressUpdater2(9, scope, progress),
            )
            val url = result.url
            // max keeps a higher value already reported by the uploader: 0.80 becomes 0.95, while
            // 0.97 stays 0.97.
            AppActions.setUploadProgress(progress, max(progress.g(), 0.95f))
            // photoUrl and the cache are updated only after this transaction completes, so a
            // failed transaction leaves the old photo shown.
            handle.firestore.runTransaction(cf.q0_2.b, ProfilePhotoTransaction(handle, uid, url, 1)).await()
            photoUrl.value = url
            // The cache entry is keyed by cacheOwner's current value, not by uid.
            LocalCache.saveProfileImageUrl(context, cacheOwner.value, url)
            AppActions.setUploadProgress(progress, 1.0f)
            // Holds the full progress bar for 220 ms before the toast shows and uploading is
            // cleared.
            delay(220L)
            Toast.makeText(context, "DP uploaded successfully", Toast.LENGTH_SHORT).show()
            uploading.value = false
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The exact-message check is needed because the contains test is case-sensitive and
            // this message starts with a capital "Profile", so it would not match "profile photo".
            if (e.message != "Profile photo limit reached for this week.") {
                if (e.message.orEmpty().contains("profile photo") && e.message.orEmpty().contains("limit")) {
                    // Limit errors leave resetting progress and uploading to showPhotoLimitReached
                    // and skip the generic error toast.
                    showPhotoLimitReached(uploading, limitDialog, errorMessage, limitInfo, progress)
                    return
                }
                // For any other error, progress drops to 0, the flag clears, and the message, or a
                // fallback when it is null, is stored and shown.
                AppActions.setUploadProgress(progress, 0.0f)
                uploading.value = false
                errorMessage.value = e.message ?: "Profile photo upload failed."
                Toast.makeText(context, errorMessage.value ?: "", Toast.LENGTH_SHORT).show()
            } else {
                showPhotoLimitReached(uploading, limitDialog, errorMessage, limitInfo, progress)
            }
        }
    }

    /**
     * Returns true only after the upload, the Firestore write and the preview update all succeed;
     * any other failure returns false after removing the pending row, and cancellation rethrows.
     */
    suspend fun uploadFile(
        onProgress: (Float) -> Unit,
        context: Context?,
        file: SavedPendingUpload,
        details: ChatFileDetails,
        handle: cf.j_2,
        uid: String,
        previewUris: x2.c1_2<Map<String, String>>,
        savedFiles: x2.c1_2<List<SavedMessageRow>>,
        firestore: FirebaseFirestore,
        player: Refresher,
        uploadingIds: x2.c1_2<Set<String>>,
        uploadActive: x2.c1_2<Boolean>,
    ): Boolean {
        val mimeType = details.mimeType
        try {
            val result = Uploader.uploadFile(
                context!!,
                file.uri,
                details.displayName,
                mimeType,
                details.sizeBytes,
                "/saved/upload",
                "",
                false,
                "",
                ProgressForwarder(onProgress, 0, 0),
            )
            // Files expire 48 hours after creation; the sum saturates at Long.MAX_VALUE.
            val expiryTime = if (file.startedAtMillis > 0L) {
                // A start time of 0 or less gives an expiry of 0; a start of 1_000 gives
                // 172_801_000.
                if (file.startedAtMillis > Long.MAX_VALUE - 172_800_000L) Long.MAX_VALUE else 172_800_000L + file.startedAtMillis
            } else {
                0L
            }
            val isMedia = mimeType.startsWith("image/") || mimeType.startsWith("video/")
            if (isMedia) {
                // Images and videos keep a preview entry keyed by the handle's id that points at
                // the local uri.
                previewUris.value = previewUris.value + (handle.id to file.uri.toString())
            }
            val placeholder = SavedMessageRow(
                handle.id,
                file.caption,
                result.url,
                file.uri.toString(),
                result.key,
                result.fileName,
                result.mimeType,
                result.sizeBytes,
                file.imageAspectRatio,
                false,
                0.0f,
                file.startedAtMillis,
                0L,
                expiryTime,
            )
            // Removing any row with the same id before adding keeps one row per id, even when an
            // upload is retried.
            savedFiles.value = (savedFiles.value.filter { it.id != handle.id } + placeholder)
                .sortedWith(ComparatorAdapter(SortKeySelector(26), 15))
            // The local cache is written before the Firestore write; if that write fails, the
            // catch removes the row from screen state.
            ImageUtils2.cacheMessages(context, uid, savedFiles.value)
            val data = mapOf(
                "ownerUid" to uid,
                "type" to "file",
                "text" to file.caption,
                "fileUrl" to result.url,
                "fileKey" to result.key,
                "fileName" to result.fileName,
                "mimeType" to result.mimeType,
                "fileSizeBytes" to result.sizeBytes,
                "imageAspectRatio" to file.imageAspectRatio,
                "expiresAtMs" to expiryTime,
                "createdAtMs" to file.startedAtMillis,
                "createdAt" to cf.t_2.b,
            )
            handle.set(data, cf.m0.b).await()
            // A caption that is blank, including whitespace only, is replaced by "File: " plus the
            // uploaded name, for example "File: report.pdf".
            updateChatPreview(
                firestore,
                uid,
                if (file.caption.isBlank()) "File: " + result.fileName else file.caption,
                file.startedAtMillis,
            )
            // runCatching keeps a failure to play the sound from turning a completed upload into a
            // false result.
            runCatching { player.playSent() }
            return true
        } catch (e: CancellationException) {
            // Cleanup runs before the rethrow so a cancelled upload leaves no pending row behind.
            cleanupUpload(handle, previewUris, uploadingIds, savedFiles)
            throw e
        } catch (e: Throwable) {
            cleanupUpload(handle, previewUris, uploadingIds, savedFiles)
            // uploadActive is cleared only when cleanup leaves no saved rows at all.
            if (savedFiles.value.isEmpty()) {
                ImageUtils2.setFlag(uploadActive, false)
            }
            Toast.makeText(
                context,
                e.message?.takeIf { value ->
                    value.isNotBlank()
                } ?: "File upload failed.",
                Toast.LENGTH_LONG,
            ).show()
            return false
        }
    }

    // Drops every trace of the pending upload from the screen state.
    private fun cleanupUpload(
        handle: cf.j_2,
        previewUris: x2.c1_2<Map<String, String>>,
        uploadingIds: x2.c1_2<Set<String>>,
        savedFiles: x2.c1_2<List<SavedMessageRow>>,
    ) {
        // Removing an id that is absent leaves each holder's contents unchanged, so calling this
        // twice for the same handle is harmless.
        previewUris.value = previewUris.value - handle.id
        uploadingIds.value = uploadingIds.value - handle.id
        val filtered = savedFiles.value.filterNot { token ->
            token.id == handle.id
        }
        savedFiles.value = filtered
    }
}
