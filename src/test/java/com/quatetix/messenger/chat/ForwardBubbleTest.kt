/*
 * Runs MainActivity under Robolectric with Ann signed in and a message from Bob stored, and
 * answers uploads from an in-process HttpServer whose handler records each file name and then
 * blocks on the release latch. The test picks two files through Attach and cancels the lower
 * bubble while the first upload is held. It then opens the latch and checks that only the first
 * file was uploaded and stored. Screens are read by walking the Compose semantics trees under the
 * decor view, and clicks invoke a node's OnClick action directly.
 */
package com.quatetix.messenger.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.media.ChatAttachTest
import com.quatetix.messenger.runDroppedComposeDispatch
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The thread's file bubbles are the first commit's ForwardBubbleContent: in Bob's thread (opened from his push) Ann
 * picks two files; the second waits behind the first's upload, and its bubble's cancel takes it off the send queue
 * and the thread (ActionRunner3's removeAttachment), so only the first is uploaded and sent.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardBubbleTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * The server thread writes this list while the test thread reads it, so it is a copy-on-write
     * list; entries are nullable because getFirst returns null when the header is absent.
     */
    private val uploads = java.util.concurrent.CopyOnWriteArrayList<String?>()
    private val release = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/chat/upload") { exchange ->
            val bytes = exchange.requestBody.readBytes()
            val name = exchange.requestHeaders.getFirst("X-File-Name")
            uploads += name
            // Holding each request here keeps the first upload in flight, so a second pick has to
            // wait behind it; the 60 s timeout lets the handler finish even if the latch never
            // opens.
            release.await(60, TimeUnit.SECONDS)
            // The size is the number of bytes read from the request, e.g. 1024 for a file made by
            // pick, and every answer carries the same key, k1.
            val body = """{"url":"http://127.0.0.1:${address.port}/f/$name","fileName":"$name","key":"k1","size":${bytes.size}}"""
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        start()
    }
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun annAndBob() {
        runDroppedComposeDispatch()
        firestore.clearPersistence()
        // Binding to port 0 let the OS choose a free port, so the address is read back from the
        // server.
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        Robolectric.setupContentProvider(ChatAttachTest.PickedFiles::class.java, "chat.files")
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        done(firestore.collection("users").document("bob").set(mapOf("displayName" to "Bob")))
        done(firestore.document("direct_chats/ann__bob/messages/m1").set(
            mapOf("fromUid" to "bob", "toUid" to "ann", "text" to "Send me the files", "createdAt" to System.currentTimeMillis() - 60_000L, "seenByAdmin" to false),
        ))
    }

    @After
    fun stop() {
        // Opening the latch before stopping frees any handler still blocked in await.
        release.countDown()
        scenario.close()
        server.stop(0)
        System.clearProperty("media.upload.url")
        CallStateHolder.openChatRequest.value = null
        runBlocking { signOutOfApp(ChannelUiState(), app) }
        firestore.clearPersistence()
    }

    /**
     * A single idle of the main looper runs the Firestore callbacks posted there; task.result
     * throws if the task has not completed or has failed.
     */
    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /**
     * Runs up to 400 rounds, each advancing the looper 50 ms and sleeping 20 ms of real time for
     * the server thread. It returns quietly if the condition never holds, so callers assert
     * afterwards.
     */
    private fun settleUntil(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Recurses through the view tree to each Compose root and measures it. It then flattens the
     * unmerged tree level by level, and ifEmpty { null } ends the sequence once a level has no
     * children.
     */
    private fun semantics(view: View = activity.window.decorView): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.apply { measureAndLayoutForTest() }.let { generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList() }
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The match is on exact text, not a substring.
     */
    private fun shown(text: String) = semantics().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /**
     * Only a node's first content description is compared.
     */
    private fun described(text: String) = semantics().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == text }

    private fun click(node: SemanticsNode) {
        // Climbs from the node to its nearest ancestor that holds OnClick. first throws if no node
        // on that path has one.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    /** Attach, and [name] (1 KB) picked. */
    private fun pick(name: String) {
        // The file holds 1024 zero bytes.
        val file = File(app.cacheDir, name).apply { writeBytes(ByteArray(1024)) }
        click(described("Attach").first())
        val uri = Uri.parse("content://chat.files/$name")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // The Attach click started an activity for result, and this feeds that request back with
        // RESULT_OK and the URI as its data.
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        settleUntil { shown(name) }
    }

    private fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").get()).documents.mapNotNull { it.getString("fileName") }

    @Test
    fun aWaitingFileIsCancelledFromItsBubbleInTheThread() {
        // The open_chat_thread extra names Bob, so the activity opens straight into his thread.
        scenario = ActivityScenario.launch(Intent(app, MainActivity::class.java).putExtra("open_chat_thread", "bob"))
        scenario.onActivity { activity = it }
        settleUntil { shown("Send me the files") }
        pick("report.pdf")
        // Waiting until the server holds report.pdf's request ensures plan.pdf is queued behind
        // it.
        settleUntil { uploads.isNotEmpty() }
        pick("plan.pdf")
        // Both bubbles offer a cancel while they wait or upload; the lower one is plan.pdf's.
        settleUntil { described("Cancel").size == 2 }
        // maxBy on the top bound picks the lower bubble.
        click(described("Cancel").maxBy { it.boundsInWindow.top })
        settleUntil { !shown("plan.pdf") }
        assertFalse(shown("plan.pdf"))
        release.countDown()
        settleUntil { sent().isNotEmpty() }
        assertEquals(listOf("report.pdf"), sent())
        // The server saw only report.pdf, so the cancelled file never reached it.
        assertEquals(listOf<String?>("report.pdf"), uploads.toList())
        assertTrue(shown("report.pdf"))
    }
}
