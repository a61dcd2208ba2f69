package app.chat

/**
 * What a channel admin is asked to confirm for a post (ChannelConfirmAction). EnumSwitchMaps2 (Java)
 * switches on it as LockType, so the enum carries that name; Kotlin callers may say ChannelConfirmType.
 */
enum class LockType {
    PIN,
    UNPIN,
    DELETE_FOR_ALL,
}

typealias ChannelConfirmType = LockType
