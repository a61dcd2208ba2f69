package app.story

import com.google.firebase.firestore.ListenerRegistration

/**
 * The result of an effect that registered several Firestore listeners (ChatActionLambda1's call-history effect,
 * [kind] 2: its four queries): disposing it removes them all together.
 */
class EffectDisposer(
    @JvmField val kind: Int,
    private val first: ListenerRegistration,
    private val second: ListenerRegistration,
    private val third: ListenerRegistration,
    private val fourth: ListenerRegistration,
) : x2.j0_2 {
    override fun dispose() {
        first.remove()
        second.remove()
        third.remove()
        fourth.remove()
    }
}
