/*
 * Holds the suspend helpers that screens call to run one-shot jobs and write the outcome into the
 * Compose state holders passed to them. Each helper sets any loading or checking flags first. It
 * then does its work on Dispatchers.IO or through Firestore, Cloud Functions or MediaStore, and
 * finally writes a result or a user-facing message back into those states. The object keeps no
 * fields; shared data lives in the caller's states and in ContactsCache, which is locked with
 * synchronized. Several helpers pause with delay before remote work, so cancelling the caller
 * during the pause skips that work.
 */
package app.story

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.withFrameNanos
import app.account.UserRepository
import app.chat.ChannelScrollCollector
import app.chat.ChannelScrollPosition
import app.chat.ContactInfo
import app.chat.ContactsCache
import app.chat.HomeProfileCache
import app.chat.InvestDepositPayment
import app.chat.StoryItem
import app.chat.UsernameStatus
import app.chat.updatePaymentState
import app.chat.channelScrollSnapshot
import app.chat.decodeImage
import app.chat.AppActions
import app.chat.loadStoryItems
import app.chat.normalizeUsername
import app.chat.runPendingAction
import app.chat.setLoading
import app.emoji.Post
import app.emoji.SettingsStore
import app.emoji.isNameReserved
import app.signin.StartupLambda
import gp.ContactCache
import androidx.media3.common.MediaItem
import app.media.DownloadProgress
import app.media.MediaDownloader
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URL

object CoroutineTasks {

    suspend fun loadMedia(
        loaded: MutableState<Boolean>,
        ready: MutableState<Boolean>,
        item: MediaItem,
        sources: List<*>,
        extras: ArrayList<*>,
        context: Context,
        details: SnapshotStateMap<String, String>,
        error: MutableState<String?>,
    ) {
        // Both flags are reset before the read, so the UI sees "not loaded" until this call ends.
        // loaded becomes true again whether the read succeeds or fails.
        loaded.value = false
        ready.value = false
        val result = withContext(Dispatchers.IO) {
            readMediaDetails(item, sources, extras, context)
        }
        result.onSuccess {
            details.putAll(it)
            ready.value = true
        }
        // On failure, the states that were reset stay false, and details keeps whatever it held
        // before.
        result.exceptionOrNull()?.let {
            error.value = it.message ?: "This media cannot be opened."
            ready.value = false
        }
        loaded.value = true
    }

    suspend fun saveName(
        saving: MutableState<Boolean>,
        error: MutableState<String?>,
        save: suspend (String, String) -> Unit,
        firstName: String,
        lastName: String,
        onSaved: () -> Unit,
    ) {
        // saving is cleared on both the success and failure paths. onSaved runs only after a
        // successful save, once saving is already false.
        saving.value = true
        error.value = null
        val result = runCatching {
            save(firstName, lastName)
        }
        if (result.isSuccess) {
            saving.value = false
            onSaved()
        }
        result.exceptionOrNull()?.let {
            saving.value = false
            error.value = it.message ?: "Could not save your name."
        }
    }

    suspend fun openConversation(
        uid: String,
        otherUid: String,
        chatRef: DocumentReference,
        hiddenKey: String,
        unreadKey: String,
        readAtKey: String,
        firestore: FirebaseFirestore,
    ) {
        // Sorting makes the stored pair independent of who opens the chat. For example, uid "b"
        // with otherUid "a" gives participantA "a" and participantB "b".
        val participants = listOf(uid, otherUid).sorted()
        // Both writes use merge, so other fields already on the chat document survive. Neither
        // returned Task is awaited, so the function continues as soon as the writes are issued.
        chatRef.set(
            mapOf(
                "participants" to participants,
                "participantA" to participants[0],
                "participantB" to participants[1],
                hiddenKey to false,
            ),
            SetOptions.merge()
        )
        // The second write zeroes the unread counter and sets the read marker under the
        // caller-supplied keys, without touching the participant fields.
        chatRef.set(
            mapOf(
                unreadKey to 0,
                readAtKey to cf.t_2.b,
            ),
            SetOptions.merge()
        )
        // After a 140 ms pause, the users document for uid is read. applyPeerSnapshot then stores
        // its displayName under that document's id.
        delay(140L)
        firestore.collection("users").document(uid).get()
            .addOnSuccessListener { snapshot -> applyPeerSnapshot(chatRef, snapshot) }
    }

