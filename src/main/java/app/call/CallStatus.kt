package app.call

/**
 * Phase of the one-to-one call in [CallState]. Idle has no call; Permission waits for the
 * microphone/camera grant before an outgoing call is written; Ringing and Incoming are the two
 * sides before an answer; Connecting and Joining cover signalling; Connected/Active carry media;
 * Ended and Failed are shown briefly before the state is reset.
 */
enum class CallStatus {
    Idle,
    Permission,
    Ringing,
    Incoming,
    Connecting,
    Joining,
    Connected,
    Active,
    Ended,
    Failed,
}
