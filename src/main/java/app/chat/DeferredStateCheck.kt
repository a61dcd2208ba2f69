/*
 * Decides whether a follow-up load should run for one chat message and hands the work to
 * ChatMessageUtils. Each call rereads the shared state holders, so one instance can be invoked
 * many times and reacts to their current values. The message must be the newest entry in
 * onFetchSuccess. It then goes to a per-message retry or sync if it is the pending suggestion
 * target, and to followNewest otherwise.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import app.state2.c1_2
import app.state2.d3_2

class DeferredStateCheck(
    val performProviderCleanup: Boolean,
    val getStringOrNull: ChatMessage,
    val deleteSessionSuspend: Boolean,
    val categoryNamingUseCase: v1.e0_2,
    val onSuggestionSelect: c1_2<Boolean>,
    val onFetchSuccess: c1_2<List<ChatMessage>>,
    val onFetchFailed: c1_2<Boolean>,
    val onFetchUnauthorized: d3_2<String?>,
    val pendingSuggestionTarget: c1_2<String?>,
    val chatPasswordToken: c1_2<Boolean>,
    val onVault: CoroutineScope,
    val vaultPasswordResolved: c1_2<Boolean>,
    val passwordModalRequest: c1_2<Boolean>,
    val scanJobs: Int
) : () -> Unit {
    override fun invoke() {
        // Nothing runs unless onSuggestionSelect is true and performProviderCleanup is false.
        if (!onSuggestionSelect.value || performProviderCleanup) return
        // Only the last loaded message passes. An empty list yields null here, which stops the
        // call unless this message's id is null too.
        if (onFetchSuccess.value.lastOrNull()?.id != getStringOrNull.id) return
        // Any one trigger is enough: the forced flag, a failed fetch, shouldLoadNext on
        // onFetchUnauthorized, or this message being the pending target. A true chatPasswordToken
        // blocks all of them.
        if ((deleteSessionSuspend || onFetchFailed.value ||
                (if (scanJobs == 0) ChatMessageUtils.shouldLoadNext(onFetchUnauthorized) else ChatMessageUtils.shouldLoadNext(onFetchUnauthorized)) ||
                pendingSuggestionTarget.value == getStringOrNull.id) && !chatPasswordToken.value) {
            // Only act while the list is idle, unless explicitly forced.
            if (!categoryNamingUseCase.i.a() || deleteSessionSuspend || onFetchFailed.value) {
                if (pendingSuggestionTarget.value == getStringOrNull.id) {
                    val id = getStringOrNull.id
                    // A scanJobs of 0 chooses scheduleRetry and any other value chooses
                    // launchSyncIfNeeded, with identical arguments.
                    if (scanJobs == 0) {
                        ChatMessageUtils.scheduleRetry(onVault, vaultPasswordResolved, chatPasswordToken, pendingSuggestionTarget, passwordModalRequest, categoryNamingUseCase, onFetchSuccess, onFetchFailed, id, false)
                    } else {
                        ChatMessageUtils.launchSyncIfNeeded(onVault, vaultPasswordResolved, chatPasswordToken, pendingSuggestionTarget, passwordModalRequest, categoryNamingUseCase, onFetchSuccess, onFetchFailed, id, false)
                    }
                } else {
                    if (scanJobs == 0) {
                        ChatMessageUtils.followNewest(performProviderCleanup, onVault, vaultPasswordResolved, onSuggestionSelect, chatPasswordToken, onFetchSuccess, onFetchFailed, passwordModalRequest, categoryNamingUseCase, force = deleteSessionSuspend)
                    } else {
                        ChatMessageUtils.followNewest(performProviderCleanup, onVault, vaultPasswordResolved, onSuggestionSelect, chatPasswordToken, onFetchSuccess, onFetchFailed, passwordModalRequest, categoryNamingUseCase, force = deleteSessionSuspend)
                    }
                }
            }
        }
    }
}
