package app.ui

/**
 * Lets only the newest unlock attempt play the lock's opening animation: each attempt takes the
 * next [generation], and it may start only while no other attempt holds [activeToken].
 */
class AppUnlockAnimationGate {
    var generation: Long = 0L
    var activeToken: Long? = null
}
