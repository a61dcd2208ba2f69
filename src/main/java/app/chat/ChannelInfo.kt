package app.chat

/**
 * The bubble spacing MessageBubble2 pads outgoing, grouped and compact bubbles with (incoming text bubbles take 10
 * and 16 dp vertically, 5 dp across). Its value is in no file: 0 dp, no extra padding, is a judgement.
 */
object ChannelInfo {
    @JvmField val spacing: Float = 0f
}
