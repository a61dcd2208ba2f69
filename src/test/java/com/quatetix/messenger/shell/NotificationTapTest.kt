/*
 * Launches MainActivity through Robolectric with the extras a notification tap carries, then reads
 * the open requests it publishes on the process-wide CallStateHolder flows. tap builds each
 * activity, sets it up and records its controller. clear tears every controller down and resets
 * the shared holders and CallManager, because that state outlives a single test. One test checks
 * which of the chat, channel and economic-calendar extras wins. The other checks that an answer
 * extra on a call tap leaves the ringing call in CallManager's Requesting phase.
 */
package com.quatetix.messenger.shell

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.call.CallManager
import app.call.CallStatus
import app.media.CallStateHolder
import app.media.OpenChannelRequest
import app.media.OpenEconomicCalendarRequest
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A notification tap: MainActivity turns the extras the notification builders put into open requests (a call's it opens). */
@RunWith(RobolectricTestRunner::class)
class NotificationTapTest {
    /**
     * Holds every controller tap has set up, so clear can pause, stop and destroy each one after
     * the test.
     */
    private val tapped = mutableListOf<ActivityController<MainActivity>>()

    private fun tap(build: Intent.() -> Unit): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(build)
        // setup() runs create, start and resume, so MainActivity has already read the intent's
        // extras by the time tap returns the activity.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { tapped += it }.get()
    }

    @After
    fun clear() {
        // The tapped MainActivities are closed: left resumed, their compositions go on taking the process-wide
        // CallStateHolder open requests a later test's activity is sent (ChannelsRulesTest's channel page).
        tapped.forEach { it.pause().stop().destroy() }
        // Holder values are process-wide; each one is nulled so the next test does not start with
        // a request left by this one.
        CallStateHolder.openChatRequest.value = null
        CallStateHolder.pendingRequest.value = null
        CallStateHolder.callEventState.value = null
        CallStateHolder.openCallRequestState.value = null
        // CallManager's call state is global too; without this reset the next test would start
        // with this test's Requesting phase still set.
        CallManager.resetCallState()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun channelTapWinsOverChatAndEconomicCalendarWinsOverChannel() {
        // Chat, channel and post extras arrive together. The channel request is published with its
        // post, and openCallFlow stays null, so the channel beats the chat thread.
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

        // This tap also names channel c-2, yet the calendar request is published and callInfoFlow
        // still holds c-1 from the first tap. The calendar extras therefore win, and the channel
        // is not published again.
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

    /** Answer on a ringing call's notification opens the call and moves it on to the call screen's permission step. */
    @Test
    fun answerOnACallNotificationOpensTheRingingCallForItsPermissionStep() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Animations off: the call screen's endless ringing pulse would keep the looper busy for ever.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Signs in as bob-uid, the callee named in the call document, before the answer tap.
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob-uid", "password", "Bob", "bob@example.org", null, null, false))
        FirebaseFirestore.getInstance().collection("calls").document("call-42").set(
            mapOf("callerUid" to "alice-uid", "calleeUid" to "bob-uid", "callerName" to "Alice", "kind" to "voice", "status" to "ringing"),
        )
        tap {
            putExtra("type", "call")
            putExtra("callId", "call-42")
            putExtra("answer_call", true)
            putExtra("is_group_call", false)
        }
        // Polls up to 100 times, idling the looper 10 ms on each round that is not yet in
        // Requesting. Once that phase is reached, the remaining rounds do nothing.
        repeat(100) { if (CallManager.callStateFlow.value.phase != CallStatus.Requesting) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
        val call = CallManager.callStateFlow.value
        assertEquals(listOf<Any?>(CallStatus.Requesting, "call-42", "Alice"), listOf(call.phase, call.callId, call.peerName))
        // The answer tap leaves no open-call request behind, so its flow is null.
        assertNull(CallStateHolder.openCallRequestFlow.value)
    }
}
