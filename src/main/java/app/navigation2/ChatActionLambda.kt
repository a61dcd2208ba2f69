/*
 * A single function object whose behaviour is chosen by kind. Kind 0 opens the talk-to-admin
 * screen and kind 1 opens a channel from home; both return whether navigation happened. Kind 2
 * writes a chat thread summary and sends a notification. Kind 3 applies a day or night background.
 * Any other kind subscribes to four call queries and returns a disposer. The seven generic slots
 * are filled positionally, so each branch's casts must match the order its constructor stores
 * arguments in.
 */
package app.navigation2

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import app.channel3.ChannelViewModel
import app.chat.CallsSnapshotListener
import app.chat.ChatMessageUtils
import app.chat.DayNightMode
import app.chat.NoOpDisposable
import app.media.CallStateHolder
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import app.story.EffectDisposer
import app.emoji.SettingsStore
import app.util.StringHelpers
import app.firestore.j_2
import app.firestore.m0
import app.firestore.t_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Ref
import m9.h0_2
import app.state2.c1_2
import app.state2.d3_2
import app.state2.h1_2
import app.state2.j1_2
import androidx.lifecycle.e
import m9.g
import m9.l
import m9.w

@Suppress("UNCHECKED_CAST")
internal class ChatActionLambda1(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores arguments for kind 0 in this slot order: navController, uiState, currentRoute,
     * pendingThreadId, returnRoute, talkToAdminLock, channelLock.
     */
    constructor(
        navController: h0_2,
        uiState: ChannelUiState,
        currentRoute: c1_2<String?>,
        talkToAdminLock: j1_2,
        pendingThreadId: c1_2<String?>,
        channelLock: j1_2,
        returnRoute: c1_2<String?>,
    ) : this(navController, uiState, currentRoute, pendingThreadId, returnRoute, talkToAdminLock, channelLock, 0)

    /**
     * Stores arguments for kind 1 in this slot order: navController, uiState, currentRoute,
     * viewModel, context, channelLock, auth.
     */
    constructor(
        navController: h0_2,
        uiState: ChannelUiState,
        viewModel: ChannelViewModel,
        context: Context,
        auth: FirebaseAuth,
        currentRoute: c1_2<String?>,
        channelLock: j1_2,
    ) : this(navController, uiState, currentRoute, viewModel, context, channelLock, auth, 1)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val navController = first as h0_2
                val uiState = second as ChannelUiState
                val currentRoute = third as d3_2<String?>
                val talkToAdminLock = sixth as j1_2
                val pendingThreadId = fourth as c1_2<String?>
                val channelLock = seventh as j1_2
                val returnRoute = fifth as c1_2<String?>
                val threadId = arg as String?
                val lifecycleState = navController.g()?.w?.e
                // Navigation is allowed only while the screen is resumed, the channel status is
                // Idle, the admin chat is not already showing, and the lock time has passed.
                if (lifecycleState == Lifecycle.State.RESUMED &&
                    uiState.status.value == ChannelStatus.Idle &&
                    !isTalkToAdminRoute(currentRoute.value) &&
                    SystemClock.uptimeMillis() >= talkToAdminLock.g()
                ) {
                    // Raising the lock to the maximum blocks repeat taps until something lowers it
                    // again, as the failure path below does.
                    talkToAdminLock.h(Long.MAX_VALUE)
                    pendingThreadId.value = null
                    // Clears any channel-open cooldown.
                    channelLock.h(0L)
                    CallStateHolder.openCallState.value = null
                    // A null or blank id gives plain "talk_to_admin". An id like "a b" gives
                    // "talk_to_admin?threadId=a%20b".
                    val target = threadId?.takeUnless { it.isBlank() }
                        ?.let { StringHelpers.concat("talk_to_admin?threadId=", Uri.encode(it)) }
                        ?: "talk_to_admin"
                    // Kept so the return slot can be restored if navigation throws.
                    val previousSlot = returnRoute.value
                    val route = currentRoute.value
                    // Remember the channel screen to come back to after the admin chat
                    returnRoute.value = if (route == "channel" || route == "channel_info" || route == "subscribers") {
                        route
                    } else {
                        null
                    }
                    // On an exception the return slot and the lock are put back, so a later tap
                    // can retry, and false is returned.
                    runCatching {
                        navController.l(target, NavRouteLambda(13))
                        true
                    }.getOrElse {
                        returnRoute.value = previousSlot
                        talkToAdminLock.h(0L)
                        false
                    }
                } else {
                    false
                }
            }
            1 -> {
                val navController = first as h0_2
                val uiState = second as ChannelUiState
                val viewModel = fourth as ChannelViewModel
                val context = fifth as Context
                val auth = seventh as FirebaseAuth
                val currentRoute = third as d3_2<String?>
                val channelLock = sixth as j1_2
                val channelId = arg as String
                val lifecycleState = navController.g()?.w?.e
                if (lifecycleState == Lifecycle.State.RESUMED &&
                    uiState.status.value == ChannelStatus.Idle &&
                    currentRoute.value == "home" &&
                    SystemClock.uptimeMillis() >= channelLock.g()
                ) {
                    // Sets a 700 ms cooldown. For example, uptime 10_000 gives a lock of 10_700,
                    // and taps before then are rejected.
                    channelLock.h(SystemClock.uptimeMillis() + 700L)
                    viewModel.openChannel(channelId)
                    // The user id may be null when no user is signed in.
                    viewModel.loadChannel(context, auth.e()?.b?.a)
                    // If navigation throws, the cooldown is cleared so the user can tap again; the
                    // success flag is the return value.
                    val result = runCatching { navController.l("channel", NavRouteLambda(16)) }
                    if (result.exceptionOrNull() != null) {
                        channelLock.h(0L)
                    }
                    result.isSuccess
                } else {
                    false
                }
            }
            2 -> {
                val threadDoc = first as j_2
                val userUid = second as String
                val adminUid = third as String
                val message = fourth as String
                val messageDoc = fifth as j_2
                val auth = sixth as FirebaseAuth
                val context = seventh as Context
                // The summary records the admin as sender and the user as recipient of the last
                // message.
                threadDoc.g(
                    mapOf(
                        "userUid" to userUid,
                        "adminUid" to adminUid,
                        "updatedAt" to t_2.b,
                        "lastMessage" to message,
                        "lastMessageFromUid" to adminUid,
                        "lastMessageToUid" to userUid,
                        "userUnreadCount" to t_2.d(),
                    ),
                    m0.c,
                )
                // The new message document's id is passed to the notification.
                val messageId: String = messageDoc.f()
                // Uses a fixed fallback string when no user name can be resolved.
                val senderName = ChatMessageUtils.resolveUserName(auth, "Lumora")
                ChatMessageUtils.sendChatNotification(
                    userUid,
                    message,
                    messageId,
                    senderName,
                    SettingsStore.getProfileImageUrl(context, adminUid),
                    null,
                )
                Unit
            }
            3 -> {
                val mode = first as DayNightMode
                val onApply = second as (String?, String?, Boolean, Any?, String) -> Unit
                val dayBackground = third as c1_2<String?>
                val nightBackground = fourth as c1_2<String?>
                val darkState = fifth as d3_2<Boolean>
                val extraState = sixth as h1_2
                val pendingBackground = seventh as c1_2<String?>
                val appliedBackgroundId = arg as String
                // Only the slot for the active mode is updated.
                if (mode == DayNightMode.Day) {
                    dayBackground.value = appliedBackgroundId
                } else {
                    nightBackground.value = appliedBackgroundId
                }
                // Both ids are computed here rather than reread, so the active mode always gets
                // the new id. For example, in Night mode with a new id "n2" and a stored day id
                // "d1", the callback receives ("d1", "n2", dark, extra, "n2").
                val dayId = if (mode == DayNightMode.Day) appliedBackgroundId else dayBackground.value
                val nightId = if (mode == DayNightMode.Night) appliedBackgroundId else nightBackground.value
                val dark = darkState.value as Boolean
                onApply(dayId, nightId, dark, extraState.g(), appliedBackgroundId)
                // Clears the pending choice once it has been applied.
                pendingBackground.value = null
                Unit
            }
            else -> {
                val currentUid = first as String
                val firestore = second as FirebaseFirestore
                val callerCalls = third as c1_2<*>
                val callsUpdate = fourth as c1_2<*>
                val calleeCalls = fifth as c1_2<*>
                val participantCalls = sixth as c1_2<*>
                val joinedCalls = seventh as c1_2<*>
                // A blank uid starts no queries and returns a disposable that does nothing.
                if (currentUid.isBlank()) {
                    NoOpDisposable(21)
                } else {
                    // One flag per query. Each listener receives its own flag first, then the
                    // other three and the shared update holder, so every listener can see the
                    // readiness of all four.
                    val callerReady = Ref.BooleanRef()
                    val calleeReady = Ref.BooleanRef()
                    val participantReady = Ref.BooleanRef()
                    val joinedReady = Ref.BooleanRef()
                    // Each query is built from the current uid, one field of the calls collection
                    // and the value 200. The fields are caller, callee, participant and joined
                    // ids.
                    val callerRegistration = firestore.b("calls").k(currentUid, "callerUid").e(200L)
                        .a(CallsSnapshotListener(callerReady, callerCalls, calleeReady, participantReady, joinedReady, callsUpdate, 0))
                    val calleeRegistration = firestore.b("calls").k(currentUid, "calleeUid").e(200L)
                        .a(CallsSnapshotListener(calleeReady, calleeCalls, callerReady, participantReady, joinedReady, callsUpdate, 1))
                    val participantRegistration = firestore.b("calls").j(currentUid, "participantUids").e(200L)
                        .a(CallsSnapshotListener(participantReady, participantCalls, callerReady, calleeReady, joinedReady, callsUpdate, 2))
                    val joinedRegistration = firestore.b("calls").j(currentUid, "joinedUids").e(200L)
                        .a(CallsSnapshotListener(joinedReady, joinedCalls, callerReady, calleeReady, participantReady, callsUpdate, 3))
                    // All four listener registrations go into the one returned disposer.
                    EffectDisposer(2, callerRegistration, calleeRegistration, participantRegistration, joinedRegistration)
                }
            }
        }
    }
}
