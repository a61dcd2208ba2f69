/*
 * Runs as a callback that compares the source state's pair with an expected pair using Pair
 * equality and, on a match, sets the flag through VideoPickerFunctions: true for variant 0, false
 * otherwise.
 */
package app.story

import app.state2.MutableState
import x2.getValue

class PairMatchAction(
    private val expected: Pair<Any?, Any?>,
    private val source: MutableState<Pair<Any?, Any?>>,
    private val flag: MutableState<Boolean>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        if (variant == 0) {
            if (source.getValue() == expected) {
                VideoPickerFunctions.setFlag(flag, true)
            }
        } else {
            if (source.getValue() == expected) {
                VideoPickerFunctions.setFlag(flag, false)
            }
        }
    }
}