    suspend fun downloadMedia(
        context: Context,
        chatId: String,
        messageId: String,
        url: String,
        item: StoryItem,
        progress: DownloadProgress,
    ) = runCatching {
        decodeImage(
            MediaDownloader.fetch(context.applicationContext, chatId, messageId, url, item.id, progress)
        )
    }

    suspend fun loadStories(
        existing: List<*>,
        selectedIds: SnapshotStateList<String>,
        ready: MutableState<Boolean>,
        context: Context,
        ownerId: String,
        storyId: String,
        items: MutableState<List<StoryItem>>,
        changed: MutableState<Boolean>,
    ) {
        // When the caller already has stories, nothing is loaded, but ready is still raised so the
        // screen can proceed.
        if (existing.isNotEmpty()) {
            ready.value = true
            return
        }
        val list = withContext(Dispatchers.IO) {
            loadStoryItems(context, ownerId, storyId)
        }
        // The loaded list is applied only if items is still empty, so a list set while the IO read
        // ran is not overwritten. An empty load changes nothing but ready.
        if (items.value.isEmpty() && list.isNotEmpty()) {
            items.value = list
            // Every loaded story starts out selected: selectedIds is replaced by the ids of the
            // whole list.
            selectedIds.clear()
            selectedIds.addAll(list.map { it.id })
            changed.value = true
        }
        ready.value = true
    }

    suspend fun checkUsername(
        enabled: MutableState<Boolean>,
        status: MutableState<UsernameStatus>,
        input: MutableState<String>,
        repository: UserRepository,
    ) {
        if (!enabled.value) {
            status.value = UsernameStatus.Idle
            return
        }
        val name = normalizeUsername(input.value)
        val length = name.length
        // The name must be 5 to 32 characters, start with a lowercase letter and contain only
        // lowercase letters, digits or underscores. "abc1" is Invalid (too short), "1abcde" is
        // Invalid (leading digit), and a blank name is Idle.
        if (length !in 5..32 || !Regex("[a-z][a-z0-9_]*").matches(name)) {
            status.value = if (name.isBlank()) UsernameStatus.Idle else UsernameStatus.Invalid
            return
        }
        // Reserved names are rejected locally, before any network call.
        if (isNameReserved(name)) {
            status.value = UsernameStatus.Reserved
            return
        }
        status.value = UsernameStatus.Checking
        // If the caller is cancelled during this 360 ms wait, the repository lookup never runs and
        // status stays Checking.
        delay(360L)
        // Any failure of the availability lookup sets status to Idle rather than Taken.
        status.value = runCatching {
            if (repository.isUsernameAvailable(name)) UsernameStatus.Available else UsernameStatus.Taken
        }.getOrDefault(UsernameStatus.Idle)
    }

    suspend fun observeChannelScroll(
        listState: LazyListState,
        watched: MutableState<*>,
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        repository: UserRepository,
    ) {
        // snapshotFlow re-runs the snapshot whenever state read inside it changes.
        // distinctUntilChanged passes on only differing values. Collecting a snapshotFlow does not
        // finish by itself, so this call suspends until its coroutine is cancelled.
        snapshotFlow { channelScrollSnapshot(listState, watched) }
            .distinctUntilChanged()
            .collect(ChannelScrollCollector(first, second, third, fourth, fifth, repository, watched))
    }

