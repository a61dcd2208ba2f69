package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import app.actions.ActionCallback
import app.actions.ActionCallbackImpl
import app.channel3.BannedChannelUser
import app.chat.ListDefaults
import app.monitor.ConnectionMonitor
import app.monitor.start
import app.coroutines.IndexFilter
import app.emoji.Post
import app.interaction.InteractionSink
import app.interaction.InteractionStart
import app.messages.MessageActionHandler
import app.messages.showMessage
import app.state2.LongStateHolder
import app.state2.update
import app.sync.ContactSyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Several small suspending effect bodies sharing one class. [kind] selects the body;
 * [flag], [capture1] and [capture2] are the values it captured.
 */
class EffectsLambda constructor(
    val kind: Int,
    val flag: Boolean,
    val capture1: Any?,
    val capture2: Any?
) : suspend (CoroutineScope) -> Unit {
    /** The compiled form its launchers call with the flag first (LoadingSequenceCoroutine: kind 4). */
    constructor(flag: Boolean, capture1: Any?, capture2: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, flag, capture1, capture2)

    /** The compiled form with the first value before the flag (story/SwitchLambda kind 10's unban result: kind 3). */
    constructor(capture1: Any?, flag: Boolean, capture2: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, flag, capture1, capture2)

    /**
     * Runs the body selected by [kind].
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Any kind outside 0 to 6 runs the last body, the reaction timer.
        when (kind) {
            0 -> {
                // Without the flag the first value animates back to zero; with it both
                // values are snapped and the second one animates from 0 to 1.
                val progressSocials = capture1 as Animatable<Float, AnimationVector1D>
                val progressChannel = capture2 as Animatable<Float, AnimationVector1D>
                val wasInvisible = flag
                if (!wasInvisible) {
                    // animate the first value back to zero
                    progressSocials.animateTo(0f, tween(110))
                    return
                }
                // set both values immediately, then animate the second one to full
                progressSocials.snapTo(1f)
                // Snapping to 0 first makes the 340 ms linear run always cover the full 0 to 1
                // range, even if an earlier run stopped halfway.
                progressChannel.snapTo(0f)
                val easingSpec = tween<Float>(340, easing = LinearEasing)
                progressChannel.animateTo(1f, easingSpec)
                return
            }
            1 -> {
                // Emits the captured interaction to one of the two sinks, chosen by the flag.
                val socialsHolder = capture1 as ContactSyncTask
                val flagSocials = flag
                // choose the sink based on the flag
                val socialsAnim = if (flagSocials) {
                    socialsHolder.primarySink as InteractionSink
                } else {
                    socialsHolder.secondarySink as InteractionSink
                }
                val value = capture2 as InteractionStart
                socialsAnim.emit(value)
                return
            }
            2 -> {
                // Animates to 1 when the flag is set, otherwise to 0.8, with the captured spec.
                val animPrimary = capture1 as Animatable<Float, AnimationVector1D>
                val visible = flag
                // When the flag is clear the target is 0.8, not 0.
                val startVal = if (visible) 1f else 0.8f
                val spec = capture2 as TweenSpec<Float>
                animPrimary.animateTo(startVal, spec)
                return
            }
            3 -> {
                // Reports the result of an unban.
                val actionHandler = capture1 as MessageActionHandler
                val user = capture2 as BannedChannelUser
                val succeeded = flag
                val username = user.username
                val message = if (succeeded) {
                    "@$username was unbanned"
                } else {
                    "Couldn't unban @$username"
                }
                actionHandler.showMessage(message)
                return
            }
            4 -> {
                // Waits 165 ms when the flag is set, else 230 ms; then sets the second
                // state only if the first one is not set.
                val longPress = flag
                val delayDuration = if (longPress) 165L else 230L
                // If the scope is cancelled during this wait, the second state is never set.
                delay(delayDuration)
                val delayFlag = capture1 as MutableState<Boolean>
                // The first state is read after the wait, so setting it during the 165 or 230 ms
                // suppresses the second one.
                val already = ListDefaults.isFlagSet(delayFlag)
                if (!already) {
                    ListDefaults.setFlag(capture2 as MutableState<Boolean>, true)
                }
                return
            }
            5 -> {
                // Without the flag the callback is cancelled at once; with it the monitor
                // is started after 300 ms and the callback finished 24 ms later.
                val monitor = capture1 as ConnectionMonitor
                val callbacks = capture2 as ActionCallback?
                val disconnect = flag
                if (!disconnect) {
                    (callbacks as ActionCallbackImpl?)?.cancel()
                    return
                }
                // initial delay
                delay(300L)
                // A cancel during the 300 ms wait means neither start nor finish runs.
                monitor.start()
                // small follow‑up delay
                delay(24L)
                (callbacks as ActionCallbackImpl?)?.finish()
                return
            }
            6 -> {
                // Enter/exit transition: when `goingIn` is true the view is marked as
                // shown and faded in over 220 ms; otherwise, if it is shown, it is faded
                // out over 170 ms and marked as hidden.
                val goingIn = flag
                val displayFlag = capture2 as MutableState<Boolean>
                if (goingIn) {
                    // The flag is set before fading in, so the view is present while its alpha
                    // rises.
                    displayFlag.value = true
                    val alpha = capture1 as Animatable<Float, AnimationVector1D>
                    val easing = tween<Float>(220, easing = FastOutSlowInEasing)
                    alpha.animateTo(1f, easing)
                } else {
                    // When the view is already hidden, the alpha is left unchanged.
                    val currentlyShown = displayFlag.value
                    if (currentlyShown) {
                        val alpha = capture1 as Animatable<Float, AnimationVector1D>
                        val easing = tween<Float>(170, easing = FastOutSlowInEasing)
                        alpha.animateTo(0f, easing)
                        // The flag is cleared only after the fade completes. If the fade is
                        // cancelled, the flag stays true.
                        displayFlag.value = false
                    }
                }
                return
            }
            else -> {
                // Refreshes the tick state whenever the earliest reaction of an emoji
                // passes its three-minute window.
                val socialsHolder = capture1 as Post
                val tickState = capture2 as LongStateHolder
                val reactions = socialsHolder.reactions
                // Always update state once at start
                tickState.update(System.currentTimeMillis())
                // Without the flag or without reactions there is nothing to wait for
                if (!flag || reactions.isEmpty()) return
                // loop until every window has elapsed
                while (true) {
                    // The same captured reactions are regrouped on every pass, so each pass yields
                    // only the windows still open.
                    val now = System.currentTimeMillis()
                    // earliest reaction time per emoji
                    val grouped = reactions.asSequence()
                        .filter(IndexFilter(8))
                        .groupBy { it.emoji }
                    // For example, emoji A has reactions at 10 000 and 70 000 and emoji B at 50
                    // 000. The first times are 10 000 and 50 000, and their windows end at 190 000
                    // and 230 000. At now = 100 000 the wait is 90 000 ms.
                    val firstTimes = grouped.values.mapNotNull { list -> list.minOfOrNull { it.createdAt } }
                    // each window ends 3 minutes after the earliest reaction
                    val timeouts = firstTimes.map { it + 180_000L }
                    // filter out times that are already elapsed
                    val upcoming = timeouts.filter { it > now }
                    // find the soonest timeout
                    val nextTarget = upcoming.minOrNull() ?: break
                    // compute how long to wait until that timeout
                    val delta = (nextTarget - now).coerceAtLeast(1L)
                    // After this wait the next pass looks for the following window, so each window
                    // end gets its own tick. The loop breaks once none remain.
                    delay(delta)
                    // update the timestamp when the timer fires
                    tickState.update(System.currentTimeMillis())
                }
                return
            }
        }
    }
}
