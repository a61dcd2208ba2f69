/*
 * Handles incoming push messages for the signed-in user, turning them into call alerts or posted
 * notifications, and passes refreshed push tokens to the account sync. onMessageReceived first
 * drops any message whose recipient uid does not match the current Firebase user. Call messages
 * either open the call directly under a debug flag, or start a Firestore listener on the call
 * document and post a ringing notification. Other messages pass global mute, claim and per-channel
 * mute checks, then go to one of four postUpdateNotification branches. Where a branch yields a
 * job, the method blocks on it with runBlocking so the work completes before the method returns.
 */
package com.quatetix.messenger.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager

import app.call.CallManager
import app.call.ConferenceManager

import app.media.ClaimRegistry
import app.media.CallNotifier
import notifications.DebugFlags
import app.media.NotificationScope
import app.media.addBadge
import app.media.createInitialsAvatar
import app.media.getAvatarSizePx
import app.media.postUpdateNotification
import app.media.handledCallIds
import app.media.activeCallListeners
import app.media.handleCallSnapshot
import app.media.loadAvatar

import app.emoji.SettingsStore
import app.emoji.prefs

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.MetadataChanges
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Process-wide map from string keys to coroutine Mutex objects; ConcurrentHashMap lets
         * several threads read and write it without extra locking.
         */
        @JvmField
        val callListeners =
            java.util.concurrent.ConcurrentHashMap<String, kotlinx.coroutines.sync.Mutex>()
    }

    /**
     * Every rejection path is a plain return, so a message that fails any check is dropped and
     * nothing is posted.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // A missing type becomes an empty string, so the later comparisons against "call", "chat"
        // and the other types simply fail instead of hitting null.
        val type = data["type"].orEmpty()
        val firebaseAuth = FirebaseAuth.getInstance()
        val currentUid = firebaseAuth.currentUser?.uid?.trim().orEmpty()
            .ifBlank { runBlocking { firebaseAuth.currentUser?.uid?.trim().orEmpty() } }
        // The elvis chain stops at the first key that is present, even if its value is blank. For
        // example, recipientUid="" with toUid="u1" yields a blank recipient, and the message is
        // dropped below.
        val recipientUid = (data["recipientUid"] ?: data["recipient_uid"]
            ?: data["toUid"] ?: data["to_uid"]).orEmpty()
            .trim()

        // Drops the message when nobody is signed in or it targets another account. For example,
        // signed in as "a" with a recipient of "b" returns here.
        if (currentUid.isBlank() || recipientUid.isBlank() || recipientUid != currentUid) {
            return
        }

        if (type == "call") {
            // A message with neither call id key is ignored. An empty id passes this check but
            // skips the listener and notification below, leaving job null.
            val callId = data["callId"] ?: data["call_id"] ?: return
            // The nullable String equals with ignoreCase returns false for a missing key, so any
            // one of the three flags ("TRUE" included) marks the call as a group call.
            val isGroup = data["isGroupCall"].equals(
                "true", true
            ) || data["is_group_call"].equals(
                "true", true
            ) || data["callMode"].equals("conference", ignoreCase = true)

            // Under this debug flag the incoming call opens straight away through the conference
            // or one-to-one manager, with no Firestore listener and no notification.
            if (DebugFlags.trackRingAndOfferSetup) {
                if (isGroup) {
                    ConferenceManager.enterCall(
                        callId = callId,
                        isOutgoing = false
                    )
                } else {
                    CallManager.openCallById(
                        callId = callId,
                        outgoing = false
                    )
                }
                return
            }

            val context = applicationContext
            val senderName = data["senderName"] ?: data["callerName"] ?: "Orbitalk user"
            val senderAvatarUrl = data["senderAvatarUrl"] ?: data["callerAvatarUrl"]
            // The match is case-sensitive, so "Video" or a missing kind is treated as a voice
            // call.
            val isVideo = (data["callKind"] ?: data["kind"]) == "video"
            // job stays null unless the call id is non-blank and an avatar URL is present, in
            // which case it is the avatar repost coroutine.
            val job = if (callId.isNotBlank()) {
                // Removes this call id from handledCallIds before the document is watched again.
                CallNotifier.handledCallIds.remove(callId)
                val appContext = context.applicationContext
                // Replace any previous listener so the call document is watched only once
                CallNotifier.activeCallListeners.remove(callId)?.remove()
                // EXCLUDE skips metadata-only changes, so pending-write or cache-state flips do
                // not trigger handleCallSnapshot again. The registration is stored below so a
                // later message for the same id can remove it first.
                val registration = FirebaseFirestore.getInstance().collection("calls").document(callId)
                    .addSnapshotListener(MetadataChanges.EXCLUDE) { snapshot, _ ->
                        CallNotifier.handleCallSnapshot(appContext, callId, snapshot)
                    }
                CallNotifier.activeCallListeners[callId] = registration

                val notificationManager = context.getSystemService(NotificationManager::class.java)
                // Android fixes a channel's sound and importance once it is created, so the
                // channel is built only when this id is absent and later runs reuse it unchanged.
                if (notificationManager.getNotificationChannel("quatetix_calls_v1") == null) {
                    val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                    val channel = NotificationChannel(
                        "quatetix_calls_v1", "Incoming calls", NotificationManager.IMPORTANCE_HIGH
                    )
                    channel.description = "Voice and video call alerts"
                    channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    channel.enableVibration(true)
                    channel.setSound(
                        ringtoneUri,
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build()
                    )
                    notificationManager.createNotificationChannel(channel)
                }

                // The first post carries no avatar, so the alert appears without waiting for a
                // network image.
                CallNotifier.showCallNotification(context, callId, senderName, isVideo, isGroup, null)
                if (!senderAvatarUrl.isNullOrBlank()) {
                    // Repost the call notification once the caller's avatar is loaded
                    CallNotifier.ioScope.launch {
                        val avatar = CallNotifier.loadAvatar(context, senderAvatarUrl)
                        CallNotifier.showCallNotification(context, callId, senderName, isVideo, isGroup, avatar)
                    }
                } else {
                    null
                }
            } else {
                null
            }
            if (job != null) {
                // Blocks the service thread until the avatar repost finishes, so the method does
                // not return before the second post.
                runBlocking { job.join() }
            }
            return
        }
        // This global mute applies only to non-call messages, because call handling has already
        // returned above.
        if (applicationContext.getSharedPreferences("channel_notification_prefs", Context.MODE_PRIVATE)
                .getBoolean("muted_notifications", false)
        ) {
            return
        }

        // Check silent flag from data payload
        val silent = (data["silent"] ?: "").trim().let { it.equals("true", ignoreCase = true) || it == "1" }

        val notification = message.notification
        val title = notification?.title ?: data["title"] ?: if (type == "chat") "Orbitalk" else "Orbitalk"
        // A message with no body in the notification block or in the message/body keys is dropped.
        val body = notification?.body ?: data["message"] ?: data["body"] ?: return
        val mediaImageUrl = data["mediaImageUrl"] ?: data["media_image_url"] ?: data["imageUrl"]

        // Any post id key marks a channel message regardless of type, so one message can be both a
        // channel and a chat notification and face both claim checks.
        val isChannelNotification = type == "channel" || data["channelPostId"] != null ||
                data["postId"] != null || data["post_id"] != null
        val channelId = data["channelId"] ?: data["channel_id"]

        val isChatNotification = type == "chat" || data["threadId"] != null || data["open_chat_thread"] != null
        val activeConversationId = data["threadId"] ?: data["open_chat_thread"] ?: ""

        // Suppressed when ClaimRegistry reports a matching claim for this uid, the Chat scope and
        // the thread id (empty if there is none).
        if (isChatNotification && ClaimRegistry.hasMatchingClaim(
                currentUid, NotificationScope.Chat, activeConversationId
            )
        ) return

        if (isChannelNotification && ClaimRegistry.hasMatchingClaim(
                currentUid, NotificationScope.Channel, channelId.orEmpty()
            )
        ) return

        // The mute key joins the viewer uid and the trimmed channel id, for example
        // "mute_posts_u1_c9". If either part is blank, the post is treated as unmuted.
        if (isChannelNotification) {
            // Skip posts from channels the viewer has muted
            val viewerUid = FirebaseAuth.getInstance().currentUser?.uid?.trim().orEmpty()
            val trimmedChannelId = channelId?.trim().orEmpty()
            val postsMuted = if (viewerUid.isNotBlank() && trimmedChannelId.isNotBlank()) {
                runBlocking {
                    SettingsStore.prefs(applicationContext)
                        .getBoolean("mute_posts_${viewerUid}_$trimmedChannelId", false)
                }
            } else {
                false
            }
            if (postsMuted) {
                return
            }
        }

        // Branch order decides routing: a message with both paymentId and threadId goes to the
        // payment branch, never the chat branch.
        if (type == "economic_calendar" || data["open_economic_calendar"] == "true") {
            val currency = data["currency"]
            val eventId = data["eventId"] ?: data["event_id"]
            postUpdateNotification(
                context = applicationContext,
                title = title,
                message = body,
                currency = currency,
                eventId = eventId,
                silent = silent
            )
        } else if (type == "withdrawal_request" || type == "deposit_received" || type == "service_deduction" || data["open_invest"] == "true" || data["paymentId"] != null || data["payment_id"] != null) {
            val requestId = data["withdrawalRequestId"] ?: data["withdrawal_request_id"] ?: data["requestId"]
            val paymentId = data["paymentId"] ?: data["payment_id"]
            val notificationId = data["notificationId"] ?: data["notification_id"]
            // When type is blank, the status value is passed on as the event type, or an empty
            // string if status is missing too.
            val eventType = type.ifBlank { data["status"] ?: "" }

            postUpdateNotification(
                context = applicationContext,
                title = title,
                message = body,
                withdrawalRequestId = requestId,
                paymentId = paymentId,
                notificationId = notificationId,
                type = eventType,
                silent = silent
            )
        } else if (type != "chat" && data["threadId"] == null && data["open_chat_thread"] == null) {
            // Reached by channel posts and by any other message that is neither chat-typed nor
            // carries a thread key.
            val channelName = data["channelName"] ?: title
            val channelAvatarUrl = data["channelAvatarUrl"]
            val postId = data["channelPostId"] ?: data["postId"] ?: data["post_id"]

            val notificationEventId = data["notificationEventId"]

            // The title and initials avatar use channelName when it is non-blank; the initials
            // avatar is passed as avatarOverride alongside channelAvatarUrl.
            val job = postUpdateNotification(
                context = applicationContext,
                title = if (channelName.isBlank()) title else channelName,
                message = body,
                channelId = channelId,
                channelPostId = postId,
                notificationEventId = notificationEventId,
                avatarOverride = createInitialsAvatar(
                    getAvatarSizePx(applicationContext),
                    if (channelName.isBlank()) title else channelName
                ),
                avatarUrl = channelAvatarUrl,
                mediaImageUrl = mediaImageUrl,
                silent = silent
            )
            if (job != null) {
                runBlocking { job.join() }
            }
        } else {
            val threadId = data["threadId"] ?: data["open_chat_thread"]
            // Sorting makes the id the same from both sides. For example, uid "zed" with thread
            // "amy" gives "amy__zed". Without a thread id, the result is just the current uid.
            val chatId = listOf(currentUid.trim(), threadId.orEmpty().trim())
                .filter { it.isNotBlank() }
                .sorted()
                .joinToString("__")
            if (SettingsStore.isChatMuted(applicationContext, currentUid, chatId)) {
                return
            }

            val openAdminChat = data["is_admin_open"]?.toBooleanStrictOrNull() ?: false
            val messageId = data["chatMessageId"] ?: data["messageId"] ?: data["message_id"]

            // The two encrypted placeholder bodies, matched case-insensitively, become "New
            // message"; any other body is kept as sent.
            var resolvedMessage = if (body.equals(
                    "New encrypted message",
                    ignoreCase = true
                )
                || body.equals(
                    "Encrypted message",
                    ignoreCase = true
                )
            ) {
                "New message"
            } else {
                body
            }
            val peerUid = threadId?.trim().orEmpty()
            val trimmedMessageId = messageId?.trim().orEmpty()
            // Try to show the decrypted text instead of the generic preview
            if (currentUid.isNotBlank() && peerUid.isNotBlank() && chatId.isNotBlank() && trimmedMessageId.isNotBlank()) {
                val fallback = resolvedMessage
                resolvedMessage = runBlocking {
                    MessageDecryptor.decryptForNotification(
                        this@MyFirebaseMessagingService, currentUid, chatId, peerUid, trimmedMessageId, fallback
                    )
                }
            }
            val senderName = data["senderName"] ?: title
            val senderAvatarUrl = data["senderAvatarUrl"]
            val job = postUpdateNotification(
                context = applicationContext,
                title = if (senderName.isBlank()) title else senderName,
                message = resolvedMessage,
                senderUid = threadId,
                openAdminChat = openAdminChat,
                messageId = messageId,
                avatarOverride = addBadge(
                    applicationContext,
                    createInitialsAvatar(
                        getAvatarSizePx(applicationContext),
                        if (senderName.isBlank()) title else senderName
                    )
                ),
                avatarUrl = senderAvatarUrl,
                mediaImageUrl = mediaImageUrl,
                silent = silent
            )
            if (job != null) {
                runBlocking { job.join() }
            }
        }
    }

    /**
     * The token is synced only for a signed-in user, in a new IO-scope coroutine whose result is
     * not awaited. With no user, this method does nothing.
     */
    override fun onNewToken(token: String) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            CoroutineScope(Dispatchers.IO).launch {
                AuthRepository().syncUserFcmToken(
                    token, user
                )
            }
        }
    }
}