    suspend fun restoreChannelScroll(
        skip: MutableState<Boolean>,
        pending: MutableState<ChannelScrollPosition?>,
        busy: MutableState<Boolean>,
        posts: MutableState<List<Post>>,
        listState: LazyListState,
    ) {
        // When skip is set, the saved position is dropped without scrolling.
        if (skip.value) {
            pending.value = null
            return
        }
        val position = pending.value
        // These early returns leave pending in place, so a later call can still restore the
        // position once posts exist and busy is false.
        if (busy.value || position == null || posts.value.isEmpty()) return
        // Wait for the next frame before scrolling.
        withFrameNanos { }
        // An anchor post id wins over the saved index when that post is still in the list. For
        // example, if the anchor now sits at 7 and the saved index was 5, the list scrolls to 7.
        // If the post is gone, it falls back to 5.
        if (!position.atLatest) {
            val anchorId = position.postId
            val index = if (anchorId != null) {
                posts.value.indexOfFirst { it.id == anchorId }.takeIf { it != -1 } ?: position.index
            } else {
                position.index
            }
            // The index is clamped into the list and a negative offset is raised to 0. Scroll
            // failures are swallowed.
            runCatching {
                listState.scrollToItem(
                    index.coerceIn(0, posts.value.lastIndex),
                    position.offset.coerceAtLeast(0)
                )
            }
        } else {
            // The jump to the end is repeated after 40 ms. Each attempt reads posts.value again,
            // so posts added in between still leave the list on its newest item.
            runCatching { listState.scrollToItem(posts.value.lastIndex, 0) }
            delay(40L)
            runCatching { listState.scrollToItem(posts.value.lastIndex, 0) }
        }
        // pending is cleared only after a scroll attempt, so the restore happens at most once per
        // saved position.
        pending.value = null
    }

    suspend fun saveToggle(
        context: Context,
        uidState: MutableState<String?>,
        loaded: MutableState<Boolean>,
        loadedKey: MutableState<String>,
        key: MutableState<String>,
        enabled: MutableState<Boolean>,
        applied: MutableState<Boolean>,
    ) {
        // Nothing is saved without a non-blank uid.
        val value = uidState.value ?: return
        val uid = value.takeIf { it.isNotBlank() } ?: return
        // Nothing is saved until the stored value for the current key has been loaded (loadedKey
        // equal to key). This keeps a default value from being written over a key whose setting
        // has not been read yet.
        if (!loaded.value || loadedKey.value != key.value || key.value.isBlank()) return
        // Turning the setting on waits 700 ms; turning it off applies at once. enabled is read
        // again after the wait, so the value current at that moment is the one stored.
        if (enabled.value) {
            delay(700L)
        }
        applied.value = enabled.value
        SettingsStore.saveSetting(context, uid, key.value, enabled.value)
    }

    suspend fun refreshContacts(
        context: Context,
        currentUid: String,
        enabled: MutableState<Boolean>,
        refreshRequests: MutableIntState,
        error: MutableState<String?>,
        list: MutableState<List<ContactInfo>>,
    ) {
        if (!enabled.value) return
        // A nonzero refreshRequests skips the cache check and always refreshes from the network.
        if (refreshRequests.intValue == 0) {
            // The cached contacts count as fresh for one day.
            val cached = synchronized(ContactsCache) {
                ContactsCache.loadContacts(context, currentUid)
                // The cache counts only for the same uid with a recorded sync time. 86400000 ms is
                // 24 hours, so a sync 23 hours old skips the refresh and one 25 hours old does
                // not.
                ContactsCache.cachedUid == currentUid && ContactsCache.syncedAt > 0L &&
                    System.currentTimeMillis() - ContactsCache.syncedAt < 86400000L
            }
            if (cached) return
        }

        error.value = null
        val result = runCatching {
            withContext(Dispatchers.IO) {
                ContactCache.refresh(context, currentUid)
            }
        }
        result.onSuccess { fresh ->
            val contacts = fresh.ifEmpty { list.value }
            list.value = contacts
            // The in-memory cache and the per-uid SharedPreferences entries are updated under the
            // same lock that the freshness check uses. A blank uid updates neither.
            synchronized(ContactsCache) {
                if (currentUid.isNotBlank()) {
                    val now = System.currentTimeMillis()
                    val arr = JSONArray()
                    for (c in contacts) {
                        arr.put(
                            JSONObject()
                                .put("uid", c.uid)
                                .put("displayName", c.displayName)
                                .put("username", c.username)
                                .put("avatarUrl", c.avatarUrl ?: "")
                        )
                    }
                    ContactsCache.cachedUid = currentUid
                    ContactsCache.syncedAt = now
                    ContactsCache.cachedContacts = contacts
                    context.getSharedPreferences("quatetix_contacts_cache",
                        Context.MODE_PRIVATE).edit()
                        .putString("contacts_$currentUid", arr.toString())
                        .putLong("synced_at_$currentUid", now)
                        .apply()
                }
            }
        }
        // A failed refresh shows an error only when there are no contacts to show. Otherwise the
        // old list stays without a message.
        if (result.isFailure &&
            list.value.isEmpty()
        ) {
            error.value = "Could not refresh contacts. Check the connection and try again."
        }
    }

