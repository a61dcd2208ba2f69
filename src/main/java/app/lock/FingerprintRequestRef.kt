/*
 * Wraps the lock screen's fingerprint inputs as a no-argument function, so UI code can hold and
 * invoke a single value. Each call forwards the captured flag, activity, unlock gate and shared
 * state holders unchanged to Dimens.requestFingerprint.
 */
package app.lock

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.common.Dimens
import app.ui.AppUnlockAnimationGate

class FingerprintRequestRef(
    private val enabled: Boolean,
    private val activity: FragmentActivity,
    private val unlockGate: AppUnlockAnimationGate,
    private val pending: MutableState<Boolean>,
    private val shown: MutableState<Boolean>,
    private val unlockToken: MutableState<Long?>,
    private val passcode: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val pinVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * The MutableState holders are passed by reference, so any writes made during the request
     * reach whoever observes them.
     */
    override fun invoke() {
        Dimens.requestFingerprint(
            enabled = enabled,
            activity = activity,
            unlockGate = unlockGate,
            pending = pending,
            shown = shown,
            unlockToken = unlockToken,
            passcode = passcode,
            errorMessage = errorMessage,
            pinVisible = pinVisible
        )
    }
}
