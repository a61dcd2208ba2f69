/*
 * Implements a one-argument function whose body is chosen by variant, which is fixed by the
 * constructor used: the list-first constructor sets 0 and the flags-first camera constructor sets
 * 1. Variant 0 casts back its stored list, selection and three states, then passes an item count,
 * key and content-type callbacks and a StoryListItemContent to the grid scope it receives. Variant
 * 1 compares the requested flags with CameraViewState and returns NoOpDisposable when all six
 * conditions already hold. Otherwise it saves zoom and preview, bumps streamState and stops
 * recording, then either unbinds the use cases or requests the camera provider and hands it a
 * CameraBindingTask. The five untyped value fields hold different objects per variant, so invoke
 * must cast them in the order the matching constructor stored them.
 */
package app.story

import aa.DelayAction
import android.content.Context
import androidx.lifecycle.x_2
import d0.o1_2
import e1.k_2
import java.util.concurrent.Executor
import app.chat.CameraBindingTask
import app.chat.CameraViewState
import app.chat.CounterIncrementDisposable
import app.chat.NoOpDisposable
import app.lazy.f_2
import app.state2.c1_2
import app.state2.k0_2
import androidx.lifecycle.g
import androidx.lifecycle.m

// Holds two lambdas; variant selects which body runs.
class CameraEffectLambda : (Any?) -> Any? {
    /**
     * Set only by the constructors; any value other than 0 runs the camera body.
     */
    val variant: Int
    val primaryFlag: Boolean
    val secondaryFlag: Boolean
    /**
     * firstValue through fifthValue hold the list, selection and three states for variant 0, or
     * the view state, lifecycle owner, preview view, context and executor for variant 1.
     */
    val firstValue: Any?
    val secondValue: Any?
    val thirdValue: Any?
    val fourthValue: Any?
    val fifthValue: Any?

