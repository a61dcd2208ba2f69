package app.math

import app.state2.IntState

/** Arithmetic on an Int state (app.story.BackgroundTasks' incrementLater adds one). */
object StateMath {
    @JvmStatic fun add(delta: Int, state: IntState) {
        state.intValue += delta
    }
}
