package app.common

import android.content.res.Configuration
import android.content.res.Resources
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AlternateEmail
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.lock.FingerprintCallback
import app.ui.AppUnlockAnimationGate

/**
 * Small shared helpers that the screens call by one name: text sizes as the packed TextUnit longs
 * that lowered code passes around (every size helper is n.sp, under the several names callers
 * use), a linear remap for hand-made easing curves, a few icons, the system dark-mode flag, the
 * main-thread check of the camera callbacks, and the fingerprint unlock of the lock screen.
 */
object Dimens {
    @JvmStatic fun sp(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun sp(value: Double): Long = a.a_2.z(value)
    @JvmStatic fun sp(value: Float): Long = a.a_2.z(value.toDouble())
    @JvmStatic fun textSize(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun dimen(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun fontSize(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun intToSp(value: Int): Long = a.a_2.A(value)
    @JvmStatic fun spDecimal(value: Double): Long = a.a_2.z(value)
    @JvmStatic fun fractionalSp(value: Double): Long = a.a_2.z(value)
    @JvmStatic fun toSp(value: Double): Long = a.a_2.z(value)
    @JvmStatic fun spFromDouble(value: Double): Long = a.a_2.z(value)
    @JvmStatic fun spOf(value: Double): Long = a.a_2.z(value)

    /**
     * Maps [progress] linearly from the segment [startProgress]..[endProgress] onto
     * [from]..[to]: callers chain segments into one keyframed scale curve.
     */
    @JvmStatic
    fun remap(progress: Float, from: Float, to: Float, startProgress: Float, endProgress: Float): Float {
        val span = endProgress - startProgress
        val fraction = if (span == 0f) 1f else (progress - startProgress) / span
        return from + (to - from) * fraction
    }

    /** Throws unless called on the main thread (CameraX capture callbacks). */
    @JvmStatic fun checkMainThread() = a.a_2.h()

    /** Whether the system, not the app setting, is in night mode. */
    @JvmStatic
    fun systemDarkMode(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /** Shown for a blocked user: tapping it unblocks (the unblocked state shows Block). */
    @JvmStatic fun unblockIcon(): ImageVector = Icons.Filled.LockOpen
    @JvmStatic fun eyeIcon(): ImageVector = Icons.Filled.Visibility
    /** The "Change username" row: the username shows as @name. */
    @JvmStatic fun profileIcon(): ImageVector = Icons.Filled.AlternateEmail
    @JvmStatic fun nameIcon(): ImageVector = Icons.Filled.Badge
    /** The recovery-code dialog's title icon. */
    @JvmStatic fun icon(): ImageVector = Icons.Filled.Key

    /**
     * Shows the fingerprint prompt of the lock screen. Like a PIN entry (PinInputHandler) it does
     * nothing while disabled, while a prompt is pending, once an unlock has started or when the
     * activity is not resumed. A recognised finger starts a new unlock attempt through
     * [unlockGate]: only the newest attempt, still resumed, hides the PIN pad and sets
     * [unlockToken]. Cancelling falls back to the PIN silently; other errors show their text.
     */
    /**
     * [requestFingerprint] in the form ChatLoadCoroutine's fingerprint kind calls it: [enabled] is its force flag,
     * [host] the unlock gate, the six states those of requestFingerprint in its order.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun handleTrigger(
        enabled: Boolean, activity: FragmentActivity, host: AppUnlockAnimationGate, pending: MutableState<*>, shown: MutableState<*>,
        unlockToken: MutableState<*>, passcode: MutableState<*>, errorMessage: MutableState<*>, pinVisible: MutableState<*>,
    ) = requestFingerprint(
        enabled, activity, host, pending as MutableState<Boolean>, shown as MutableState<Boolean>, unlockToken as MutableState<Long?>,
        passcode as MutableState<String>, errorMessage as MutableState<String?>, pinVisible as MutableState<Boolean>,
    )

    @JvmStatic
    fun requestFingerprint(
        enabled: Boolean,
        activity: FragmentActivity,
        unlockGate: AppUnlockAnimationGate,
        pending: MutableState<Boolean>,
        shown: MutableState<Boolean>,
        unlockToken: MutableState<Long?>,
        passcode: MutableState<String>,
        errorMessage: MutableState<String?>,
        pinVisible: MutableState<Boolean>,
    ) {
        if (
            !enabled ||
            pending.value ||
            unlockToken.value != null ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            return
        }
        val strong = BiometricManager.Authenticators.BIOMETRIC_STRONG
        if (BiometricManager.from(activity).canAuthenticate(strong) != BiometricManager.BIOMETRIC_SUCCESS) {
            errorMessage.value = "Fingerprint unlock is not available. Use your PIN."
            return
        }
        val callback = FingerprintCallback(
            onFinished = {
                pending.value = false
                shown.value = false
            },
            onSuccess = {
                passcode.value = ""
                errorMessage.value = null
                unlockGate.activeToken = null
                val token = unlockGate.generation + 1L
                unlockGate.generation = token
                if (
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                    token == unlockGate.generation &&
                    unlockGate.activeToken == null
                ) {
                    unlockGate.activeToken = token
                    pinVisible.value = false
                    unlockToken.value = token
                }
            },
            onError = { message -> errorMessage.value = message },
        )
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Unlock Quatetix")
            .setSubtitle("Touch the fingerprint sensor")
            .setNegativeButtonText("Use PIN")
            .setAllowedAuthenticators(strong)
            .build()
        pending.value = true
        shown.value = true
        errorMessage.value = null
        prompt.authenticate(info)
    }
}
