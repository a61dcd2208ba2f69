package app.chat

/**
 * The choice a channel visibility row stands for (MessageRowLambda, AnimatedMessageKt.channelVisibility): the row
 * hands it to its tap and long-press callbacks. No caller reads a member of it.
 */
class MessageRowConfig
