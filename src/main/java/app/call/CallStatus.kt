package app.call

/**
 * Phase of the one-to-one call in [CallState]. Idle has no call; Requesting waits for the
 * microphone/camera grant (CallScreen asks, CallManager.onPermissionsResult goes on); Ringing and
 * Incoming are the two sides before an answer; Connecting covers signalling; Active carries media;
 * Ended and Failed are shown until the state is reset. The call screen names it CallPhase and its
 * status text covers exactly these phases.
 */
enum class CallStatus {
    Idle,
    Requesting,
    Ringing,
    Incoming,
    Connecting,
    Active,
    Ended,
    Failed,
}

typealias CallPhase = CallStatus
