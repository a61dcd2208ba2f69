/*
 * Renders a capture screen inside a box scope. A rectangle is shifted by offsetState and
 * interpolated by progress toward the full box, and it drives a transform on a black background.
 * That background holds a zoomable camera preview and an optional overlay. Over it sit a top
 * button and a bottom column, which holds a recording timer, a row with a lens button or spacer,
 * the shutter and a third button, and then a hint line. These controls fade in through
 * contentAlpha, which is derived from progress. Each composer.c0 or composer.g0 opened here is
 * closed within the same branch, so the nesting must stay in step when the layout is edited.
 */
package app.chat

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import handlers.CameraPointerHandler
import java.util.Locale
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import layers.AnimatedLayerBlock
import layers.ZoomLayerBlock
import effects.AlphaLayerBlock
import ui.CommonUtils
import widgets.CameraStateIcon
import widgets.OffsetLayerBlock
import bare.X2 as x2
import x2.getValue

/**
 * Holds every input as a field so invoke can rebuild the screen on each pass. The five callbacks
 * onStop, onSelect, onRetry, onCapture and onSwitch go both to CameraPreview and to the shutter's
 * CaptureClickHandler.
 */
class CaptureScreenContent(
    @JvmField val bounds: r3.c_2,
    @JvmField val progress: l1.c_2,
    @JvmField val isActive: Boolean,
    @JvmField val isVideoMode: Boolean,
    @JvmField val recorderState: CameraViewState,
    @JvmField val scope: CoroutineScope,
    @JvmField val onTap: () -> Unit,
    @JvmField val offsetState: x2.c1_2,
    @JvmField val isBusy: x2.c1_2,
    @JvmField val zoomLevel: l1.c_2,
    @JvmField val pointerOffset: i5.c_2,
    @JvmField val onStop: () -> Unit,
    @JvmField val onSelect: (Int) -> Unit,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onCapture: (Int) -> Unit,
    @JvmField val onSwitch: (Int) -> Unit,
    @JvmField val overlayModifier: s3.f_2?,
    @JvmField val flashOn: l1.c_2,
    @JvmField val isFlashAvailable: x2.c1_2,
    @JvmField val isProcessing: x2.c1_2,
    @JvmField val isFrontCamera: l1.c_2,
    @JvmField val isCountingDown: l1.c_2,
) : Function3<t1.w_2, x2.s_2, Int, Unit> {
    override fun invoke(boxScope: t1.w_2, composer: x2.s_2, changed: Int) {
        // flags starts as the caller's changed mask. When neither bit of 6 is set, the box scope
        // is passed to composer.g, and 4 is recorded if that returns true, 2 otherwise.
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.g(boxScope)) 4 else 2)
        }
        // Content is built only when composer.T returns true for the low bit and for the test that
        // the 0x13 bits are not exactly 18. Otherwise composer.W() runs and nothing is emitted.
        if (composer.T(flags and 1, (flags and 0x13) != 18)) {
            // Max width in the high 32 bits, max height in the low 32 bits
            val maxSize = (i5.a_2.h(boxScope.b).toLong() shl 32) or (i5.a_2.g(boxScope.b).toLong() and 0xffffffffL)
            // The whole screen is built only when i5.l.b(maxSize, 0L) is false. The other branch
            // opens an empty group.
            if (!i5.l.b(maxSize, 0L)) {
                composer.c0(841669975)
                // offsetState holds a packed value, with the float bits of x in its high 32 bits
                // and of y in its low 32. Each edge of bounds is moved back by that offset, so
                // bounds.a = 100 with an x offset of 20 gives startX = 80.
                val startX = bounds.a - Float.fromBits(((offsetState.getValue() as r3.b_2).a shr 32).toInt())
                val startY = bounds.b - Float.fromBits(((offsetState.getValue() as r3.b_2).a and 0xffffffffL).toInt())
                val endX = bounds.c - Float.fromBits(((offsetState.getValue() as r3.b_2).a shr 32).toInt())
                val endY = bounds.d - Float.fromBits(((offsetState.getValue() as r3.b_2).a and 0xffffffffL).toInt())
                // Progress is read once per pass and feeds the geometry, the transform's change
                // check and contentAlpha.
                val animationValue = (progress.d() as Number).toFloat()
                val remaining = 1.0f - animationValue
                // Left and top shrink toward 0 as progress rises: startX = 80 at p = 0.25 gives
                // 60, and at p = 1 both are 0. Right and bottom come from g7.p1_2.a, given the
                // box's max width or height, the shifted edge and p.
                val currentBounds = r3.c_2(
                    startX * remaining,
                    startY * remaining,
                    g7.p1_2.a((maxSize shr 32).toInt().toFloat(), endX, animationValue, endX),
                    g7.p1_2.a((maxSize and 0xffffffffL).toInt().toFloat(), endY, animationValue, endY),
                )
                val fillMaxSize = t1.d2_2.c
                val empty = x2.o_2.a
                val modifier = l3.o_2.a
                val previewInput: l3.r_2
                // Pointer input is attached only when isActive and isVideoMode are both true. In
                // every other case the preview gets the bare modifier.
                if (isActive && isVideoMode) {
                    composer.c0(842439085)
                    val cameraKey = recorderState.cameraKey()
                    val recording = recorderState.isRecording()
                    val stateChanged = composer.g(recorderState)
                    var pointerHandler = composer.Q()
                    // The object from composer.Q() is reused unless recorderState changed or the
                    // slot holds the empty marker. In that case a new CameraPointerHandler is
                    // stored with composer.n0. Every block and action built below is guarded by
                    // the same reuse pattern.
                    if (stateChanged || pointerHandler === empty) {
                        pointerHandler = CameraPointerHandler(recorderState, isBusy, 3)
                        composer.n0(pointerHandler)
                    }
                    previewInput = f4.n0_2.c(modifier, cameraKey, recording, pointerHandler as PointerInputEventHandler)
                    composer.q(false)
                } else {
                    composer.c0(843387127)
                    composer.q(false)
                    previewInput = modifier
                }
                val previewModifier = fillMaxSize.d(previewInput)
                // All three checks run on every pass because `or` does not short-circuit. A new
                // ThumbnailTransformBlock is built when the bounds, the packed size or the
                // progress differ.
                val boundsChanged = composer.g(currentBounds) or composer.f(maxSize) or composer.d(animationValue)
                var transformBlock = composer.Q()
                if (boundsChanged || transformBlock === empty) {
                    transformBlock = ThumbnailTransformBlock(currentBounds, maxSize, animationValue)
                    composer.n0(transformBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val layeredModifier = s3.d0_2.s(previewModifier, transformBlock as Function1<s3.r0_2, Unit>)
                val black = s3.w_2.b
                val rectangle = s3.d0_2.b
                val backgroundModifier = n1.m_2.g(layeredModifier, black, rectangle)
                val topStart = l3.c_2.a
                val outerPolicy = t1.p_2.d(topStart, false)
                val outerKey = composer.T.hashCode()
                val outerLocals = composer.m()
                val outerModifier = l3.a_2.c(backgroundModifier, composer)
                val nodeFactory = l4.i_2.b
                // Node emission follows a fixed order: g0, then composer.l(nodeFactory) when
                // composer.S is true or composer.q0() otherwise, then measure policy, locals,
                // composite key, modifier hash and modifier. The inner box, column, row and
                // shutter box repeat this order.
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = l4.i_2.f
                x2.j_2.B(outerPolicy, setMeasurePolicy, composer)
                val setLocals = l4.i_2.e
                x2.j_2.B(outerLocals, setLocals, composer)
                val setCompositeKey = l4.i_2.g
                x2.j_2.m(composer, outerKey, setCompositeKey)
                val modifierHash = l4.i_2.h
                x2.j_2.x(modifierHash, composer)
                val setModifier = l4.i_2.d
                x2.j_2.B(outerModifier, setModifier, composer)
                // The zoom block is rebuilt when zoomLevel or pointerOffset changes. It applies to
                // the inner full-size layer that holds the preview, not to the outer transformed
                // layer.
                val zoomChanged = composer.i(zoomLevel) or composer.g(pointerOffset)
                var zoomBlock = composer.Q()
                if (zoomChanged || zoomBlock === empty) {
                    zoomBlock = ZoomLayerBlock(zoomLevel, pointerOffset)
                    composer.n0(zoomBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val previewLayer = n1.m_2.g(s3.d0_2.s(fillMaxSize, zoomBlock as Function1<s3.r0_2, Unit>), black, rectangle)
                val innerPolicy = t1.p_2.d(topStart, false)
                val innerKey = composer.T.hashCode()
                val innerLocals = composer.m()
                val innerModifier = l3.a_2.c(previewLayer, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(innerPolicy, setMeasurePolicy, composer)
                x2.j_2.B(innerLocals, setLocals, composer)
                kotlin.collections.c_2.v(innerKey, composer, setCompositeKey, composer, modifierHash)
                x2.j_2.B(innerModifier, setModifier, composer)
                // CameraPreview gets isActive, recorderState and isVideoMode, plus the same five
                // callbacks that the shutter's handler uses, and fills the inner box.
                CameraPreviewKt.CameraPreview(
                    true, black, isActive, recorderState, isVideoMode, onStop, onSelect, onRetry, onCapture, onSwitch,
                    null, false, false, false, false, fillMaxSize, composer, 54, 200112, 17408
                )
                // With no overlayModifier only an empty group is opened and closed. Otherwise the
                // overlay is passed to n1.m_2.d inside the same inner box, after the preview.
                val overlay = overlayModifier
                if (overlay == null) {
                    composer.c0(-344499606)
                    composer.q(false)
                } else {
                    composer.c0(-344499605)
                    val overlayEffect: l3.r_2
                    // p3.g_2.b(modifier, 18f) is applied only when isFlashAvailable is true and
                    // recorderState is not ready. In every other case the overlay uses the bare
                    // modifier.
                    if ((isFlashAvailable.getValue() as Boolean) && !recorderState.isReady()) {
                        overlayEffect = p3.g_2.b(modifier, 18f)
                    } else {
                        overlayEffect = modifier
                    }
                    val overlaySize = fillMaxSize.d(overlayEffect)
                    val flashChanged = composer.i(flashOn)
                    var flashBlock = composer.Q()
                    if (flashChanged || flashBlock === empty) {
                        // The flash block is rebuilt only when flashOn changes.
                        flashBlock = AnimatedLayerBlock(flashOn, 7)
                        composer.n0(flashBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    n1.m_2.d(overlay, null, s3.d0_2.s(overlaySize, flashBlock as Function1<s3.r0_2, Unit>), j4.k_2.f, composer, 24624, 232)
                    composer.q(false)
                }
                // These two composer.q(true) calls pair with the two g0 calls above, inner box
                // first. The controls built below therefore sit beside the outer box rather than
                // inside it.
                composer.q(true)
                composer.q(true)
                // Maps progress 0.72..1 onto 0..1 and clamps the result. So p = 0.86 gives 0.5,
                // and any p at or below 0.72 gives 0. Both alpha blocks and the enable checks use
                // this value.
                val contentAlpha = ((animationValue - 0.72f) / 0.28f).coerceIn(0.0f, 1.0f)
                // The top button is disabled while isProcessing is true.
                val topEnabled = !(isProcessing.getValue() as Boolean)
                val boxScopeInstance = t1.u_2.a
                val topModifier = t1.d_2.B(t1.d_2.C(boxScopeInstance.a(modifier, topStart)), 8f, 4f, 0.0f, 0.0f, 12)
                val buttonSize = 48f
                val sizedTop = t1.d2_2.m(topModifier, buttonSize)
                val topAlphaChanged = composer.d(contentAlpha)
                var topAlpha = composer.Q()
                if (topAlphaChanged || topAlpha === empty) {
                    topAlpha = AlphaLayerBlock(contentAlpha, 1)
                    composer.n0(topAlpha)
                }
                @Suppress("UNCHECKED_CAST")
                val topButtonModifier = s3.d0_2.s(sizedTop, topAlpha as Function1<s3.r0_2, Unit>)
                val topChanged = composer.g(recorderState) or composer.i(scope) or composer.i(progress) or composer.g(onTap)
                var topAction = composer.Q()
                if (topChanged || topAction === empty) {
                    topAction = TopButtonAction(recorderState, scope, isProcessing, progress, onTap)
                    composer.n0(topAction)
                }
                @Suppress("UNCHECKED_CAST")
                u2.c5_2.g(topAction as Function0<Unit>, topButtonModifier, topEnabled, null, null, CaptureIcons.topButtonIcon, composer, 196608, 24)
                val bottomArea = t1.d_2.r(t1.d2_2.d(boxScopeInstance.a(modifier, l3.c_2.h), 1.0f))
                val sidePadding = 42f
                val paddedBottom = t1.d_2.B(bottomArea, sidePadding, 0.0f, sidePadding, 28f, 2)
                val bottomAlphaChanged = composer.d(contentAlpha)
                var bottomAlpha = composer.Q()
                if (bottomAlphaChanged || bottomAlpha === empty) {
                    bottomAlpha = AlphaLayerBlock(contentAlpha, 2)
                    composer.n0(bottomAlpha)
                }
                @Suppress("UNCHECKED_CAST")
                val controlsModifier = s3.d0_2.s(paddedBottom, bottomAlpha as Function1<s3.r0_2, Unit>)
                val centerHorizontally = l3.c_2.n
                // The column centres its children horizontally and is faded by the bottom
                // AlphaLayerBlock.
                val columnPolicy = t1.x_2.a(t1.j_2.c, centerHorizontally, composer, 48)
                val columnKey = composer.T.hashCode()
                val columnLocals = composer.m()
                val columnModifier = l3.a_2.c(controlsModifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
                x2.j_2.B(columnLocals, setLocals, composer)
                kotlin.collections.c_2.v(columnKey, composer, setCompositeKey, composer, modifierHash)
                x2.j_2.B(columnModifier, setModifier, composer)
                // Timer display
                if (isActive) {
                    composer.c0(452751132)
                    val args = arrayOfNulls<Any>(2)
                    val seconds = (recorderState.recordingMillis.g() / 1000L).coerceAtLeast(0L)
                    val minutes = seconds / 60L
                    val remainder = seconds % 60L
                    val locale = Locale.US
                    args[0] = minutes
                    args[1] = remainder
                    val timerText = CommonUtils.format(args, 2, locale, "%02d:%02d", "format(...)")
                    // The literal colour is used while recording, and s3.w_2.d otherwise.
                    val timerColor = if (recorderState.isRecording()) s3.d0_2.d(4294921549L) else s3.w_2.d
                    val fontSize = a.a_2.A(15)
                    val lineHeight = a.a_2.A(18)
                    u2.z7_2.b(
                        timerText, null, timerColor, fontSize, null, a5.l.f, null, 0L, null, lineHeight, 0, false, 0, 0,
                        null, composer, 199680, 6, 130002
                    )
                    CommonUtils.spacerAndEndGroup(modifier, 12f, composer, false)
                } else {
                    composer.c0(5991470)
                    composer.q(false)
                }
                val rowArea = t1.d2_2.d(modifier, 1.0f)
                val centerVertically = l3.c_2.k
                val rowPolicy = t1.y1_2.a(t1.j_2.g, centerVertically, composer, 54)
                val rowKey = composer.T.hashCode()
                val rowLocals = composer.m()
                val rowModifier = l3.a_2.c(rowArea, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
                x2.j_2.B(rowLocals, setLocals, composer)
                kotlin.collections.c_2.v(rowKey, composer, setCompositeKey, composer, modifierHash)
                x2.j_2.B(rowModifier, setModifier, composer)
                // The lens button appears only when lensState holds 1. Otherwise an element sized
                // with buttonSize takes its place, so the row still holds three items.
                if (recorderState.lensState.g() == 1) {
                    composer.c0(464767586)
                    val switchChanged = composer.g(recorderState) or composer.h(isActive)
                    var switchAction = composer.Q()
                    if (switchChanged || switchAction === empty) {
                        switchAction = SwitchCameraAction2(recorderState, isActive, 1)
                        composer.n0(switchAction)
                    }
                    // The lens button is enabled only when the controls are fully faded in
                    // (contentAlpha at least 0.99), nothing is processing and no recording is
                    // running.
                    @Suppress("UNCHECKED_CAST")
                    u2.c5_2.g(
                        switchAction as Function0<Unit>, null,
                        contentAlpha >= 0.99f && !(isProcessing.getValue() as Boolean) && !recorderState.isRecording(),
                        null, null, f3.t_2.d(-1591353616, CameraStateIcon(recorderState, 22), composer), composer,
                        196608, 26
                    )
                    composer.q(false)
                } else {
                    composer.c0(467859030)
                    t1.d_2.f(t1.d2_2.m(modifier, buttonSize), composer)
                    composer.q(false)
                }
                // Shutter button
                val shutterArea = t1.d2_2.m(modifier, 88f)
                val circle = c2.g_2.a
                val clippedShutter = p3.g_2.c(shutterArea, circle)
                val white = s3.w_2.d
                val borderedShutter = n1.m_2.i(clippedShutter, 5f, white, circle)
                val fullyVisible = contentAlpha >= 0.99f
                val captureEnabled = fullyVisible && recorderState.isReady() && !(isProcessing.getValue() as Boolean)
                // Every flag and callback that CaptureClickHandler receives is part of this check,
                // so a changed callback always produces a new handler.
                val captureChanged = composer.h(isActive) or composer.g(recorderState) or composer.h(isVideoMode) or
                    composer.g(onRetry) or composer.g(onCapture) or composer.g(onSwitch) or composer.g(onStop) or
                    composer.g(onSelect)
                var captureAction = composer.Q()
                if (captureChanged || captureAction === empty) {
                    captureAction = CaptureClickHandler(isActive, recorderState, isVideoMode, onRetry, onCapture, onSwitch, onStop, onSelect)
                    composer.n0(captureAction)
                }
                @Suppress("UNCHECKED_CAST")
                val shutterModifier = n1.w_2.b(borderedShutter, captureEnabled, null, null, captureAction as Function0<Unit>, 14)
                val shutterPolicy = t1.p_2.d(topStart, false)
                val shutterKey = composer.T.hashCode()
                val shutterLocals = composer.m()
                val shutterNodeModifier = l3.a_2.c(shutterModifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(shutterPolicy, setMeasurePolicy, composer)
                x2.j_2.B(shutterLocals, setLocals, composer)
                kotlin.collections.c_2.v(shutterKey, composer, setCompositeKey, composer, modifierHash)
                x2.j_2.B(shutterNodeModifier, setModifier, composer)
                // The inner mark follows the recording state. While active and recording it is 36
                // with the shape c2.g_2.a(9); otherwise it is 70 with the circle. Its colour is
                // the literal when isActive and white when not.
                t1.p_2.a(
                    n1.m_2.g(
                        p3.g_2.c(
                            t1.d2_2.m(boxScopeInstance.a(modifier, l3.c_2.e), if (isActive && recorderState.isRecording()) 36f else 70f),
                            if (isActive && recorderState.isRecording()) c2.g_2.a(9) else circle
                        ),
                        if (isActive) s3.d0_2.d(4294916912L) else white,
                        rectangle
                    ),
                    composer, 0
                )
                composer.q(true)
                // Besides full visibility and no processing, the third button also needs isBusy to
                // be false and no recording running.
                val bottomEnabled = fullyVisible && !(isProcessing.getValue() as Boolean) &&
                    !(isBusy.getValue() as Boolean) && !recorderState.isRecording()
                val offsetChanged = composer.i(isFrontCamera) or composer.i(isCountingDown) or composer.g(pointerOffset)
                var offsetBlock = composer.Q()
                if (offsetChanged || offsetBlock === empty) {
                    offsetBlock = OffsetLayerBlock(isFrontCamera, isCountingDown, pointerOffset, 27)
                    composer.n0(offsetBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val bottomButtonModifier = s3.d0_2.s(modifier, offsetBlock as Function1<s3.r0_2, Unit>)
                val bottomChanged = composer.g(recorderState) or composer.i(progress) or composer.i(scope) or
                    composer.i(isFrontCamera) or composer.i(isCountingDown) or composer.i(zoomLevel)
                var bottomAction = composer.Q()
                if (bottomChanged || bottomAction === empty) {
                    bottomAction = BottomButtonAction(recorderState, progress, scope, isBusy, isProcessing, zoomLevel, isFrontCamera, isCountingDown)
                    composer.n0(bottomAction)
                }
                @Suppress("UNCHECKED_CAST")
                u2.c5_2.g(bottomAction as Function0<Unit>, bottomButtonModifier, bottomEnabled, null, null, CaptureIcons.bottomButtonIcon, composer, 196608, 24)
                composer.q(true)
                t1.d_2.f(t1.d2_2.f(modifier, 18f), composer)
                // The hint text follows the shutter's state: photo when inactive, stop while
                // recording, and record otherwise.
                u2.z7_2.b(
                    if (!isActive) "Tap for photo" else if (recorderState.isRecording()) "Tap to stop recording" else "Tap to record video",
                    null, white, a.a_2.A(15), null, null, null, 0L, null, a.a_2.A(18), 0, false, 0, 0, null, composer,
                    3456, 6, 130034
                )
                composer.q(true)
            } else {
                composer.c0(402047071)
            }
            composer.q(false)
        } else {
            // Reached when composer.T returns false, so nothing is built on this pass.
            composer.W()
        }
    }
}
