/*
 * Returns the current wall-clock time in epoch milliseconds on each call.
 */
package app.lifecycle.util

object CurrentTimeMillisFunction : Function0<Long> {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
