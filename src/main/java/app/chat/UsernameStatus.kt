package app.chat

/**
 * Result of checking a typed username: Idle (nothing to check), Checking (lookup running),
 * Available, Taken (another user holds it), Invalid (fails the format rules), Reserved
 * (restricted name) and Current (the user's own username). The order is ChannelVisibilityContent's
 * ordinal switch: 4 is the format hint, 5 the reserved-name text.
 */
enum class UsernameStatus {
    Idle,
    Checking,
    Available,
    Taken,
    Invalid,
    Reserved,
    Current,
}
