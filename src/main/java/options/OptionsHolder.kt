package options

import app.state2.FloatState
import app.state2.IntState

/**
 * A pager's position as app.download.ActionDispatcher kind 10 saves it: the page [state] (current page, offset
 * fraction from it) and the page count (currentValue).
 */
class OptionsHolder(@JvmField val state: OptionsState, private val pageCount: Int) {
    fun currentValue(): Int = pageCount
}

/** The current page [index] of a pager and its [offset] fraction from that page. */
class OptionsState(@JvmField val index: IntState, @JvmField val offset: FloatState)
