/*
 * Picks one of three button bodies by kind. Every path casts the second argument to x2.s_2 and the
 * third to an Int of flag bits, then returns Unit. Kinds 0 and 1 take the first argument as a
 * click callback and pass it, the text and a StateUpdater over state to
 * ChatComposables.actionButton.
 */
package app.navigation2

import app.chat.ChatComposablesHolder as ChatComposables
import app.story.StateUpdater
import bare.X2 as x2

/**
 * Content for action buttons: kinds 0 and 1 show the action button bound to [state],
 * any other kind shows a progress indicator while [state] is true and [text] otherwise.
 */
class ActionButtonLambda(
    @JvmField val text: String?,
    @JvmField val state: x2.c1_2,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val animatedBack = p1 as () -> Unit
                val composer = p2 as x2.s_2
                var changed = p3 as Int
                // When bits 1 and 2 are both clear, one of them is filled from composer.i on the
                // callback. It sets 4 if that returns true and 2 otherwise, so flags of 0 become 4
                // or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(animatedBack)) 4 else 2)
                }
                // The second argument is false only when the 0x13 bits equal exactly 18: flags 18
                // give false, flags 2 or 4 give true. When T returns false, W is called and
                // nothing is drawn.
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Kind 0 fails on a null text, while kind 1 passes text on unchecked.
                    val label = text!!
                    val state = this.state
                    val stateChanged = composer.g(state)
                    var onChange = composer.Q()
                    // A new StateUpdater goes to n0 only when composer.g flags the state or Q
                    // returned the x2.o_2.a sentinel. Otherwise the earlier instance is reused.
                    // Kind 1 repeats this with 18 in place of 19.
                    if (stateChanged || onChange === x2.o_2.a) {
                        onChange = StateUpdater(state, 19)
                        composer.n0(onChange)
                    }
                    // The shift moves flag bits 1 to 3 into the 0x70 mask, so flags 4 become 32.
                    ChatComposables.actionButton(
                        label,
                        animatedBack,
                        onChange as (Any?) -> Unit,
                        composer,
                        (changed shl 3) and 0x70
                    )
                } else {
                    composer.W()
                }
            }
            1 -> {
                val animatedBack = p1 as () -> Unit
                val composer = p2 as x2.s_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.i(animatedBack)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val state = this.state
                    val stateChanged = composer.g(state)
                    var onChange = composer.Q()
                    if (stateChanged || onChange === x2.o_2.a) {
                        onChange = StateUpdater(state, 18)
                        composer.n0(onChange)
                    }
                    val onChangeAction = onChange as (Any?) -> Unit
                    ChatComposables.actionButton(text, animatedBack, onChangeAction, composer, (changed shl 3) and 0x70)
                } else {
                    composer.W()
                }
            }
            else -> {
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // This kind tests the 0x11 bits against 16 instead, so flags 16 lead to W.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (state.value as Boolean) {
                        // Each Boolean branch opens its own c0 key and closes with q(false), so
                        // the two alternatives stay paired alike.
                        composer.c0(2126547872)
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 16), s3.w_2.d, 2, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    } else {
                        composer.c0(2126798104)
                        u2.z7_2.b(
                            text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 0, 0, 131070
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
