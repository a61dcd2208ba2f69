/*
 * Runs one of six cleanups chosen by the integer kind, casting the untyped target and argument to
 * the types that branch expects. Outside the guarded calls, a target or argument of the wrong type
 * throws ClassCastException when dispose runs. The camera branch reads the bound use cases into
 * locals, clears the state holder's fields, then unbinds those locals and detaches the old preview
 * view.
 */
package app.chat

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.download.ChannelLoadListener
import app.download.SharedState
import app.engine.EventDispatcher
import app.load.LoadObserver
import app.playback.PlaybackControls
import app.player.Dispatcher
import app.player.PlayerEngine
import app.preview.CameraPreview
import app.state2.DisposableEffectScope
import app.state2.DisposableHandle2
import app.story.AuthStateHandler
import com.google.firebase.auth.FirebaseAuth
import x2.setValue
import x2.setFloatValue

/**
 * Disposer shared by several cleanups; [kind] selects which one [dispose] runs
 * on [target] with [argument].
 */
class DisposeTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : DisposableHandle2 {

    /**
     * The scope parameter is ignored; only the argument order differs from the primary
     * constructor.
     */
    constructor(target: Any?, scope: DisposableEffectScope, argument: Any?, kind: Int) :
        this(kind, target, argument)

    override fun dispose() {
        when (kind) {
            0 -> { // camera preview tear-down
                val owner = target as CameraViewState
                val previousView = argument as CameraPreview

                owner.streamState++
                val control = owner.cameraControl
                val preview = owner.previewSurfaceSetting
                val zoom = owner.zoomSetting
                val capture = owner.videoCaptureUseCase

                // Null-safe calls skip the torch step when there is no active camera or control,
                // and runCatching swallows any failure from it.
                runCatching { owner.activeCamera()?.control()?.enableTorch(false) }

                owner.recordingActive = true
                // The recorder is closed before its reference is dropped, so it is not left open.
                owner.recorder?.close()
                owner.recorder = null

                owner.setTorchOn(false)
                owner.setFrameTimeNanos(0L)
                owner.cameraStateHolder.setValue(null)
                owner.cameraErrorHolder.setValue(null)
                owner.setTorchAvailable(false)

                owner.previewSurfaceSetting = null
                owner.zoomSetting = null
                owner.videoCaptureUseCase = null
                owner.cameraControl = null
                // The third bound state (the photo use case's): cameraInfoState is the bound camera's name elsewhere.
                owner.imageCaptureState.setValue(null)
                // Zoom returns to 1.0f rather than null.
                owner.zoomRatioHolder.setFloatValue(1.0f)
                owner.focusLockHolder.setValue(false)
                owner.lastErrorCode = null
                owner.lifecycleOwner = null
                owner.zoomStateSetting = null
                owner.linearZoomSetting = null
                owner.captureUseCase = null

                owner.listeners.clear()
                owner.cachedStates.clear()

                // listOfNotNull drops absent use cases, so with all three null unbind gets an
                // empty vararg; a null control skips the call and runCatching swallows failures.
                runCatching {
                    control?.unbind(
                        *listOfNotNull(preview, zoom, capture).toTypedArray(),
                    )
                }

                // A view with no parent, or a parent that is not a ViewGroup, is left as is.
                val parent = previousView.parent
                if (parent is ViewGroup) parent.removeView(previousView)
            }

            1 -> { // lifecycle observer removal
                val lifecycleOwner = target as LifecycleOwner
                lifecycleOwner.lifecycle.removeObserver(argument as LifecycleEventHandler)
            }

            2 -> {
                val firebaseAuth = target as FirebaseAuth
                firebaseAuth.f(argument as AuthStateHandler)
            }

            3 -> { // lifecycle observer removal
                val owner = target as LifecycleOwner
                owner.lifecycle.removeObserver(argument as LoadObserver)
            }

            4 -> { // player shutdown; each step runs even if an earlier one fails
                val player = target as Dispatcher
                // This removal is not guarded, so it happens before the guarded steps and a
                // failure here stops them.
                SharedState.instances.remove(player)

                // The casts sit inside runCatching, so a Dispatcher that is not a PlayerEngine or
                // PlaybackControls simply skips those steps.
                runCatching { (player as PlayerEngine).removeListener(argument as ChannelLoadListener) }
                runCatching { (player as PlayerEngine).setPlayWhenReady(false) }
                runCatching { (player as PlaybackControls).pause() }
                runCatching { (player as PlayerEngine).stop() }
                runCatching { (player as PlayerEngine).clearMediaItems() }
                runCatching { (player as PlayerEngine).release() }
            }

            else -> {
                // Every kind other than 0 to 4, negatives included, falls through to this branch.
                val dispatcher = target as EventDispatcher
                dispatcher.listeners.remove(argument)
            }
        }
    }
}