    suspend fun searchContacts(
        results: MutableState<List<ContactInfo>>,
        error: MutableState<String?>,
        searching: MutableState<Boolean>,
        queryState: MutableState<String>,
        currentUid: String,
    ) {
        // Each call clears the previous results, error and spinner before checking the query.
        results.value = emptyList()
        error.value = null
        searching.value = false
        val query = queryState.value.trim()
        // At least 3 characters are needed after one leading "@" is removed. "@ab" stops here,
        // while "@abc" and "abc" go on to search.
        if (query.isBlank() || query.removePrefix("@").length < 3) return
        // This 350 ms pause comes before the spinner is shown, so a call cancelled during it
        // leaves no spinner or results.
        delay(350L)
        searching.value = true
        val result = runCatching {
            withContext(Dispatchers.IO) {
                ContactCache.searchUsers(query, currentUid)
            }
        }
        // On failure, the results stay empty from the reset above. searching is cleared on both
        // paths.
        result.onSuccess { results.value = it }
        if (result.isFailure) {
            error.value = "Couldn't search ORBELA. Try again."
        }
        searching.value = false
    }

    suspend fun completePendingAction(
        pending: SnapshotStateMap<String, Boolean>,
        key: String,
        context: Context,
        firestore: FirebaseFirestore,
        first: String,
        second: String,
    ) {
        // A failure of the action is swallowed. The key is removed either way, so the action no
        // longer shows as pending.
        runCatching {
            runPendingAction(context, firestore, first, second, key)
        }
        pending.remove(key)
    }

    suspend fun checkPayment(
        functions: FirebaseFunctions,
        paymentId: String,
        record: InvestDepositPayment,
        context: Context,
        payment: MutableState<Boolean>,
        status: MutableState<String?>,
        depositState: MutableState<Boolean>,
        confirmedState: MutableState<Boolean>,
    ) {
        // Loading is switched off in finally, so it ends after success and after any caught
        // exception alike.
        setLoading(payment, true)
        status.value = "Checking payment..."
        try {
            val payload = mapOf("paymentId" to paymentId)
            val data = functions.getHttpsCallable("refreshNowPaymentsDeposit")
                .call(payload)
                .await().data as? Map<*, *>
            updatePaymentState(depositState as MutableState<Any?>, status as MutableState<Any?>, confirmedState as MutableState<Any?>, record, data, false)
        } catch (e: Exception) {
            status.value =
                e.message ?: "Payment check failed."
            Toast.makeText(
                context,
                e.message ?: "Payment check failed.",
                Toast.LENGTH_SHORT
            ).show()
        } finally {
            setLoading(payment, false)
        }
    }

