/*
 * Runs one of several unrelated deferred actions on a target object, chosen by kind:
 * camera-related state steps, listener and cache notifications, delivery of a result under a
 * semaphore, audio input stops and more. run casts target to the type that kind expects, so a
 * mismatched pair fails only when run executes. Kinds 8 and 13 also have convenience constructors.
 */
package app.tasks

import android.hardware.camera2.CameraDevice
import app.audio.AudioInput
import app.cache.ClearableCache
import app.channels.ChannelSender
import app.common.AppUtils
import app.diagnostics.Checks
import app.dispatch3.ForegroundServiceCompat
import app.errors.Participant
import app.functions.BehaviorHolder
import app.media.AudioInputHolder
import app.stickers.StickerDrawable
import app.stickers.StickerRefresher
import app.updates.UpdateDelivery
import app.video.AnswerCallContinuation
import app.video.ByteArrayRequestBody
import app.video.ChannelViewModel
import app.video.NavRouteLambda
import app.video.StringFormatter
import app.video.UseCaseListener
import app.waiting.WaitContinuation
import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.LinkedHashSet

class ActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val behavior = (target as BehaviorHolder).owner as SideSheetBehavior<*>
                val state = behavior.n
                // Only a value of exactly 2 is reset to 0; any other value of n is left alone.
                if (state == 2 && state != 0) {
                    behavior.n = 0
                }
            }
            1 -> {
                (target as ByteArrayRequestBody).apply {
                    // Both flags are cleared before the state switch, so they are false on every
                    // path below.
                    configAndCloseRequired = false
                    configuringForClose = false
                    debugLog("OpenCameraConfigAndClose is done, state: " + StringFormatter.stateName(state))
                    // Ordinal 1 or 4 calls finishClose after checking that releasedSessions is
                    // empty. Ordinal 6 calls scheduleReopen when deviceError is non-zero and
                    // forceOpen(false) otherwise. Any other state is only logged.
                    when (StringFormatter.ordinal(state)) {
                        1, 4 -> {
                            AppUtils.checkState(null, releasedSessions.isEmpty())
                            finishClose()
                        }
                        6 -> {
                            val error = deviceError
                            if (error != 0) {
                                debugLog("OpenCameraConfigAndClose in error: " + ByteArrayRequestBody.errorMessage(error))
                                stateCallback.scheduleReopen()
                            } else {
                                forceOpen(false)
                            }
                        }
                        else -> debugLog("OpenCameraConfigAndClose finished while in state: " + StringFormatter.stateName(state))
                    }
                }
            }
            2 -> (target as CameraDevice).close()
            3 -> {
                (target as UpdateDelivery).apply {
                    // A cancelled delivery does nothing. Otherwise the owner's state must be 7 or
                    // 6, and canOpen() picks tryOpen(true) or forceOpen(true).
                    if (cancelled) return@apply
                    AppUtils.checkState(null, (callback as NavRouteLambda).owner.state == 7 || (callback as NavRouteLambda).owner.state == 6)
                    if ((callback as NavRouteLambda).canOpen()) {
                        (callback as NavRouteLambda).owner.tryOpen(true)
                    } else {
                        (callback as NavRouteLambda).owner.forceOpen(true)
                    }
                }
            }
            4 -> (target as AnswerCallContinuation).notifier.notifyDone()
            5 -> (target as ClearableCache).clear()
            6 -> {
                (target as ChannelViewModel).apply {
                    // The finally clears the list even when deliver throws, so a failed batch is
                    // dropped rather than delivered again, and the exception still propagates.
                    synchronized(lock) {
                        if (pending.isEmpty()) return
                        try {
                            deliver(pending)
                        } finally {
                            pending.clear()
                        }
                    }
                }
            }
            7 -> {
                (target as LinkedHashSet<UseCaseListener>).forEach { it.onUpdated(it) }
            }
            // Rethrows the target on whatever thread runs this task.
            8 -> throw (target as Participant)
            9 -> {
                (target as StickerDrawable).apply {
                    val lock = semaphore
                    // With no callback, the semaphore is never acquired. The release is in its own
                    // finally, so an onResult that throws still frees the permit.
                    callback?.let {
                        try {
                            lock.acquire()
                            try {
                                it.onResult(source.current())
                            } finally {
                                lock.release()
                            }
                        } catch (e: InterruptedException) {
                            // Interrupted while waiting: the result is not delivered.
                        }
                    }
                }
            }
            10 -> {
                (target as StickerRefresher).apply {
                    refresh()
                }
            }
            11 -> {
                ForegroundServiceCompat.release((target as WaitContinuation).handle)
            }
            12 -> {
                (target as AudioInput).apply {
                    // Ordinal 1 moves to state 1 before stopping capture. Ordinal 2 only logs. Any
                    // other ordinal does nothing.
                    when (StringFormatter.ordinal(state)) {
                        1 -> {
                            setState(1)
                            stopCapture()
                        }
                        2 -> {
                            Checks.log(5, "AudioSource")
                        }
                    }
                }
            }
            13 -> {
                (target as ChannelSender).apply {
                }
            }
            else -> {
                (target as AudioInputHolder).apply {
                    // Reached for any kind not listed above, including negative ones. stopPending
                    // is always set, but stop() runs only when the input's state is 2.
                    input.stopPending = true
                    if (input.state == 2) {
                        input.stop()
                    }
                }
            }
        }
    }

    /**
     * Wraps the violation as a kind 8 task, so running it throws the violation.
     */
    constructor(tag: String, violation: Participant) : this(violation, 8)

    constructor(sender: ChannelSender, flag: Boolean) : this(sender, 13)
}
