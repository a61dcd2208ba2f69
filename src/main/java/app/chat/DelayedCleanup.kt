package app.chat

import app.state2.DisposeScope

/**
 * The last step of a player's disposal (DisposeAction2 kinds 4 and 8), posted on the main looper
 * after the player was stopped and released: kind 0 after 180 ms, kind 1 after 480 ms. By then the
 * player has nothing left to let go, so the step only drops the references it was given, so that the
 * posted runnable keeps neither the effect scope nor the released player alive.
 */
class DelayedCleanup(
    private var scope: DisposeScope?,
    private var player: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        scope = null
        player = null
    }
}
