package app.chat

/**
 * The channel data ConnectWithTimeout's state holds once loaded (null before): the effect only asks whether it is
 * there, so this carries no member.
 */
class ChannelData
