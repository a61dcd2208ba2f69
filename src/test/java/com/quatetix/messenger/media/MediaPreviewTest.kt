package com.quatetix.messenger.media

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.chat.ActionQueue
import app.chat.AttachmentFormContent
import app.chat.ChatMessage
import app.chat.ChatPeerProfile
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A thread's preview of a picked photo or video (AttachmentFormContent): Send hands it to the thread's MediaSender. */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aVideoSentFromThePreviewShowsAtOnceAsAnUploadAndClosesIt() {
        fun state(value: Any?) = x2.MutableStateJoin<Any?>(value)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picked = state(Uri.fromFile(java.io.File(activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }))
        val messages = state(emptyList<ChatMessage>())
        val store = FirebaseFirestore.getInstance()
        // The queued upload's scope is cancelled: only what the send shows at once is looked at.
        val preview = AttachmentFormContent(
            picked, ChatPeerProfile("bob", "Bob", avatarUrl = null), activity, "thread", "me", "bob",
            store.collection("chats/thread/messages"), store.document("chats/thread") as app.firestore.DocumentRef,
            messages, state(null), state(null), state(null), x2.j1_2(0L), j3.v_2<Any?>(), j3.PendingMap(), state(null), state(null),
            state(null), state(null), CoroutineScope(Job().apply { cancel() }), v1.e0_2(), ActionQueue(), state(null),
            state(null), Handler(Looper.getMainLooper()), "", SoundPlayer(activity), "", FirebaseAuth.getInstance(),
            state(null), state(null), state(null), state(null), store, "Bob", state("Look at this"), state(null),
            state(null), state(null), state(null), state(null), j3.v_2<Any?>(), state(null),
        )
        activity.setContent { x2.ComposeBridge.Lowered { c, changed -> preview.invoke(true, c, changed) } }

        compose.onNodeWithText("Send").performClick()
        val shown = (messages.value as List<*>).single() as ChatMessage
        assertEquals("Look at this", shown.text)
        assertTrue(shown.fileUploading)
        assertEquals(listOf("me", "bob"), listOf(shown.fromUid, shown.toUid))
        assertNull(picked.value)
    }
}
