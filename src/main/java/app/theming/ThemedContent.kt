package app.theming

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.call.CallScreen
import app.emoji.SettingsStore
import app.navigation2.MainContent
import app.emoji.getPasscodeLength
import app.lock.FingerprintRequestRef
import app.lock.PinInputHandler
import app.ui.AppUnlockAnimationGate
import app.ui.PinLockView
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.R
import x2.ComposeBridge
import app.common.AppUtils

/**
 * The content inside AppTheme: the PIN lock while [lockVisible] says so, else the app's navigation
 * with the call screen over it.
 * Lowered code (MainActivity's root lambda) hands it to AppTheme as a composable lambda
 * (composer, changed); Kotlin code calls [Content].
 */
class ThemedContent(
    val lockVisible: State<Boolean>,
    val dark: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) { Content() }
    }

    @Composable
    fun Content() {
        if (lockVisible.value) {
            AppLockGate(dark)
        } else {
            Box(Modifier.fillMaxSize()) {
                // The theme's background and content colour under every route (night: white text on black), as the splash
                // that fades into it shows; the window's own background is always light.
                Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // The activity's one ChannelViewModel, shared by every route (and the login screen's session step).
                    MainContent(viewModel())
                }
                // The call screen over the app: it draws only while a call is under way (outside Idle). It draws its own
                // colours, the same by day and by night, so it stays outside the theme's page.
                CallScreen()
                // The update prompt (AppUtils.UpdatePrompt): checks for a newer release as the app starts and on
                // each resume, and offers, downloads and installs it.
                ComposeBridge.Lowered { composer, changed -> AppUtils.UpdatePrompt(changed, composer as app.state2.Composer) }
            }
        }
    }
}

/**
 * The PIN lock over the app: digits go to the first commit's PinInputHandler, which checks them
 * against the stored passcode hash, and with the fingerprint lock on, its key asks for a finger; a
 * match plays PinLockView's opening animation, after which MainActivity drops the lock.
 */
@Composable
private fun AppLockGate(dark: Boolean) {
    val activity = LocalContext.current as MainActivity
    val passcodeLength = remember { SettingsStore.getPasscodeLength(activity) }
    val gate = remember { AppUnlockAnimationGate() }
    val pending = remember { mutableStateOf(false) }
    val unlockToken: MutableState<Long?> = remember { mutableStateOf(null) }
    val passcode = remember { mutableStateOf("") }
    val errorMessage: MutableState<String?> = remember { mutableStateOf(null) }
    val pinVisible = remember { mutableStateOf(true) }
    val failedAttempts = remember { mutableStateOf(0) }
    // The fingerprint lock: its key opens the prompt (the first commit's FingerprintRequestRef).
    val fingerprint = remember { SettingsStore.isBiometricLockEnabled(activity) }
    val promptShown = remember { mutableStateOf(false) }
    // The first commit's lock screen (its BiometricStopObserver, out) drops what was typed and a running unlock when the app stops.
    DisposableEffect(activity) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                gate.generation += 1L
                gate.activeToken = null
                unlockToken.value = null
                passcode.value = ""
                errorMessage.value = null
            }
        }
        activity.lifecycle.addObserver(observer)
        onDispose { activity.lifecycle.removeObserver(observer) }
    }
    val onKey = remember {
        PinInputHandler(true, activity, passcodeLength, gate, pending, unlockToken, passcode, errorMessage, pinVisible, failedAttempts)
    }
    PinLockView(
        isDark = dark,
        title = R.string.app_name,
        subtitle = R.string.app_name,
        showBack = passcode.value.isNotEmpty(),
        showSearch = fingerprint,
        isRevealing = unlockToken.value != null,
        message = errorMessage.value.orEmpty(),
        shakeTrigger = failedAttempts.value,
        onDigit = { digit -> onKey('0' + digit) },
        onDelete = { passcode.value = passcode.value.dropLast(1) },
        onBiometric = remember { FingerprintRequestRef(fingerprint, activity, gate, pending, promptShown, unlockToken, passcode, errorMessage, pinVisible) },
        enterPinSize = unlockToken.value,
        onEnterPin = { activity.unlock() },
        onCancelButton = { },
    )
}
