package a2

import app.emoji.ChannelReaction

/**
 * A click of three captured values. Kind 16, the emoji control panel's apply: hands [action] the count
 * each applied reaction shows (emoji to count: the edited value when one is stored in the counts map,
 * else the real count, at least 1).
 */
class g_2(private val action: Any?, private val first: Any?, private val second: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val reactions = first as List<ChannelReaction>
        val counts = second as Map<Any?, Any?>
        val shown = reactions.associate { r ->
            r.emoji to ((counts[r.emoji] as? String)?.toIntOrNull() ?: r.count.coerceAtLeast(1))
        }
        (action as Function1<Any?, Any?>).invoke(shown)
    }
}
