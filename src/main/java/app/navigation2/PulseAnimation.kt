package app.navigation2

import kotlinx.coroutines.delay

/**
 * Brings [first] to full if needed, waits briefly, then animates [second] to full and calls [onDone].
 */
class PulseAnimation(private val first: l1.c_2, private val second: l1.c_2, private val onDone: () -> Unit) {
    suspend fun run() {
        // When first is already full, this step is skipped and the pause starts at once.
        if ((first.d() as Number).toFloat() < 1f) {
            first.c(1f, l1.d_2.l(125, 0, l1.x_2.a, 2))
        }
        delay(90)
        second.c(1f, l1.d_2.l(185, 0, l1.x_2.a, 2))
        onDone()
    }
}
