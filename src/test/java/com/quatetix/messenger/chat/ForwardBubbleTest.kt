package com.quatetix.messenger.chat

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import app.chat.ActionQueue
import app.chat.ChatMessage
import app.chat.ForwardBubbleContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import x2.ComposeBridge
import x2.MutableStateJoin

/**
 * The thread's file bubble (ForwardBubbleContent): a file still waiting to upload shows its name and a cancel, which
 * takes it off the send queue, the pending writes and the thread's list (ActionRunner3's removeAttachment).
 */
@RunWith(RobolectricTestRunner::class)
class ForwardBubbleTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aWaitingUploadIsCancelledFromItsBubble() {
        val file = ChatMessage("m1", "me", "ann", "", fileName = "plan.pdf", localFileUri = "file:///plan.pdf", fileUploading = true,
            replyToMessageId = null, replyToSenderUid = null, replyToText = "", replyToImageUrl = null, createdAt = 1L, seenByAdmin = false)
        val queue = ActionQueue()
        queue.enqueue("m0", true) {}
        queue.enqueue("m1", true) {}
        val pending = j3.PendingMap().apply { put("m1", true) }
        fun <T> s(v: T) = MutableStateJoin<Any?>(v)
        val messages = s(listOf(file))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val bubble = ForwardBubbleContent(
            file, false, s(emptySet<String>()), s("m0"), queue, pending, messages, activity,
            "me__ann", messages, s(null), s(null), j3.PendingMap(), s(null), "me", s(null), s(false),
        )
        activity.setContent {
            ComposeBridge.Lowered { c, changed -> bubble.invoke(RoundedCornerShape(12.dp), c as app.state2.Composer, changed) }
        }
        compose.onNodeWithText("plan.pdf").assertExists()
        compose.onNodeWithContentDescription("Cancel").performClick()
        compose.waitForIdle()
        assertEquals(emptyList<ChatMessage>(), messages.value)
        assertFalse(pending.containsKey("m1"))
        assertTrue(queue.pending.none { it.key == "m1" })
    }
}
