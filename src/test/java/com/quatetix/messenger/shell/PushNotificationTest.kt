package com.quatetix.messenger.shell

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import app.media.OpenChatRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.RemoteMessage
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.util.MyFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * A data message delivered to MyFirebaseMessagingService posts its notification, and tapping it
 * opens MainActivity with the extras that become the open request: a channel post opens the
 * channel at the post; an encrypted chat message, which cannot be decrypted here, shows the
 * neutral preview and opens the sender's thread at the message.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var uid: String

    @Before
    fun signedIn() {
        val task = FirebaseAuth.getInstance().signInWithCredential(
            GoogleAuthProvider.getCredential(GoogleSignIn.account("g-pu", "pu@example.org", "Pu").idToken, null)
        )
        ShadowLooper.idleMainLooper()
        uid = task.result.user!!.uid
    }

    private val tapped = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun signedOut() {
        // The tapped MainActivity is closed: left resumed, its composition goes on taking the process-wide
        // CallStateHolder open requests a later test's activity is sent (ChannelsRulesTest's channel page).
        tapped.forEach { it.pause().stop().destroy() }
        FirebaseAuth.getInstance().signOut()
        CallStateHolder.pendingRequest.value = null
        CallStateHolder.openChatRequest.value = null
    }

    /** Delivers the push, returns the one notification it posted after tapping it. */
    private fun deliverAndTap(data: Map<String, String>): Notification {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("push@example.org").setData(data + ("recipientUid" to uid)).build())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        tapped += Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        return posted[0]
    }

    @Test
    fun channelPostOpensTheChannelAtThePost() {
        val shown = deliverAndTap(
            mapOf("type" to "channel", "channelId" to "ch-3", "postId" to "p-8", "channelName" to "Desk", "body" to "Rates moved")
        )
        assertEquals("Desk", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Rates moved", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        val request = CallStateHolder.callInfoFlow.value!!
        assertEquals("ch-3", request.channelId)
        assertEquals("p-8", request.postId)
    }

    @Test
    fun encryptedChatMessageShowsNeutralPreviewAndOpensTheThread() {
        val shown = deliverAndTap(
            mapOf("type" to "chat", "threadId" to "peer-5", "messageId" to "m-2", "senderName" to "Ana", "body" to "Encrypted message")
        )
        assertEquals("Ana", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("New message", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        val request = CallStateHolder.openCallFlow.value as OpenChatRequest
        assertEquals("peer-5", request.threadId)
        assertEquals("m-2", request.messageId)
    }

    /**
     * A channel update that names no post, then a calendar push without an event id: the channel's tap still
     * gives MainActivity the channel (the two must not share one PendingIntent, whose extras the later push replaces).
     */
    @Test
    fun aChannelUpdatesTapKeepsItsChannelAfterACalendarPush() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        listOf(
            mapOf("type" to "channel", "channelId" to "ch-4", "channelName" to "Live desk", "body" to "Live now"),
            mapOf("type" to "economic_calendar", "currency" to "USD", "body" to "CPI at 14:30"),
        ).forEach { service.onMessageReceived(RemoteMessage.Builder("push@example.org").setData(it + ("recipientUid" to uid)).build()) }
        val channel = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Live desk" }
        val tap = shadowOf(channel.contentIntent).savedIntent
        assertEquals("channel", tap.getStringExtra("type"))
        assertEquals("ch-4", tap.getStringExtra("channelId"))
        assertNull(tap.getStringExtra("currency"))
    }

    /**
     * Push data carries blank ids (a chat message with an empty message id, a calendar push with an empty event id):
     * the chat's tap still opens its thread, not the calendar (a blank id must not give both one PendingIntent).
     */
    @Test
    fun aChatTapWithABlankMessageIdKeepsItsThreadAfterACalendarPush() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        listOf(
            mapOf("type" to "chat", "threadId" to "peer-6", "messageId" to "", "senderName" to "Ana", "body" to "Encrypted message"),
            mapOf("type" to "economic_calendar", "currency" to "USD", "eventId" to "", "body" to "CPI at 14:30"),
        ).forEach { service.onMessageReceived(RemoteMessage.Builder("push@example.org").setData(it + ("recipientUid" to uid)).build()) }
        val chat = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Ana" }
        val tap = shadowOf(chat.contentIntent).savedIntent
        assertEquals("peer-6", tap.getStringExtra("open_chat_thread"))
        assertEquals("chat", tap.getStringExtra("type"))
    }
}
