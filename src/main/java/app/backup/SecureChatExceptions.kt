package app.backup

/**
 * The account's secure-chat identity must be restored (with the recovery code) before this device may
 * publish keys: SecureChatRecovery.prepareEncryption looks for it in a failure's causes.
 */
open class IdentityRestoreRequiredException(message: String) : IllegalStateException(message)

/**
 * The published key bundle belongs to another identity or installation (E2eeSessionManager's
 * checkIdentityMatch): the identity needs recovery before the bundle may be replaced.
 */
class SecureChatIdentityException(message: String) : IdentityRestoreRequiredException(message)
