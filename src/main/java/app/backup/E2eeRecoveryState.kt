/*
 * Holds a user's recovery phase, an optional code and message, a revision number, and restore
 * progress as processed versus total messages.
 */
package app.backup

data class E2eeRecoveryState(
    val uid: String = "",
    val phase: AccountStatus = AccountStatus.IDLE,
    val recoveryCode: String? = null,
    val message: String? = null,
    val revision: Long = 0L,
    val progressPercent: Int? = null,
    val processedMessages: Int = 0,
    val totalMessages: Int = 0,
) {
    /**
     * True only for the five phases listed; IDLE and any other phase give false.
     */
    val needsAttention: Boolean
        get() = phase == AccountStatus.CHECKING ||
                phase == AccountStatus.RECOVERY_REQUIRED ||
                phase == AccountStatus.RESTORING ||
                phase == AccountStatus.PREPARATION_FAILED ||
                phase == AccountStatus.FAILED
}
