// Stand-in: foundation's DefaultScrollableState (what ScrollableState(consumeScrollDelta) makes) under the minified
// name p1.r_2: a ScrollableState handing on to the real one; its field d is the is-scrolling state (a State that
// reads isScrollInProgress).
package p1

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

class r_2(@JvmField val real: ScrollableState) : ScrollableState by real {
    /** ScrollableState(consumeScrollDelta): consumeScrollDelta takes the delta and returns what it consumed. */
    @Suppress("UNCHECKED_CAST")
    constructor(consumeScrollDelta: Function1<*, *>) : this(ScrollableState { (consumeScrollDelta as Function1<Float, Float>).invoke(it) })

    /** isScrollingState: true while a scroll is in progress. */
    @JvmField val d: State<Boolean> = derivedStateOf { real.isScrollInProgress }

    override fun equals(other: Any?) = other is r_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
