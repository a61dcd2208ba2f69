package action

/**
 * The lock screen's unlock gate under the name ChatLoadCoroutine's fingerprint kind gives it: the host whose
 * generation and active token an unlock attempt claims (Dimens.handleTrigger hands it to requestFingerprint).
 */
typealias ActionHost = app.ui.AppUnlockAnimationGate
