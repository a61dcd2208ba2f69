package app.backup

import android.content.Context
import app.story.PairCounterAction
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.withLock

/**
 * Creates fresh private-chat encryption for a uid while holding that uid's recovery lock.
 *
 * Returns its outcome so the caller can react to a failure instead of catching it.
 */
class PrivateChatSetupLambda(
    private val appContext: Context
) {
    /**
     * Any exception thrown inside, cancellation included, comes back as a failed Result instead of
     * propagating.
     */
    suspend operator fun invoke(uid: String): Result<Unit> = runCatching {
        // The whole body runs under the per-uid mutex from [SecureChatRecovery.mutexFor].
        SecureChatRecovery.mutexFor(uid).withLock {
            val context = appContext.applicationContext

            // Mark the "restoring" phase, then tear down any in-flight setup/retry jobs and
            // discard the prepared account for this uid.
            SecureChatRecovery.mutableState.value = RecoveryState(
                uid = uid,
                phase = RecoveryPhase.RESTORING,
                message = "Creating new private-chat encryption…"
            )
            // Old jobs are removed and joined before the session reset, so none of them is still
            // running when the keys and codes are wiped.
            SecureChatRecovery.setupJobs.remove(uid)?.cancelAndJoin()
            SecureChatRecovery.retryJobs.remove(uid)?.cancelAndJoin()
            SecureChatRecovery.preparedAccounts.remove(uid)

            // Taken before the reset, so the cutoff covers everything up to erasure.
            val erasedAt = System.currentTimeMillis()
            E2eeSessionManager.resetSession(context, uid)
            val codeStore = RecoveryCodeStore(context, uid)
            // Clearing first leaves the freshly generated code as the only one stored.
            codeStore.clearAll()
            val code = SecureChatRecovery.generateRecoveryCode()
            codeStore.saveCode(code)

            // History from before this reset can no longer be recovered.
            codeStore.prefs.edit()
                .putLong(
                    "unrecoverable_history_cutoff_ms",
                    erasedAt.coerceAtLeast(0L)
                )
                .apply()

            val bootstrap = E2eeSessionManager.refreshKeys(context, uid, force = true)
            if (bootstrap == BundleState.READY) {
                SecureChatRecovery.showReplacementCode(uid, code)
            } else {
                // The bundle is not ready yet: show the publishing state and keep retrying
                // in the background with the new code.
                SecureChatRecovery.mutableState.value = RecoveryState(
                    uid = uid,
                    phase = RecoveryPhase.RESTORING,
                    message = "Publishing new private-chat encryption…"
                )
                // The retry carries the new code, since the old one was already cleared.
                SecureChatRecovery.scheduleRetry(
                    context,
                    uid,
                    force = true,
                    onReady = PairCounterAction(1, uid, code)::invoke
                )
            }
        }
    }
}
