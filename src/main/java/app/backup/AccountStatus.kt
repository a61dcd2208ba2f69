package app.backup

/**
 * The phase of the end-to-end-encryption account setup and chat recovery (E2eeRecoveryState.phase):
 * IDLE before anything runs; CHECKING while the account's keys are looked up; SETUP_CODE while a new
 * recovery code is shown to be saved, then READY; RECOVERY_REQUIRED when existing keys need the
 * code; RESTORING while history is decrypted, then RESTORED; FAILED and PREPARATION_FAILED when a
 * restore or the preparation failed.
 */
enum class AccountStatus {
    IDLE,
    CHECKING,
    SETUP_CODE,
    READY,
    RECOVERY_REQUIRED,
    RESTORING,
    RESTORED,
    FAILED,
    PREPARATION_FAILED,
}
