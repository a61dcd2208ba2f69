package app.chat

/**
 * A kind of channel drawn as a small canvas mark (story ComposeLambda2's last case keys its draw block, t1.l0_2
 * kind 8, on the constant's ordinal). No file names its constants.
 */
enum class ChannelInfo2
