/*
 * Serves as one callback with two jobs chosen by focusKind: kinds 0 and 1 send an emoji reaction
 * to a chat message, and any other kind turns a tap on the camera preview into a tap-to-focus
 * request. The untyped properties are cast differently for each kind. For a tap, a chain of state
 * guards decides whether to go on, and the packed position is checked against the preview size. A
 * focus action is then built, checked for support, started and handed to FocusResultTask with
 * counters captured just before the start.
 */
package app.chat

import android.content.Context
import app.color.ColorValue
import app.firestore.PhotoDocRef
import app.story.FlagCounter
import app.story.FocusResultTask
import app.story.isDismissed
import app.story.isFlashOn
import app.story.isPendingCapture
import app.story.isProcessing
import app.story.isZoomActive
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

 /**
  * The same property holds a ChatMessage for reactions and a CameraViewState for taps, so a cast
  * in invoke throws ClassCastException if the object was built with values meant for another kind.
  */
 class CameraFocusAction(
    private val cameraControl: Any?,
    private val focusTag: Any?,
    private val appContext: Context,
    private val sessionLabel: Any?,
    private val cameraProvider: Any?,
    private val focusState: x2.c1_2<Any?>,
    private val autoFocusEnabled: Boolean,
    private val scopeRef: Any?,
    private val aeLockState: x2.c1_2<Any?>,
    private val afState: x2.c1_2<Any?>,
    private val awbState: x2.c1_2<Any?>,
    private val zoomRatio: x2.c1_2<Any?>,
    private val exposureValue: x2.c1_2<Any?>,
    private val tapStateStore: x2.c1_2<Any?>,
    private val cameraSession: Any?,
    private val focusLockState: x2.c1_2<Any?>,
    private val lastTapState: x2.c1_2<Any?>,
    private val focusKind: Int
) : (Any?) -> Unit {

    /**
     * Fixes focusKind at 2 and forwards its differently ordered parameters by position, so objects
     * built this way can only take the tap branch.
     */
    constructor(
        focusState: x2.c1_2<Any?>,
        cameraControl: CameraViewState,
        autoFocusEnabled: Boolean,
        focusTag: FlagCounter,
        aeLockState: x2.c1_2<Any?>,
        afState: x2.c1_2<Any?>,
        awbState: x2.c1_2<Any?>,
        zoomRatio: x2.c1_2<Any?>,
        exposureValue: x2.c1_2<Any?>,
        tapStateStore: x2.c1_2<Any?>,
        focusLockState: x2.c1_2<Any?>,
        lastTapState: x2.c1_2<Any?>,
        sessionLabel: x2.c1_2<Any?>,
        cameraProvider: x2.c1_2<Any?>,
        scopeRef: x2.i1_2,
        appContext: Context,
        cameraSession: x2.c1_2<Any?>
    ) : this(
        cameraControl, focusTag, appContext, sessionLabel, cameraProvider, focusState, autoFocusEnabled, scopeRef,
        aeLockState, afState, awbState, zoomRatio, exposureValue, tapStateStore, cameraSession, focusLockState,
        lastTapState, 2
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Kinds 0 and 1 apply an emoji reaction; any other kind handles a tap-to-focus gesture.
        when (focusKind) {
            0 -> {
                val message = cameraControl as ChatMessage
                val messageKey = focusTag as String
                val accountKey = sessionLabel as String
                val repository = cameraProvider as PhotoDocRef
                val scope = scopeRef as CoroutineScope
                val viewModel = cameraSession as ChatViewModel
                val emoji = p1 as String
                ChatMessageUtils.sendEmojiReaction(messageKey, appContext, accountKey, repository, focusState as x2.c1_2<ChatMessage?>, autoFocusEnabled, scope, aeLockState, afState, awbState, zoomRatio as x2.c1_2<Boolean?>, exposureValue as x2.c1_2<ChatMessage?>, tapStateStore as x2.c1_2<List<ChatMessage>?>, viewModel, message, emoji)
                ChatMessageUtils.setFlag(focusLockState, false)
                lastTapState.value = null
            }
            // Same as kind 0, except that focusLockState is cleared through setFlagValue instead
            // of setFlag.
            1 -> {
                val message = cameraControl as ChatMessage
                val messageKey = focusTag as String
                val accountKey = sessionLabel as String
                val repository = cameraProvider as PhotoDocRef
                val scope = scopeRef as CoroutineScope
                val viewModel = cameraSession as ChatViewModel
                val emoji = p1 as String
                ChatMessageUtils.sendEmojiReaction(messageKey, appContext, accountKey, repository, focusState as x2.c1_2<ChatMessage?>, autoFocusEnabled, scope, aeLockState, afState, awbState, zoomRatio as x2.c1_2<Boolean?>, exposureValue as x2.c1_2<ChatMessage?>, tapStateStore as x2.c1_2<List<ChatMessage>?>, viewModel, message, emoji)
                ChatMessageUtils.setFlagValue(focusLockState, false)
                lastTapState.value = null
            }
            else -> {
                val cameraControlState = cameraControl as CameraViewState
                val focusTagState = focusTag as FlagCounter
                val sessionLabelState = sessionLabel as x2.c1_2<Any?>
                val cameraProviderState = cameraProvider as x2.c1_2<Any?>
                val scopeRefState = scopeRef as x2.i1_2
                val cameraSessionState = cameraSession as x2.c1_2<Any?>
                val colorValue = p1 as ColorValue
                
                // A true focusState swallows exactly one tap: it is reset to false and no focus is
                // attempted, so the next tap reaches the guards below.
                if (focusState.value as Boolean) {
                    focusState.value = false
                    return
                }

                val packed = colorValue.packed
                val cacheEntry = cameraControlState.cameraInfoState ?: return

                // Every guard here drops the tap silently: auto focus must be enabled, aeLockState
                // and afState must be true, awbState false, exposureValue null, the torch
                // available, and no focus running, and no helper check on the other states may
                // return true.
                if (!autoFocusEnabled || !(aeLockState.value as Boolean)) {
                    return
                }
                if (!(afState.value as Boolean)) {
                    return
                }
                if (awbState.value as Boolean) {
                    return
                }
                if (isProcessing(zoomRatio)) {
                    return
                }
                if (exposureValue.value != null) {
                    return
                }
                if (isDismissed(tapStateStore)) {
                    return
                }
                if (!cameraControlState.torchAvailable) {
                    return
                }
                if (cameraControlState.focusing) {
                    return
                }
                if (isFlashOn(focusLockState)) {
                    return
                }
                if (isZoomActive(lastTapState)) {
                    return
                }
                if (isPendingCapture(sessionLabelState)) {
                    return
                }

                val previewView = cameraControlState.previewView
                // The tap position is packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
                val xBits = (packed shr 32).toInt()
                // This test is needed because NaN makes both comparisons in the range checks below
                // false, so a NaN coordinate would otherwise pass them.
                if (!java.lang.Float.isFinite(java.lang.Float.intBitsToFloat(xBits))) return
                // Masking keeps the low 32 bits; for example, packed 0x43C8000044160000 gives
                // xBits 0x43C80000 (400.0f) and yBits 0x44160000 (600.0f).
                val yBits = (packed and 4294967295L).toInt()
                if (!java.lang.Float.isFinite(java.lang.Float.intBitsToFloat(yBits))) return

                if (previewView.width <= 0 || previewView.height <= 0) {
                    return
                }

                val viewWidth = previewView.width.toFloat()
                val tapX = Float.fromBits(xBits)
                // Bounds are inclusive: on a preview 1080 pixels wide, x = 1080.0 is accepted,
                // while x = 1080.5 or -0.1 is rejected.
                if (0.0f > tapX || tapX > viewWidth) {
                    return
                }

                val viewHeight = previewView.height.toFloat()
                val tapY = Float.fromBits(yBits)
                if (0.0f > tapY || tapY > viewHeight) {
                    return
                }

                // Any exception while building the metering point or the action becomes a failure,
                // and the next line then drops the tap without showing a message.
                val focusAction = runCatching {
                    val builder = 
                        MeteringPointBuilder(
                            previewView.meteringPointFactory.a(java.lang.Float.intBitsToFloat(xBits), java.lang.Float.intBitsToFloat(yBits))
                        )
                    builder.d = TimeUnit.SECONDS.toMillis(3L)
                    FocusAction(builder)
                }

                val action = focusAction.getOrNull() ?: return

                // When this call on the cache entry returns false, the unavailable message goes to
                // cameraProviderState and no focus is started.
                if (!cacheEntry.b().h(action)) {
                    cameraProviderState.value = "Tap to focus is unavailable on this camera."
                    return
                }

                // startCount is read before starting, and requestId is what g() returns after h()
                // is given g() + 1; both go to FocusResultTask, and startCount also guards the
                // failure message below.
                val startCount = focusTagState.count
                scopeRefState.h(scopeRefState.g() + 1)
                val requestId = scopeRefState.g()

                val focusResult = runCatching {
                    cacheEntry.a().c(action)
                }
                focusResult.onSuccess { future ->
                    cameraSessionState.value = ColorValue(packed)
                    future.a(
                        FocusResultTask(
                            focusTagState, startCount, requestId, cameraControlState, cacheEntry, autoFocusEnabled, future, scopeRefState, afState, awbState, cameraSessionState, cameraProviderState
                        ),
                        r5.b_2.c(appContext)
                    )
                }

                // The failure message appears only if focusTagState.flag is set and its count
                // still equals startCount, so a count that changed while starting suppresses it.
                if (focusResult.isFailure && focusTagState.flag && focusTagState.count == startCount) {
                    cameraSessionState.value = null
                    cameraProviderState.value = "Camera couldn't focus here. Try another point."
                }
            }
        }
    }
}
