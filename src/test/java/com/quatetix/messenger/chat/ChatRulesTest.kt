/*
 * Tests, under Robolectric, the chat_messages SQLite cache behind ChatMessageCache, along with
 * action classes from the chat, Saved Messages, archive, display picture, channel and deposit
 * code. The cache tests write rows through the cache API and read them back with raw queries and
 * readChatMessage. The action tests build each class from mutable states, invoke it, then check
 * those states, Firestore documents or toasts. emptyStore runs before and after every test, and
 * local HttpServers on free ports answer network calls, reached through a system property or the
 * URL passed in.
 */
package com.quatetix.messenger.chat

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.avatar.DisplayPictureRequest
import app.avatar.DisplayPictureState
import app.call.controls.CallActionReference
import app.chat.BranchTask
import app.chat.ChatDatabaseHelper
import app.chat.parseDeposit
import app.chat.PaymentUtils
import app.chat.InvestDepositPayment
import app.functions.ApiClient
import app.chat.ChatLambda
import app.chat.CacheDownloadCoroutine
import app.channel3.ChannelViewModel
import app.emoji.SubscriberItem
import app.notices.ChatSink
import app.story.DispatchingAction
import app.state2.a2_2
import app.chat.ChatMessage
import app.chat.ChatMessageCache
import app.chat.ChatMessageUtils
import app.chat.ChatPrefetchTask
import app.chat.HomeChatThread
import app.chat.ImageUtils2
import app.chat.EditMessageJob
import app.chat.MessageReaction
import app.chat.SaveContactAction
import app.chat.SavedMessageRow
import app.chat.readChatMessage
import app.emoji.LinkPreview
import app.emoji.SettingsStore
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The thread's local store (SQLite chat_messages): what a server page keeps and drops, the per-thread cap,
 * the row codec, and the upgrade of an old database; a Saved Messages edit that fails.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use asks ChatMessageCache for the database again rather than holding one
     * handle.
     */
    private val db get() = ChatMessageCache.getDatabase(app).writableDatabase

    @Before
    @After
    fun emptyStore() {
        // A null where clause deletes every row across all threads.
        db.delete("chat_messages", null, null)
        FirebaseFirestore.getInstance().clearPersistence()
    }

    /**
     * Every message goes from ann to bob; the text defaults to "m" plus the id, so msg("1", 100)
     * has the text "m1".
     */
    private fun msg(id: String, at: Long, pending: Boolean = false, text: String = "m$id") = ChatMessage(
        id = id, fromUid = "ann", toUid = "bob", text = text, replyToMessageId = null, replyToSenderUid = null,
        replyToText = "", replyToImageUrl = null, createdAt = at, seenByAdmin = false, deliveryPending = pending,
    )

    /**
     * Returns one thread's rows in created_at order, each decoded by readChatMessage; use closes
     * the cursor.
     */
    private fun rows(thread: String): List<ChatMessage> =
        db.query("chat_messages", null, "thread_key = ?", arrayOf(thread), null, null, "created_at ASC")
            .use { c -> buildList { while (c.moveToNext()) add(readChatMessage(c)) } }

    @Test
    fun serverPageDropsVanishedDeliveredRowsOnlyInItsRange() {
        // Bob's thread holds 1 at 100, 2 at 200, p at 250 (pending) and 3 at 300; Cy's thread has
        // its own 3.
        ChatMessageCache.insertMessages(app, "ann__bob", arrayListOf(msg("1", 100), msg("2", 200), msg("3", 300), msg("p", 250, pending = true)))
        ChatMessageCache.insertMessages(app, "ann__cy", arrayListOf(msg("3", 300)))

        // The server's latest page (oldest first) starts at 200 and no longer has message 3.
        ChatMessageCache.replaceLatestMessages(app, "ann__bob", listOf(msg("2", 200, text = "edited"), msg("4", 400), msg(" ", 500)))

        val kept = rows("ann__bob")
        // Traced: 1 is older than the page's start at 200 and stays. 3 lies inside the page's
        // range, is delivered and is absent from the page, so it goes. p is pending and stays, 2
        // takes the page's text, 4 is added, and the blank id " " is not stored. Sorted by time,
        // that gives 1, 2, p, 4.
        assertEquals(listOf("1", "2", "p", "4"), kept.map { it.id })
        assertEquals("edited", kept[1].text)
        // Another thread's row with the same id is untouched.
        assertEquals(listOf("3"), rows("ann__cy").map { it.id })

        // An empty page clears the delivered rows but keeps the one still waiting to be delivered.
        ChatMessageCache.replaceLatestMessages(app, "ann__bob", emptyList())
        assertEquals(listOf("p"), rows("ann__bob").map { it.id })
    }

    @Test
    fun threadKeepsOnlyItsNewest350Messages() {
        // Inserts 360 messages, at times 10 through 3600.
        ChatMessageCache.insertMessages(app, "ann__bob", ArrayList((1..360).map { msg("m$it", it * 10L) }))
        val kept = rows("ann__bob")
        assertEquals(350, kept.size)
        // 360 minus the cap of 350 drops the ten oldest, so the first row kept is m11.
        assertEquals("m11", kept.first().id)
        assertEquals("m360", kept.last().id)
    }

    @Test
    fun rowCodecKeepsMessageFieldsAndCapsReactions() {
        // Four reactions, one more than the cache keeps.
        val reactions = (1..4).map { MessageReaction("e$it", "u$it", it.toLong()) }
        val sent = msg("r", 10).copy(
            replyToMessageId = "q", replyToText = "quoted", imageAspectRatio = 1.5f, fileSizeBytes = 0L,
            linkPreview = LinkPreview("https://example.org", "T", "D", null, "site"), reactions = reactions, editedAt = 0L,
        )
        ChatMessageCache.insertMessages(app, "ann__bob", arrayListOf(sent))
        val read = rows("ann__bob").single()
        // The row keeps every field as written, including fileSizeBytes 0 and the 1.5 aspect
        // ratio, but keeps only the first three reactions, and an editedAt of 0 reads back as
        // null.
        assertEquals(sent.copy(reactions = reactions.take(3), editedAt = null), read)
        // The preview's missing image is still null after the round trip.
        assertNull(read.linkPreview!!.imageUrl)
        // The row itself stores only three (the reader caps as well).
        val stored = db.query("chat_messages", arrayOf("reactions_json"), "id = ?", arrayOf("r"), null, null, null)
            .use { c -> c.moveToFirst(); JSONArray(c.getString(0)).length() }
        assertEquals(3, stored)
    }

    @Test
    fun oldDatabaseUpgradesToTheFreshSchema() {
        // Column names of the current schema, from the database ChatMessageCache opens.
        val fresh = db.columns()
        // A version 1 store: the columns no upgrade step adds.
        val file = app.getDatabasePath("old_chat_cache.db").apply { parentFile!!.mkdirs(); delete() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // Every current column not in ADDED_BY_UPGRADES, typed TEXT, with the same key of
            // thread_key and id.
            it.execSQL("CREATE TABLE chat_messages (" + fresh.filterNot { c -> c in ADDED_BY_UPGRADES }.joinToString { c -> "$c TEXT" } + ", PRIMARY KEY(thread_key, id))")
            // Sets SQLite's user_version, which is the stored schema version an open helper
            // compares against.
            it.version = 1
        }
        // Asking for version 7 on a file at version 1 makes the helper run its upgrade steps when
        // the database is opened.
        val helper = ChatDatabaseHelper(app, "old_chat_cache.db", null, 7)
        val upgraded = helper.writableDatabase.columns().also { helper.close() }
        // Only names are compared, sorted, so column order and types are not checked.
        assertEquals(fresh.sorted(), upgraded.sorted())
    }

    @Test
    fun savedMessageEditRevertsOnlyItsRowWhenTheWriteFailsAndAlwaysEndsEditing() = runBlocking {
        val firestore = FirebaseFirestore.getInstance()
        val messages = firestore.collection("saved_messages/ann/messages")
        val original = listOf(SavedMessageRow("m1", "one"), SavedMessageRow("m2", "two"))
        // The screen already shows the edit (and a newer row) while the write runs.
        val shown = mutableStateOf(listOf(original[0], original[1].copy(text = "two!"), SavedMessageRow("m3", "three")))
        val editing = mutableStateOf(true)
        // Each call builds a fresh job for m2's edit to "two!" at time 99, which writes into shown
        // and editing.
        fun edit() = EditMessageJob(messages, original[1], "two!", 99L, true, firestore, "ann", app, shown, editing)

        // No m2 document exists yet, so this write fails.
        edit().invoke()
        // Only m2 goes back to "two"; m1 and the newer m3 keep what the screen showed.
        assertEquals(listOf("one", "two", "three"), shown.value.map { it.text })
        assertEquals(false, editing.value)
        assertEquals("Could not edit saved message.", ShadowToast.getTextOfLatestToast())

        // With m2 now present, the same edit can succeed.
        messages.document("m2").set(mapOf("text" to "two")).await()
        shown.value = listOf(original[0], original[1].copy(text = "two!"))
        editing.value = true
        edit().invoke()
        assertEquals("two!", messages.document("m2").get().await().getString("text"))
        // editedAtMs takes the time handed to the job.
        assertEquals(99L, messages.document("m2").get().await().getLong("editedAtMs"))
        // The thread's last-message preview follows the edit.
        assertEquals("two!", firestore.document("saved_messages/ann").get().await().getString("lastMessage"))
        assertEquals("two!", shown.value[1].text)
        assertEquals(false, editing.value)
    }

    private fun SQLiteDatabase.columns(): List<String> =
        rawQuery("PRAGMA table_info(chat_messages)", null).use { c -> buildList { while (c.moveToNext()) add(c.getString(1)) } }

    private companion object {
        /**
         * Columns absent from the version 1 table, each of which the upgrade steps must add.
         */
        val ADDED_BY_UPGRADES = setOf(
            "sticker_pack_id", "sticker_id", "sticker_emoji", "sticker_asset_path", "message_type", "payment_amount_usdt",
            "payment_asset", "payment_credit_id", "image_aspect_ratio", "encrypted_payload", "encrypted_type",
            "encryption_version", "decryption_failed", "file_url", "file_key", "file_name", "file_mime_type",
            "file_size_bytes", "attachment_expires_at", "expired_attachment_kind", "pending_delivery",
        )
    }

    @Test
    fun threadCacheWriterStoresTheListOffTheMainThreadWithoutUploadingImages() {
        // The caller holds the store meanwhile: only a writer on another thread has to wait for it.
        db.beginTransaction()
        try {
            ChatMessageUtils.cacheThreadMessages(
                app, "ann__dee",
                listOf(msg("1", 100), msg("2", 200).copy(imageUploading = true)),
            )
            // Nothing is in SettingsStore yet, because the write is still waiting for the store.
            assertNull(SettingsStore.getChatMessages(app, "ann__dee"))
        } finally {
            db.endTransaction()
        }
        // Polls for up to 5 s for the background write, now that the transaction has ended.
        val deadline = System.currentTimeMillis() + 5_000
        while (SettingsStore.getChatMessages(app, "ann__dee") == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // Message 2 was still uploading its image, so only message 1 reaches SQLite.
        assertEquals(listOf("1"), rows("ann__dee").map { it.id })
        // The SettingsStore copy is a string containing message 1's id in quotes.
        assertTrue(SettingsStore.getChatMessages(app, "ann__dee")!!.contains("\"1\""))
    }

    @Test
    fun clearingASavedFileCaptionLeavesTheFileNameAsThePreview() = runBlocking {
        val firestore = FirebaseFirestore.getInstance()
        val messages = firestore.collection("saved_messages/ann/messages")
        messages.document("f1").set(mapOf("text" to "hello", "fileName" to "doc.pdf")).await()
        val row = SavedMessageRow("f1", "hello", fileName = "doc.pdf")
        val shown = mutableStateOf(listOf(row.copy(text = "")))
        // Edits f1's caption to empty, at time 7.
        EditMessageJob(messages, row, "", 7L, true, firestore, "ann", app, shown, mutableStateOf(true)).invoke()
        // The newest entry now has no caption: the thread's preview names its file, not the caption removed.
        assertEquals("doc.pdf", firestore.document("saved_messages/ann").get().await().getString("lastMessage"))
    }

    @Test
    fun aSavedNoteEditedToBlankIsSavedOnlyWhenItHasAFile() = runBlocking {
        val firestore = FirebaseFirestore.getInstance()
        val messages = firestore.collection("saved_messages/ann/messages")
        messages.document("f1").set(mapOf("text" to "hello", "fileName" to "doc.pdf")).await()
        val note = SavedMessageRow("n1", "hi")
        val file = SavedMessageRow("f1", "hello", fileUrl = "http://files/f1", fileName = "doc.pdf")
        // The rows hold a text-only note and a file entry with a URL.
        val rows = x2.MutableStateJoin(listOf(note, file))
        val editing = x2.MutableStateJoin<SavedMessageRow?>(note)
        // A caption of spaces only, which is the blank edit under test.
        val editText = x2.MutableStateJoin("  ")
        fun <T> s(v: T) = x2.MutableStateJoin(v)
        // Takes the test's runBlocking scope as this; editing, editText and rows are the states
        // the checks read.
        val save = SaveContactAction(
            editing, "ann", app, this, editText, s(false), rows, s(false), messages, firestore, SoundPlayer(app),
            s(""), s(false), s(false), x2.j1_2(0L), s(emptySet()), s(null), s(null), s(null),
        )
        save.invoke()
        // A text-only note is not emptied: nothing changes and the editor stays open.
        assertEquals(listOf("hi", "hello"), rows.value.map { it.text })
        assertEquals(note, editing.value)

        // The same blank text, now editing the entry that has a file.
        editing.value = file
        save.invoke()
        // The file's caption is saved as empty.
        assertEquals(listOf("hi", ""), rows.value.map { it.text })
        // editing is cleared, so the editor is closed.
        assertNull(editing.value)
    }

    @Test
    fun savedMessagesUploadsRunOneAtATimeAndTheSentFileIsWrittenWithItsKey() {
        val release = java.util.concurrent.CountDownLatch(1)
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            // The handler reads the name from X-File-Name and echoes it in the file URL, with the
            // key k1.
            createContext("/saved/upload") { exchange ->
                val name = exchange.requestHeaders.getFirst("X-File-Name")
                exchange.requestBody.readBytes()
                // Holds every upload's reply until the test counts the latch down, so the first
                // upload stays in flight while the second is tried.
                release.await(30, java.util.concurrent.TimeUnit.SECONDS)
                val body = """{"url":"http://127.0.0.1:${address.port}/f/$name","fileName":"$name","key":"k1"}"""
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
        // The upload code reads the server address from this property.
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        try {
            FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
            // A 100-byte file in the cache directory, picked by its file URI.
            val uri = android.net.Uri.fromFile(java.io.File(app.cacheDir, "plan.pdf").apply { writeBytes(ByteArray(100)) })
            val firestore = FirebaseFirestore.getInstance()
            val messages = firestore.collection("saved_messages/ann/messages")
            val rows = x2.MutableStateJoin(emptyList<SavedMessageRow>())
            val uploading = x2.MutableStateJoin(emptySet<String>())
            val hasRows = x2.MutableStateJoin(false)
            val previews = x2.MutableStateJoin(emptyMap<String, String>())
            val last = x2.j1_2(0L)
            fun pick(caption: String) =
                ImageUtils2.createPendingUpload("ann", app, false, messages, rows, last, hasRows, x2.MutableStateJoin<Any?>(null), uploading, uri, caption, null)!!
            val first = pick("plan")
            val second = pick("again")
            // Both show at once, in the order picked, while they upload.
            assertTrue(second.startedAtMillis > first.startedAtMillis)
            assertEquals(listOf("plan" to true, "again" to true), rows.value.map { it.text to it.uploading })
            val player = SoundPlayer(app)
            // Returns true: nothing else is sending, so the first upload starts.
            assertTrue(ImageUtils2.tryHandleUpload("ann", messages, app, previews, rows, firestore, player, uploading, hasRows, first))
            // The first is still sending, so the second is left for the queue.
            assertFalse(ImageUtils2.tryHandleUpload("ann", messages, app, previews, rows, firestore, player, uploading, hasRows, second))
            // Lets the held server reply.
            release.countDown()
            val deadline = System.currentTimeMillis() + 15_000
            // Polls until the first row stops uploading, idling the main looper so its callbacks
            // run.
            while (rows.value.first().uploading && System.currentTimeMillis() < deadline) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            // The document under the pending upload's id holds the key the server returned.
            val sent = runBlocking { messages.document(first.documentId).get().await() }
            assertEquals("k1", sent.getString("fileKey"))
            assertEquals("plan", sent.getString("text"))
            assertEquals("k1", rows.value.first().fileKey)
            assertEquals("plan", runBlocking { firestore.document("saved_messages/ann").get().await().getString("lastMessage") })
        } finally {
            // Stops the server, clears the property and signs out even when an assertion fails.
            server.stop(0)
            System.clearProperty("media.upload.url")
            FirebaseAuth.getInstance().signOut()
        }
    }

    @Test
    fun unarchivingSelectedThreadsTakesThemOutOfTheStoreAndTheServerList() = runBlocking {
        val firestore = FirebaseFirestore.getInstance()
        // The server and the local store both list Bob's and Cy's threads as archived.
        firestore.document("users/ann").set(mapOf("archivedChatIds" to listOf("ann__bob", "ann__cy"))).await()
        SettingsStore.saveArchivedChatIds(app, setOf("ann__bob", "ann__cy"), "ann")
        val archived = mutableStateOf(setOf("ann__bob", "ann__cy"))
        // An earlier archive of Bob's thread is still pending in adds.
        val adds = mutableStateOf(setOf("ann__bob"))
        val removals = mutableStateOf(emptySet<String>())
        val closed = mutableListOf<Boolean>()
        val bob = HomeChatThread("ann__bob", "bob")
        val cy = HomeChatThread("ann__cy", "cy")
        // Unarchives Bob's thread, with Bob and Cy as the archived list, in the runBlocking scope.
        ChatPrefetchTask(listOf(bob), listOf(bob, cy), { closed += it }, { closed += it }, "ann", firestore, false, archived, adds, removals, app).invoke(this)
        assertEquals(setOf("ann__cy"), archived.value)
        // An earlier archive of the same thread no longer counts; the unarchive waits until a snapshot of users/ann lacks it.
        assertEquals(emptySet<String>(), adds.value)
        assertEquals(setOf("ann__bob"), removals.value)
        assertEquals(setOf("ann__cy"), SettingsStore.readArchivedChatIds(app, "ann"))
        assertEquals(listOf("ann__cy"), firestore.document("users/ann").get().await().get("archivedChatIds"))
        // One of two archived threads: the archive stays open and the selection on.
        assertEquals(emptyList<Boolean>(), closed)
        // Unarchives Cy's thread, the last archived one.
        ChatPrefetchTask(listOf(cy), listOf(cy), { closed += it }, { closed += it }, "ann", firestore, false, archived, adds, removals, app).invoke(this)
        // Both callbacks run once, each with false.
        assertEquals(listOf(false, false), closed)
        assertEquals(emptyList<String>(), firestore.document("users/ann").get().await().get("archivedChatIds"))
    }

    /**
     * The full-screen display picture's edit button (CallActionReference kind 27) closes the picture; the avatar's
     * edit action runs only once the closing animation (app.state2.a2_2 kind 4) has ended and the picture is cleared.
     */
    @Test
    fun aDisplayPictureClosedForEditingRunsTheEditOnceClosed() {
        val state = DisplayPictureState()
        var edited = false
        val editAction = x2.l1_2({ edited = true })
        val request = DisplayPictureRequest(1L, "https://example.org/ann.png", "Ann", r3.c_2(0f, 0f, 40f, 40f), editAction)
        state.request.value = request
        state.visible.value = true
        CallActionReference(state, 27).invoke()
        // The picture closes at once, yet the edit has not run, because it waits for the
        // animation.
        assertFalse(state.isOpen())
        assertFalse(edited)
        val progress = l1.d_2.a(1f)
        var frameTime = 0L
        // A frame clock whose nth frame reports n times 16 ms, so each withFrameNanos call returns
        // at once.
        val frames = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * ++frameTime)
        }
        // Putting frames into runBlocking's context gives the animation a clock to take its frames
        // from.
        runBlocking(frames) { a2_2(state, progress, request, null, 4).invoke(this) }
        // After the closing run, the edit has run and the request has been cleared.
        assertTrue(edited)
        assertNull(state.request.value)
        assertEquals(0f, progress.d() as Float, 0f)
    }

    @Test
    fun aBanThatSucceedsDropsTheSubscriberAndTellsTheNotices() {
        val vm = ChannelViewModel()
        // Ann and Bob subscribe, and Bob is the one being banned.
        vm.subscribersFlow.value = listOf(SubscriberItem("ann"), SubscriberItem("bob"))
        val told = ArrayList<Boolean>()
        val sink = object : ChatSink { override suspend fun onBanResult(banned: Boolean) { told += banned } }
        val banning = mutableStateOf<String?>("bob")
        // Unconfined runs launched work at once on this thread, so the sink is told before invoke
        // returns.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        // The ban step's success handler (kind 21) hands its end (kind 14) true once the list is filtered.
        ChatLambda(vm, ChatLambda(14, scope, sink, banning), "bob", 21).invoke(null)
        assertEquals(listOf("ann"), vm.subscribersFlow.value.map { it.uid })
        // The loaded count follows the filtered list, with one subscriber left.
        assertEquals(1, vm.loadedSubscriberCount.value)
        assertNull(banning.value)
        // The notices are told true exactly once.
        assertEquals(listOf(true), told)
    }

    @Test
    fun aBanByOneWhoIsNotTheChannelsAdminIsRefusedBeforeAnyCall() {
        val vm = ChannelViewModel()
        val told = ArrayList<Boolean>()
        val sink = object : ChatSink { override suspend fun onBanResult(banned: Boolean) { told += banned } }
        val banning = x2.l1_2(null)
        val failure = x2.l1_2("earlier")
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        DispatchingAction(SubscriberItem("bob"), vm, banning, failure, scope, sink).invoke()
        // The ban step marks the uid, clears the earlier failure, then ends at once: no one is signed in as the owner.
        assertNull(failure.value)
        assertNull(banning.value)
        // The notices are told false once.
        assertEquals(listOf(false), told)
    }

    @Test
    fun aVideoNotYetCachedIsDownloadedIntoTheCacheAndItsUriShown() {
        val bytes = ByteArray(4096) { it.toByte() }
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v.mp4") { exchange ->
                exchange.sendResponseHeaders(200, if (exchange.requestMethod == "HEAD") -1 else bytes.size.toLong())
                exchange.responseBody.use { if (exchange.requestMethod != "HEAD") it.write(bytes) }
            }
            start()
        }
        try {
            val url = "http://127.0.0.1:${server.address.port}/v.mp4"
            // Six holders, all starting null, destructured by position.
            val (uri, size, downloaded) = listOf(x2.l1_2(null), x2.l1_2(null), x2.l1_2(null))
            val (downloading, done, handle) = listOf(x2.l1_2(null), x2.l1_2(null), x2.l1_2(null))
            runBlocking { CacheDownloadCoroutine(true, app, url, uri, size, downloaded, downloading, done, handle).invoke(this) }
            // The download runs on its own thread and reports on the main looper.
            val until = System.currentTimeMillis() + 10_000
            // Polls for up to 10 s for the URI, idling the main looper so the reports run.
            while (uri.value == null && System.currentTimeMillis() < until) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20)
            }
            // The shown URI is a file URI, and its path is the cached copy.
            val file = java.io.File(android.net.Uri.parse(uri.value as String).path!!)
            // The cached file holds exactly the served bytes.
            assertEquals(bytes.toList(), file.readBytes().toList())
            assertEquals(true, done.value)
            assertEquals(false, downloading.value)
        } finally {
            server.stop(0)
        }
    }

    /** BranchTask case 5: rows still uploading stay, a repeated row goes once, and a second delete waits for the first. */
    @Test
    fun aSelectionDeleteLeavesUploadingRowsAndWaitsForARunningDelete() = runBlocking {
        val firestore = FirebaseFirestore.getInstance()
        val messages = firestore.collection("saved_messages/bo/messages")
        messages.document("b").set(mapOf("text" to "two")).await()
        // Row a is still uploading; row b exists in Firestore.
        val uploading = SavedMessageRow("a", "one", uploading = true)
        val note = SavedMessageRow("b", "two")
        fun <T> s(v: T) = x2.MutableStateJoin(v)
        val rows = s(listOf(uploading, note))
        val selected = s(setOf("a", "b"))
        val deleting = s(emptySet<String>())
        val menu = s(true)
        fun delete(picked: List<SavedMessageRow>) =
            BranchTask(picked, "bo", this, deleting, s<String?>("old"), menu, s(picked), messages, app, rows, firestore, selected).invoke()
        // b is listed twice: a is skipped as uploading and b is counted once, so deleting becomes
        // {b} and the menu closes.
        delete(listOf(uploading, note, note))
        assertEquals(setOf("b"), deleting.value)
        assertFalse(menu.value)
        // A second delete while b's delete is running leaves deleting unchanged.
        delete(listOf(uploading))
        assertEquals(setOf("b"), deleting.value)
        // Joins every coroutine BranchTask launched on this scope, so the checks below see the
        // finished delete.
        coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() }
        assertEquals(listOf("a"), rows.value.map { it.id })
        // b also leaves the selection, while a stays selected.
        assertEquals(setOf("a"), selected.value)
        assertEquals(emptySet<String>(), deleting.value)
        assertFalse(messages.document("b").get().await().exists())
    }

    /** BranchTask case 4: a payment no longer waiting is not cancelled; a waiting one is, and leaves the pending deposits. */
    @Test
    fun onlyAWaitingDepositIsCancelled() = runBlocking {
        val calls = mutableListOf<Any?>()
        // Records each cancelNowPaymentsDeposit call's data and answers with an empty map.
        com.google.firebase.functions.FirebaseFunctions.answerWith("cancelNowPaymentsDeposit") { calls += it; emptyMap<String, Any>() }
        val finished = PaymentUtils.parseDeposit(mapOf("paymentId" to "p1", "network" to "TRC20", "status" to "finished"))
        fun <T> s(v: T) = x2.MutableStateJoin(v)
        val busy = s(false)
        val status = s<String?>(null)
        // The TRC20 network's entry is the finished payment.
        val deposits = s(mapOf("TRC20" to finished))
        val amount = s("10")
        fun cancel(payment: InvestDepositPayment) = BranchTask(payment, app, this, ApiClient.instance(), busy, status,
            s(emptyList<Any>()), s(emptyList<Any>()), deposits, amount, s(""), s("")).invoke()
        // A finished payment is refused with a toast and no call.
        cancel(finished)
        assertEquals("This payment cannot be cancelled right now.", ShadowToast.getTextOfLatestToast())
        assertTrue(calls.isEmpty())
        // Even padded and capitalised, the status still counts as waiting.
        cancel(finished.copy(paymentStatus = " Waiting "))
        coroutineContext[kotlinx.coroutines.Job]!!.children.forEach { it.join() }
        // The call carries only the payment id.
        assertEquals(listOf<Any?>(mapOf("paymentId" to "p1")), calls)
        // The cancelled deposit's entry is removed, leaving the map empty.
        assertEquals(emptyMap<String, Any>(), deposits.value)
        assertEquals("", amount.value)
        assertEquals("Deposit request cancelled.", status.value)
        // busy is back to false after the call.
        assertFalse(busy.value)
    }
}
