/*
 * Drives a blink indicator from a coroutine: mode 0 sets a Boolean flag once after a delay, and
 * any other mode cycles an integer through 1..3 every 450 ms until the coroutine is cancelled.
 */
package app.chat

import kotlinx.coroutines.delay
import bare.c1_2

class BlinkCoroutine constructor(
    private val animate: Boolean,
    private val blinkState: c1_2,
    private val mode: Int,
) {
    suspend fun run() {
        // Modes other than 0 cast the value to Number, so the state must already hold a number
        // there and not a Boolean.
        when (mode) {
            0 -> {
                if (!this.animate) {
                    blinkState.value = false
                } else {
                    delay(700L)
                    blinkState.value = true
                }
            }

            else -> {
                if (!this.animate) {
                    blinkState.value = 0
                    return
                }
                delay(450L)
                // Steps the value through 1..3, wrapping back to 1.
                while (true) {
                    blinkState.value =
                        if ((blinkState.value as Number).toInt() >= 3
                        ) {
                            1
                        } else {
                            ((blinkState.value as Number).toInt() + 1)
                        }
                    delay(450L)
                }
            }
        }
    }
}