    constructor(
        items: List<*>,
        primaryFlag: Boolean,
        selected: Set<*>,
        firstState: c1_2<*>,
        secondState: c1_2<*>,
        secondaryFlag: Boolean,
        thirdState: c1_2<*>,
    ) {
        variant = 0
        firstValue = items
        this.primaryFlag = primaryFlag
        secondValue = selected
        thirdValue = firstState
        fourthValue = secondState
        this.secondaryFlag = secondaryFlag
        fifthValue = thirdState
    }

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val items = firstValue as List<*>
                val selected = secondValue as Set<*>
                val firstState = thirdValue as c1_2<*>
                val secondState = fourthValue as c1_2<*>
                val thirdState = fifthValue as c1_2<*>
                // The argument must be an f_2 here; any other type throws ClassCastException.
                val gridScope = arg as f_2
                val keySelector = DelayAction(15)
                val size = items.size
                // The key and content-type callbacks are both built over items, the same list
                // whose size is passed as the count.
                val itemKey = MultiActionCallback(2, keySelector, items)
                val contentType = ChatRuleFunction(1, items)
                val itemContent = StoryListItemContent(items, primaryFlag, selected, firstState as x2.MutableState<*>, secondState as x2.MutableState<*>, secondaryFlag, thirdState as x2.MutableState<*>)
                gridScope.p(size, itemKey, contentType, f3.s_2(itemContent, true, -1117249557))
                return Unit
            }
            else -> {
                val viewState = firstValue as CameraViewState
                val lifecycleOwner = secondValue as x_2
                val previewView = thirdValue as k_2
                val context = fourthValue as Context
                val executor = fifthValue as Executor
                val effectScope = arg as k0_2
                // The cast throws if focusLockHolder holds anything but a Boolean, including null.
                val focusLocked = viewState.focusLockHolder.value as Boolean
                val boundFacing = viewState.lastErrorCode
                val currentFacing = viewState.zoomStepIndex.g()
                // A null lastErrorCode never matches, so a camera with no recorded facing always
                // takes the rebinding path.
                val facingMatches = boundFacing != null && boundFacing == currentFacing
                // This is an identity comparison, so an equal but distinct owner still counts as a
                // change.
                val ownerMatches = viewState.lifecycleOwner === lifecycleOwner
                val hasCamera = viewState.cameraInfoState != null
                val result: Any
                // Example: both flags true, focus locked, lastErrorCode 1 with zoomStepIndex 1,
                // the same owner and a camera present give the no-op; flipping any one of the six
                // goes to the path below.
                if (primaryFlag && secondaryFlag && focusLocked && facingMatches && ownerMatches && hasCamera) {
                    // Already bound as requested; nothing to release on dispose.
                    result = NoOpDisposable(6)
                } else {
                    if (primaryFlag) {
                        val facing = viewState.lastErrorCode
                        if (facing != null) {
                            // Any null along this chain skips caching; otherwise the zoom ratio is
                            // put into cachedStates under the current lastErrorCode.
                            val zoomState = viewState.cameraInfoState?.b()?.r()?.d() as o1_2?
                            if (zoomState != null) {
                                val zoomRatio = zoomState.c()
                                viewState.cachedStates.put(facing, zoomRatio)
                            }
                        }
                        // The preview bitmap is kept only while a camera is present and
                        // previewView returns a non-null bitmap.
                        if (viewState.cameraInfoState != null) {
                            val bitmap = previewView.bitmap
                            if (bitmap != null) {
                                viewState.setPreviewBitmap(bitmap)
                            }
                        }
                    }
                    // Incrementing first makes the captured value differ from the previous run's;
                    // e.g. streamState 3 becomes 4, and both the binding task and the returned
                    // disposable carry 4.
                    val stream = viewState.streamState + 1
                    viewState.streamState = stream
                    viewState.setTorchAvailable(false)
                    // Clearing focus lock here means a later call cannot take the no-op path until
                    // something sets it true again.
                    viewState.focusLockHolder.value = false
                    // An active torch triggers closing and dropping the recorder, turning the
                    // torch off and zeroing the frame time, and recordingActive is set true on
                    // this path.
                    if (viewState.torchOn) {
                        viewState.recordingActive = true
                        viewState.recorder?.close()
                        viewState.recorder = null
                        viewState.setTorchOn(false)
                        viewState.setFrameTimeNanos(0L)
                    }
                    if (!secondaryFlag) {
                        // Release the camera: turn the torch off and unbind every use case.
                        runCatching { viewState.cameraInfoState?.a()?.j(false) }
                        viewState.cameraSessionState.value = null
                        viewState.previewState.value = null
                        viewState.captureState.value = null
                        // Each non-null use case is passed to cameraProvider.f separately, and all
                        // three fields are cleared afterward even if a call failed.
                        val previewUseCase = viewState.previewUseCase
                        if (previewUseCase != null) {
                            runCatching { viewState.cameraProvider?.f(previewUseCase) }
                        }
                        val imageCaptureUseCase = viewState.imageCaptureUseCase
                        if (imageCaptureUseCase != null) {
                            runCatching { viewState.cameraProvider?.f(imageCaptureUseCase) }
                        }
                        val videoCaptureUseCase = viewState.videoCaptureUseCase
                        if (videoCaptureUseCase != null) {
                            runCatching { viewState.cameraProvider?.f(videoCaptureUseCase) }
                        }
                        viewState.previewUseCase = null
                        viewState.imageCaptureUseCase = null
                        viewState.videoCaptureUseCase = null
                        // Nulling lastErrorCode and lifecycleOwner makes facingMatches and
                        // ownerMatches false on the next call, which forces the rebind path.
                        viewState.lastErrorCode = null
                        viewState.lifecycleOwner = null
                    } else {
                        // Obtain the camera provider, creating the CameraX instance on first use.
                        val provider = t0.e_2.h
                        // The check and the assignment of provider.b both happen under the lock on
                        // provider.a_3, so concurrent callers share one future instead of creating
                        // two.
                        val cameraXFuture = synchronized(provider.a_3) {
                            var future = provider.b
                            if (future == null) {
                                future = d0.c_2.u(t0.d_2(0, provider, d0.t_2(context)))
                                provider.b = future
                            }
                            future
                        }
                        val initializer = e1.b_2(n9.p_2(context, 1), 1)
                        val directExecutor = android.support.v4.media.session.c_2.m()
                        val providerFuture = j0.k_2.j(cameraXFuture, ia.g_2(initializer), directExecutor)
                        // CameraBindingTask receives providerFuture itself, together with this
                        // run's stream value, flags, owner and preview view, and executor is
                        // passed alongside it.
                        providerFuture.a(
                            CameraBindingTask(viewState, stream, effectScope, providerFuture, primaryFlag, lifecycleOwner, previewView),
                            executor,
                        )
                    }
                    // Both the release path and the rebind path return this disposable with the
                    // new stream value; only the full-match case returns NoOpDisposable.
                    result = CounterIncrementDisposable(viewState, stream)
                }
                return result
            }
        }
    }

    /**
     * Sets variant 1; the flags come first here, unlike in the list constructor.
     */
    constructor(
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        viewState: CameraViewState,
        lifecycleOwner: x_2,
        previewView: k_2,
        context: Context,
        executor: Executor,
    ) {
        variant = 1
        this.primaryFlag = primaryFlag
        this.secondaryFlag = secondaryFlag
        firstValue = viewState
        secondValue = lifecycleOwner
        thirdValue = previewView
        fourthValue = context
        fifthValue = executor
    }
}
