/*
 * Handles each key press on the PIN pad. Digits are appended to the shared passcode, and once the
 * configured length is reached the entry is hashed with SHA-256 and its hex form is compared with
 * the stored hash. A match starts an unlock attempt through the shared gate, and a mismatch clears
 * the entry and counts a failure. All state lives in caller-owned holders and the gate, so the
 * handler keeps nothing between calls.
 */
package app.lock

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.emoji.SettingsStore
import app.emoji.storedPasscodeHash
import app.media.HexEncoder
import app.ui.AppUnlockAnimationGate
import java.security.MessageDigest

class PinInputHandler(
    private val enabled: Boolean,
    private val activity: FragmentActivity,
    private val passcodeLength: Int,
    private val unlockGate: AppUnlockAnimationGate,
    private val pending: MutableState<Boolean>,
    private val unlockToken: MutableState<Long?>,
    private val passcode: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val pinVisible: MutableState<Boolean>,
    private val failedAttempts: MutableState<Int>
) : (Char) -> Unit {
    override fun invoke(key: Char) {
        // Keys are ignored while disabled, while a request is pending, after an unlock token is
        // issued, or when the activity is not resumed.
        if (
            !enabled ||
            pending.value ||
            unlockToken.value != null ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            return
        }
        val next = passcode.value.toMutableList()
        // Only digits are appended, only for lengths 4 to 8, and never past that length. Any other
        // key leaves the entry unchanged, so the branch below is skipped.
        if (key in '0'..'9' && passcodeLength in 4..8 && next.size < passcodeLength) {
            next += key
        }
        val updated = next.joinToString("")
        if (updated != passcode.value) {
            passcode.value = updated
            errorMessage.value = null
            // For example, with length 4, typing 1, 2, 3 and 4 checks "1234" here.
            if (passcodeLength in 4..8 && updated.length == passcodeLength) {
                if (!updated.all { it in '0'..'9' }) return
                // The stored value is the encoded SHA-256 digest of the digits of the PIN.
                val storedHash = SettingsStore.storedPasscodeHash(activity)
                val matches = if (storedHash != null) {
                    val digits = updated.filter { it.isDigit() }
                    if (digits.length >= 4) {
                        val digest = MessageDigest.getInstance("SHA-256")
                            .digest(digits.toByteArray(Charsets.UTF_8))
                        HexEncoder.encode(digest) == storedHash
                    } else {
                        false
                    }
                } else {
                    // When no hash is stored, every complete entry counts as wrong.
                    false
                }
                if (matches) {
                    passcode.value = ""
                    // Start a new unlock attempt; it only proceeds if it is still the latest one while resumed.
                    unlockGate.activeToken = null
                    // Raising the generation supersedes any earlier attempt; for example,
                    // generation 3 yields token 4.
                    val token = unlockGate.generation + 1L
                    unlockGate.generation = token
                    var started = false
                    if (
                        activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                        token == unlockGate.generation &&
                        unlockGate.activeToken == null
                    ) {
                        unlockGate.activeToken = token
                        started = true
                    }
                    if (started) {
                        pinVisible.value = false
                        unlockToken.value = token
                    }
                } else {
                    // Clearing the entry lets the next key start a fresh PIN.
                    passcode.value = ""
                    errorMessage.value = "Wrong PIN. Try again."
                    val failures = failedAttempts.value + 1
                    failedAttempts.value = failures
                }
            }
        }
    }
}