    suspend fun loadUserName(
        uid: String,
        enabled: MutableState<Boolean>,
        firestore: FirebaseFirestore,
        dataB: HomeProfileCache,
        context: Context,
        target: MutableState<String>,
    ) {
        // The lookup runs only when enabled and the uid is non-blank. A failed read changes
        // nothing.
        if (!enabled.value || uid.isBlank()) return
        val result = runCatching {
            firestore.collection(
                "users"
            ).document(uid).get()
                .await()
        }
        result.onSuccess { snapshot ->
            target.value =
                snapshot.getString(
                    "displayName"
            ).orEmpty().ifBlank { target.value }
            val profile =
                target.value

            // The profile is saved only when the name is non-blank and differs from the cached
            // displayName. The cached first and last names are kept where the document's fields
            // are blank.
            if (profile.isNotBlank() && profile != dataB.displayName) {
                val lastName = snapshot.getString("lastName"
                ).orEmpty()
                SettingsStore.saveProfileData(
                    context, uid,
                    AppActions.toJsonString(
                        dataB.copy(
                            firstName = snapshot.getString(
                                "firstName"
                            ).orEmpty().ifBlank { dataB.firstName },
                            lastName = lastName.ifBlank { dataB.lastName },
                            displayName = profile,
                        )
                    )
                )
            }
        }
    }

    /** Puts the user's display name under the chat's participantNames (merged); my reading. */
    private fun applyPeerSnapshot(chatRef: DocumentReference, snapshot: com.google.firebase.firestore.DocumentSnapshot) {
        // A missing or blank display name writes nothing.
        val name = snapshot.getString("displayName").orEmpty()
        if (name.isBlank()) return
        chatRef.set(mapOf("participantNames" to mapOf(snapshot.id to name)), SetOptions.merge())
    }

    /** The media item's duration, size and type, read with MediaMetadataRetriever from its uri. */
    private fun readMediaDetails(item: MediaItem, sources: List<*>, extras: ArrayList<*>, context: Context): Result<Map<String, String>> =
        runCatching {
            val uri = item.localConfiguration?.uri ?: throw IllegalArgumentException("This media has no source.")
            val retriever = android.media.MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                buildMap {
                    retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION)?.let { put("duration", it) }
                    retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let { put("width", it) }
                    retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let { put("height", it) }
                    retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_MIMETYPE)?.let { put("mimeType", it) }
                }
            } finally {
                retriever.release()
            }
        }

    suspend fun saveImageToGallery(source: String, context: Context) {
        try {
            val file = File(source)
            // source is read as a local file path when such a file exists; otherwise it is opened
            // as a URL stream.
            val bitmap = if (file.isFile) {
                BitmapFactory.decodeFile(file.absolutePath)
            } else {
                URL(source).openStream().use { BitmapFactory.decodeStream(it) }
            }
            if (bitmap == null) {
                throw Exception("Bitmap decode failed")
            }
            // The file name carries the current time in milliseconds, so repeated saves get
            // distinct names.
            val name = "Orbela_" + System.currentTimeMillis() + ".jpg"
            val values = ContentValues()
            // The keys are MediaStore column names: the display name and the MIME type.
            values.put("_display_name", name)
            values.put("mime_type", "image/jpeg")
            val sdk = Build.VERSION.SDK_INT
            // From API 29 on, the image goes under Pictures in a subfolder and is marked pending.
            // This hides it from other apps until the bytes are written.
            if (sdk >= 29) {
                values.put("relative_path", "Pictures/Orbela")
                values.put("is_pending", 1)
            }
            val resolver = context.contentResolver
            // A null insert or output stream is turned into an exception, so it takes the same
            // failure path as a decode error.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw Exception("MediaStore insert failed")
            val stream = resolver.openOutputStream(uri)
                ?: throw Exception("OutputStream null")
            stream.use {
                // The image is stored as JPEG at quality 95.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            }
            // Clearing the pending flag after the write makes the finished image visible on API 29
            // and up.
            if (sdk >= 29) {
                values.clear()
                values.put("is_pending", 0)
                resolver.update(uri, values, null, null)
            }
            // The result callback runs on the main thread: with 1 after success, and with 2 after
            // any exception.
            withContext(Dispatchers.Main) {
                StartupLambda(context, 1).invoke(this)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                StartupLambda(context, 2).invoke(this)
            }
        }
    }
}
