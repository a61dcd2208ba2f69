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

/** The conference's status under the name the in-call chat reads: its phase. */
typealias ConferenceStatus = CallDirection
