package com.quatetix.messenger

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.call.CallManager
import app.call.CallStatus
import app.call.refreshCallIfRinging
import app.call.refreshConferenceCall
import app.chat.ChannelLink
import app.chat.ChannelLoadCoroutine
import app.chat.ChannelPreview
import app.emoji.SettingsStore
import app.emoji.normalizeThemeMode
import app.emoji.themeModeFlow
import app.media.CallStateHolder
import app.media.ForegroundObserver
import app.media.OpenChatRequest
import app.media.OpenEconomicCalendarRequest
import app.media.OpenInvestRequest
import app.story.UiLambda
import app.story.WalletCoroutine
import app.theme.AppTheme
import app.theming.ThemedContent
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The launcher activity (a FragmentActivity, as the biometric lock prompt and the PIN handler need): the theme, the app-lock gate and the app's navigation, and the intake of
 * notification taps, which become CallStateHolder open requests for the navigation to collect (a call's, here).
 */
class MainActivity : FragmentActivity() {
    private val lockVisibleState = MutableStateFlow(false)

    /** Whether the PIN lock covers the content now. */
    val lockVisible: StateFlow<Boolean> = lockVisibleState.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(ForegroundObserver)
        // A call notification's tap or Answer: the call opens while it still rings (Answer goes on to the
        // call screen's microphone prompt); a group call goes to the conference. While another call is under
        // way a new one is not taken (CallManager.handleIncomingCall), so its tap leaves that call alone.
        lifecycleScope.launch {
            CallStateHolder.openCallRequestFlow.filterNotNull().collect { request ->
                CallStateHolder.openCallRequestState.value = null
                val current = CallManager.callStateFlow.value
                if (request.isGroupCall) refreshConferenceCall(request.callId, request.answerImmediately)
                else if (current.phase == CallStatus.Idle || current.callId == request.callId) refreshCallIfRinging(request.callId, request.answerImmediately)
            }
        }
        // A cold start of a locked app opens behind the lock (also a new process restoring the activity: only a
        // configuration change hands on the retained instance).
        if (lastNonConfigurationInstance == null && SettingsStore.isAppLockEnabled(this)) lockRequired = true
        lockVisibleState.value = lockRequired && SettingsStore.isAppLockEnabled(this)
        // Taps are handled once: a recreated activity does not replay its launch intent, nor does one that recents
        // start again with the intent that began its task.
        if (savedInstanceState == null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) handleIntent(intent)
        val initialTheme = SettingsStore.normalizeThemeMode(SettingsStore.getThemeMode(this))
        setContent { Root(initialTheme) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Back from the background after the lock timeout: lock again.
        val away = backgroundedAt
        if (away != 0L && SettingsStore.isAppLockEnabled(this) &&
            SystemClock.elapsedRealtime() - away >= SettingsStore.getLockTimeoutMillis(this)
        ) {
            lockRequired = true
        }
        backgroundedAt = 0L
        // The lock passed on another of the app's activities (a link opened over this one) opens this one too.
        lockVisibleState.value = lockRequired && SettingsStore.isAppLockEnabled(this)
    }

    override fun onStop() {
        super.onStop()
        // A configuration change is not leaving the app, nor is a stop under another of the app's activities, now shown.
        if (!isChangingConfigurations && !ForegroundObserver.isCovered(this)) backgroundedAt = SystemClock.elapsedRealtime()
    }

    /** Called by the lock screen once the PIN or biometric check passed. */
    fun unlock() {
        lockRequired = false
        lockVisibleState.value = false
    }

    /**
     * Turns a notification tap into the open request its screen's collector waits for. One tap
     * opens one screen; when a notification carries several targets the same order as its "type"
     * extra applies (economic calendar, then channel, then chat, then invest).
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        if (handleEmailLink(intent) || handleChannelLink(intent)) return
        val type = intent.getStringExtra("type")
        when {
            intent.getBooleanExtra("open_economic_calendar", false) ->
                CallStateHolder.callEventState.value = OpenEconomicCalendarRequest(
                    intent.getStringExtra("currency")?.takeIf { it.isNotBlank() },
                    intent.getStringExtra("eventId")?.takeIf { it.isNotBlank() },
                )
            intent.getBooleanExtra("open_channel", false) ->
                CallStateHolder.setCallInfo(
                    channelId = intent.getStringExtra("channelId")?.takeIf { it.isNotBlank() },
                    postId = intent.getStringExtra("channelPostId")?.takeIf { it.isNotBlank() },
                )
            !intent.getStringExtra("open_chat_thread").isNullOrBlank() ->
                CallStateHolder.openChatRequest.value = OpenChatRequest(
                    threadId = intent.getStringExtra("open_chat_thread")!!,
                    isAdmin = intent.getBooleanExtra("is_admin_open", false),
                    messageId = intent.getStringExtra("chatMessageId")?.takeIf { it.isNotBlank() },
                )
            intent.getBooleanExtra("open_invest", false) ->
                CallStateHolder.callStatusState.value = OpenInvestRequest(
                    withdrawalRequestId = intent.getStringExtra("withdrawalRequestId")?.takeIf { it.isNotBlank() },
                    paymentId = intent.getStringExtra("paymentId")?.takeIf { it.isNotBlank() },
                    notificationId = intent.getStringExtra("notificationId")?.takeIf { it.isNotBlank() },
                    type = type,
                )
            type == "call" && !intent.getStringExtra("callId").isNullOrBlank() ->
                CallStateHolder.requestOpenCall(
                    callId = intent.getStringExtra("callId")!!,
                    answerImmediately = intent.getBooleanExtra("answer_call", false),
                    isGroupCall = intent.getBooleanExtra("is_group_call", false),
                )
        }
    }

    /**
     * An email sign-in link opened the app: signs in (or, for an e2ee recovery, re-verifies) the
     * address the link was sent to, which the app kept in the email_auth prefs when it sent it.
     * False when the intent is no such link.
     */
    private fun handleEmailLink(intent: Intent): Boolean {
        val link = intent.data?.toString() ?: return false
        val auth = FirebaseAuth.getInstance()
        if (!auth.isSignInWithEmailLink(link)) return false
        val email = getSharedPreferences("email_auth", MODE_PRIVATE).getString("pending_email", null)
        if (email.isNullOrBlank()) {
            // No address was asked for on this device: the link cannot say whose it is.
            Toast.makeText(this, "Open the sign-in link on the device where you entered your email.", Toast.LENGTH_LONG).show()
            return true
        }
        lifecycleScope.launch { WalletCoroutine.completeEmailLinkSignIn(email, link, auth, this@MainActivity) }
        return true
    }

    /**
     * A channel link as the app hands it out (https://app.example/<public link>, or /+<invite code> for a private
     * channel) opens that channel's page: the first commit's ChannelLoadCoroutine resolves it, and the channel's open
     * request goes to its collector as a notification tap's does. False when the intent is no such link.
     */
    private fun handleChannelLink(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        val key = uri.path.orEmpty().trim('/')
        if (uri.host?.lowercase() != "app.example" || key.isBlank() || '/' in key) return false
        val link = ChannelLink(key.removePrefix("+"), uri.toString(), key.startsWith("+"))
        val uid = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        val preview = x2.l1_2(null) as x2.c1_2<Any?>
        lifecycleScope.launch {
            with(ChannelLoadCoroutine(link, null, uid, applicationContext)) { preview.load() }
            val channelId = (preview.value as? ChannelPreview)?.channelId
            if (channelId == null) Toast.makeText(this@MainActivity, "This link is not available", Toast.LENGTH_SHORT).show()
            else CallStateHolder.setCallInfo(channelId = channelId)
        }
        return true
    }

    /** The theme from the settings ("night" dark, "auto" the system's, else light) around the lock gate and navigation. */
    @Composable
    private fun Root(initialTheme: String) {
        val themeFlow = remember { SettingsStore.themeModeFlow(this) }
        val themeMode by themeFlow.collectAsState(initialTheme)
        val lock = lockVisible.collectAsState()
        val systemDark = isSystemInDarkTheme()
        val dark = when (themeMode) {
            "night" -> true
            "auto" -> systemDark
            else -> false
        }
        // Edge to edge: the window draws under the bars, which the first commit's root effect (UiLambda kind 4, as
        // ComposeLambda4 kind 9 keys it on dark) makes transparent with icons that contrast with the theme.
        DisposableEffect(dark) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            UiLambda(this@MainActivity, dark, 4).invoke(this) as DisposableEffectResult
        }
        AppTheme(dark) {
            app.signin.SignOutGate { ThemedContent(lock, dark).Content() }
        }
    }

    companion object {
        /** Process-wide: the lock must be passed before the content shows again. */
        @JvmStatic
        var lockRequired: Boolean = false

        /** When the app last went to the background (elapsedRealtime), 0 while on screen. */
        private var backgroundedAt: Long = 0L
    }
}
