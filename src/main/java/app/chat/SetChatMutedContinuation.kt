package app.chat

/**
 * A media bubble's second click action (MessageBubble2's combinedClickable, keyed on the three values): while the
 * media is still sending ([sending]: the bubble then draws its progress ring and retry button) nothing happens;
 * else [value] goes to [action]. Which way the flag gates is a judgement: no file shows it.
 */
class SetChatMutedContinuation(
    @JvmField val sending: Boolean,
    @JvmField val value: String?,
    @JvmField val action: Function1<Any?, Any?>,
) : Function0<Unit> {
    override fun invoke() {
        if (!sending) action.invoke(value)
    }
}
