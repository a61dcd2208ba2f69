/*
 * Turns player callbacks into shared flags: state 3 clears the error flag and hands a positive,
 * known duration from z() to duration.h and to the callback held at that moment; s() sets the
 * ready flag, and B() sets the error flag.
 */
package app.story

import x2.getValue
import x2.setValue

class PlaybackListener(
    private val isReady: x2.c1_2<Boolean>,
    private val hasError: x2.c1_2<Boolean>,
    private val player: q7.n_2,
    private val duration: x2.j1_2,
    private val onDurationAvailable: x2.c1_2<(Long) -> Unit>
) : g7.c1_2 {
    override fun l(state: Int) {
        if (state == 3) {
            hasError.setValue(false)
            val dur = (player as q7.b0).z()
            // -9223372036854775807L marks an unknown duration
            val valid = if (dur > 0 && dur != -9223372036854775807L) dur else null
            // This is null for a zero, negative or unknown duration, so neither the duration nor
            // the callback is touched.
            if (valid != null) {
                duration.h(valid)
                onDurationAvailable.getValue().invoke(valid)
            }
        }
    }

    override fun s() {
        isReady.setValue(true)
    }

    override fun B(error: g7.y0) {
        hasError.setValue(true)
    }
}
