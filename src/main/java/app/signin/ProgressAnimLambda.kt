/*
 * Drives a sign-in progress indicator from state holders whose values are read and written through
 * casts. With kind 0 it polls every 90 ms, turning the time since startTime into an eased fraction
 * and a stage message. Any other kind runs a one-shot finishing step: it clears startTime, sets
 * progress as a Boolean flag and, 230 ms later, passes message to SignInScreen.setFlag. The type
 * each holder carries depends on kind, so callers must pass holders that match the kind they pick.
 */
package app.signin

import android.os.SystemClock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import app.chat.SignInScreen
import bare.c1_2

class ProgressAnimLambda(
    val visible: c1_2,
    val startTime: c1_2,
    val progress: c1_2,
    val skipEasing: c1_2,
    val message: c1_2,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // A hidden indicator or a startTime of 0 means nothing is being timed, so progress
                // resets to 0 and the loop never starts.
                if (!(visible.value as Boolean) || (startTime.value as Number).toLong() == 0L) {
                    progress.value = 0.0f
                    return
                }
                // Advance an eased progress estimate and stage message every 90 ms while signing in
                while ((visible.value as Boolean) && (progress.value as Number).toFloat() < 0.99f) {
                    val elapsed = SystemClock.elapsedRealtime() - (startTime.value as Number).toLong()
                    // While skipEasing is true the loop only sleeps, leaving progress and message
                    // unchanged.
                    if (!(skipEasing.value as Boolean)) {
                        val clamped = elapsed.coerceAtLeast(0L)
                        // The curve is piecewise and meets at each boundary: 0.02 to 0.12 by 500
                        // ms, 0.42 by 1600, 0.70 by 3800, 0.87 by 8000, and 0.94 at 20000 and
                        // after. For example, 1000 ms gives 500/1100·0.3+0.12 ≈ 0.256.
                        val target = if (clamped < 500L) {
                            clamped / 500.0f * 0.1f + 0.02f
                        } else if (clamped < 1600L) {
                            (clamped - 500L) / 1100.0f * 0.3f + 0.12f
                        } else if (clamped < 3800L) {
                            (clamped - 1600L) / 2200.0f * 0.28f + 0.42f
                        } else if (clamped >= 8000L) {
                            (clamped - 8000L).coerceAtMost(12000L) / 12000.0f * 0.07f + 0.87f
                        } else {
                            (clamped - 3800L) / 4200.0f * 0.17f + 0.7f
                        }
                        // The 0.94 cap keeps progress below the loop's 0.99 limit, so this branch
                        // alone never ends the loop; it stops when visible turns false or another
                        // write lifts progress to 0.99.
                        progress.value = target.coerceIn(0.02f, 0.94f)
                        // Uses the unclamped elapsed, so a startTime in the future still shows the
                        // first stage.
                        message.value = when {
                            elapsed < 1600L -> "Verifying Google account"
                            elapsed < 3800L -> "Creating secure session"
                            elapsed < 5800L -> "Restoring conversations"
                            elapsed < 8000L -> "Syncing saved messages"
                            else -> "Almost ready"
                        }
                    }
                    delay(90L)
                }
            }
            else -> {
                if (visible.value as Boolean) {
                    startTime.value = null
                    // Makes the finishing step run once: later calls find progress already true
                    // and return.
                    if (!(progress.value as Boolean)) {
                        progress.value = true
                        skipEasing.value = false
                        delay(230L)
                        SignInScreen.setFlag(message, false)
                    }
                }
                return
            }
        }
    }
}
