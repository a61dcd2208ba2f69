package app.chat

/**
 * Result of checking a typed username: Idle (nothing to check), Checking (lookup running),
 * Available, Taken (another user holds it), Reserved (restricted name), Invalid (fails the
 * format rules) and Current (the user's own username).
 */
enum class UsernameStatus {
    Idle,
    Checking,
    Available,
    Taken,
    Reserved,
    Invalid,
    Current,
}
