package app.story

import app.geometry.Rect2
import app.message.PendingMessage

/**
 * Kind 0 only checks that p1 is a Rect2 and throws otherwise; kind 1 tests for PendingMessage and
 * returns false on null.
 */
class SelectFunction(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { p1 as Rect2
            Unit }
        else -> { p1 is PendingMessage }
    }

    companion object {
        @JvmField val unitConsumer = SelectFunction(0)
        /** The no-op consumer of a tile's bounds (app.story.StoryListItemContent's media tiles): kind 0. */
        @JvmField val INSTANCE = unitConsumer
        @JvmField val typeChecker = SelectFunction(1)
    }
}
