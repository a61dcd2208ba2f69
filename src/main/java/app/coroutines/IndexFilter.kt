package app.coroutines

import app.emoji.ChannelReaction

/**
 * R8's pool of small capture-free predicates. Kind 8 is the reaction timer's filter (app.ui.EffectsLambda's last
 * body): a reaction counts only with a time (createdAt above 0), so one without a time does not make its emoji's
 * earliest reaction look three minutes old. Other kinds are not joined.
 */
class IndexFilter(private val kind: Int) : (ChannelReaction) -> Boolean {
    override fun invoke(reaction: ChannelReaction): Boolean {
        if (kind != 8) throw UnsupportedOperationException("IndexFilter($kind) is not joined")
        return reaction.createdAt > 0L
    }
}
