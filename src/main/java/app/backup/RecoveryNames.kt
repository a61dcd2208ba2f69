package app.backup

/**
 * The secure-chat recovery state under the name its readers use (SecureChatRecovery.state,
 * ComposableSlots, CounterAction, ExchangeRateLambda): the first commit's E2eeRecoveryState, whose
 * fields (uid, phase, recoveryCode, message, revision, progressPercent, processed/total messages)
 * are the ones they read.
 */
typealias RecoveryState = E2eeRecoveryState

/** The phase of that state: readers compare it with the same entries AccountStatus holds. */
typealias RecoveryPhase = AccountStatus
