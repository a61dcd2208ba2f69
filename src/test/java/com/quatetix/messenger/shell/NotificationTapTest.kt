package com.quatetix.messenger.shell

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import app.media.OpenChannelRequest
import app.media.OpenEconomicCalendarRequest
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A notification tap: MainActivity turns the extras the notification builders put into open requests. */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {
    private fun tap(build: Intent.() -> Unit): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(build)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @After
    fun clear() {
        CallStateHolder.openChatRequest.value = null
        CallStateHolder.pendingRequest.value = null
        CallStateHolder.callEventState.value = null
        CallStateHolder.openCallRequestState.value = null
    }

    @Test
    fun channelTapWinsOverChatAndEconomicCalendarWinsOverChannel() {
        tap {
            putExtra("open_chat_thread", "thread-7")
            putExtra("type", "channel")
            putExtra("open_channel", true)
            putExtra("channelId", "c-1")
            putExtra("channelPostId", "p-9")
        }
        val channel = CallStateHolder.callInfoFlow.value as OpenChannelRequest
        assertEquals("c-1", channel.channelId)
        assertEquals("p-9", channel.postId)
        assertNull(CallStateHolder.openCallFlow.value)

        tap {
            putExtra("open_channel", true)
            putExtra("channelId", "c-2")
            putExtra("open_economic_calendar", true)
            putExtra("currency", "EUR")
            putExtra("eventId", "e-5")
        }
        assertEquals(OpenEconomicCalendarRequest("EUR", "e-5"), CallStateHolder.callEventFlow.value)
        assertEquals("c-1", CallStateHolder.callInfoFlow.value?.channelId)
    }

    @Test
    fun callTapAsksToOpenTheCall() {
        tap {
            putExtra("type", "call")
            putExtra("callId", "call-42")
            putExtra("answer_call", true)
            putExtra("is_group_call", false)
        }
        val request = CallStateHolder.openCallRequestFlow.value!!
        assertEquals("call-42", request.callId)
        assertEquals(true, request.answerImmediately)
        assertEquals(false, request.isGroupCall)
    }
}
