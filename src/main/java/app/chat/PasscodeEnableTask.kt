/*
 * Runs one of three passcode or encryption steps, picked by mode. Mode 0 prepares encryption for
 * label unless the recovery state already has that uid and has left IDLE. Mode 1 collects
 * ChatEventHub events into an UploadRequest built with mode 2. The secondary constructor fixes
 * mode 2, which hashes and stores a passcode.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import app.backup.AccountStatus
import app.backup.RecoveryState
import app.backup.SecureChatRecovery
import app.emoji.ExchangeRateLambda as PasscodeHashUpdate
import app.emoji.SettingsStore
import app.emoji.dataStore
import app.flow.UploadRequest
import app.media.HexEncoder
import bare.MutableState
import app.storage.edit
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope

class PasscodeEnableTask(val label: String, val context: Context, val enabledState: MutableState, val mode: Int) : suspend (CoroutineScope) -> Unit {

    constructor(context: Context, label: String, enabledState: MutableState) : this(label, context, enabledState, 2)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val currentState = enabledState.value as RecoveryState
                if (currentState.uid != label || currentState.phase == AccountStatus.IDLE) {
                    SecureChatRecovery.prepareEncryption(context.applicationContext, label)
                }
            }
            1 -> {
                ChatEventHub.events.collect(
                    UploadRequest(
                        label,
                        context,
                        enabledState,
                        2
                    )
                )
            }
            else -> {
                // Non-digits are dropped first. For example, "12-34 56" becomes "123456" (length
                // 6) and passes, while "12ab" leaves "12" and is rejected.
                val digits = label.filter { it.isDigit() }
                // The lock screen takes 4 to 8 digits (PinInputHandler): only such a passcode is saved and told enabled.
                if (digits.length in 4..8) {
                    // Only the SHA-256 hex of the digits is saved and written to the data store,
                    // together with the digit count. The raw label is never stored.
                    val hash = HexEncoder.encode(MessageDigest.getInstance("SHA-256").digest(digits.toByteArray(Charsets.UTF_8)))
                    SettingsStore.saveAppLockPasscode(context, true, hash, digits.length)
                    edit(context.applicationContext.dataStore, PasscodeHashUpdate(hash, null, 0))
                    Toast.makeText(context, "Passcode lock enabled", Toast.LENGTH_SHORT).show()
                    // Clearing enabledState happens only after a success. A rejected entry shows a
                    // toast and leaves enabledState unchanged.
                    enabledState.value = false
                } else {
                    Toast.makeText(context, "Enter 4 to 8 digits.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
