package app.call

/**
 * Phase of a conference in [ConferenceState]: Idle (none), Setup (the host picks invitees),
 * Incoming (an invitation), Permission (waiting for the grant), Joining, Active, and Ended (shown
 * briefly before the reset).
 */
enum class CallDirection {
    Idle,
    Setup,
    Incoming,
    Permission,
    Joining,
    Active,
    Ended,
}
