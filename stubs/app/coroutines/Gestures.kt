// Stand-in: foundation's gesture detectors under the readable names package app.coroutines uses: FlightRequest
// (detectTapGestures, request with onPress), GestureMath.awaitGestures (awaitEachGesture, or detectTransformGestures), OffsetCoroutines.detectDrags
// (detectDragGestures) and detectDragGestures/detectGestures (detectHorizontalDragGestures), detectDrag (detectVerticalDragGestures over
// DragCallbacks), awaitFirstPress (awaitFirstDown), the press scope (ScrollController, ReleaseAwaiter,
// CoroutineState, CoroutineStateImpl) and Orientation;
// ScrollController's awaitStart and awaitFinish are the suspend calls app.coroutines' Await*Continuation resume.
// Suspend functions (Java callers pass the continuation last); the app's callbacks get offsets boxed as r3.b_2,
// as lowered lambdas read them.
package app.coroutines

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** An app callback that takes a boxed offset. */
@Suppress("UNCHECKED_CAST")
private fun onOffset(callback: Any?): ((Offset) -> Unit)? =
    (callback as Function1<Any?, Any?>?)?.let { cb -> { offset: Offset -> cb(r3.b_2(offset.packedValue)) } }

object FlightRequest {
    /** foundation's NoPressGesture (private in TapGestureDetectorKt): detectTapAndPress's default onPress, which does nothing. */
    @JvmField val noPressGesture: suspend androidx.compose.foundation.gestures.PressGestureScope.(Offset) -> Unit = {}

    /**
     * detectTapGestures(onDoubleTap, onLongPress, onTap) with R8's `$default` mask; a null callback is the
     * library's default (none).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic suspend fun detectTaps(scope: PointerInputScope, onDoubleTap: Any?, onLongPress: Any?, onTap: Any?, mask: Int) =
        scope.detectTapGestures(onDoubleTap = onOffset(onDoubleTap), onLongPress = onOffset(onLongPress), onTap = onOffset(onTap))

    /** detectTaps as Java callers pass it: the continuation before R8's mask. */
    @JvmStatic fun detectTaps(scope: PointerInputScope, onDoubleTap: Any?, onLongPress: Any?, onTap: Any?, completion: Continuation<Any?>, mask: Int): Any? =
        suspend { detectTaps(scope, onDoubleTap, onLongPress, onTap, mask) }.startCoroutineUninterceptedOrReturn(completion)

    /**
     * detectTapGestures(onDoubleTap, onLongPress, onPress, onTap) as Java callers pass it (continuation last); onPress
     * is a suspend (PressGestureScope, boxed offset) callback, null for none.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun request(scope: PointerInputScope, onDoubleTap: Any?, onLongPress: Any?, onPress: Any?, onTap: Any?, completion: Continuation<Any?>): Any? {
        val press = onPress as Function3<Any?, Any?, Continuation<Any?>, Any?>?
        return suspend {
            scope.detectTapGestures(
                onDoubleTap = onOffset(onDoubleTap),
                onLongPress = onOffset(onLongPress),
                onPress = { offset ->
                    if (press != null) suspendCoroutineUninterceptedOrReturn<Any?> { c -> press(this, r3.b_2(offset.packedValue), c) }
                },
                onTap = onOffset(onTap),
            )
        }.startCoroutineUninterceptedOrReturn(completion)
    }

    /** detectTaps under its minified name. */
    @JvmStatic suspend fun e(scope: PointerInputScope, onDoubleTap: Any?, onLongPress: Any?, onTap: Any?, mask: Int) =
        detectTaps(scope, onDoubleTap, onLongPress, onTap, mask)

    /** The same as Java callers pass it (the continuation before R8's mask). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun e(scope: PointerInputScope, onDoubleTap: Any?, onLongPress: Any?, onTap: Any?, completion: Continuation<*>, mask: Int): Any? =
        detectTaps(scope, onDoubleTap, onLongPress, onTap, completion as Continuation<Any?>, mask)
}

object GestureMath {
    /**
     * awaitEachGesture(block); block is a suspend lambda with the AwaitPointerEventScope as receiver. A Function4 is
     * detectTransformGestures' onGesture(centroid, pan, zoom, rotation), its offsets boxed as r3.b_2.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun awaitGestures(scope: PointerInputScope, block: Any) {
        if (block is Function4<*, *, *, *, *>) {
            val onGesture = block as Function4<Any?, Any?, Any?, Any?, Any?>
            return scope.detectTransformGestures { centroid, pan, zoom, rotation ->
                onGesture(r3.b_2(centroid.packedValue), r3.b_2(pan.packedValue), zoom, rotation)
            }
        }
        val gesture = block as suspend AwaitPointerEventScope.() -> Unit
        scope.awaitEachGesture { gesture(this) }
    }

    /** The event's zoom change (calculateZoom). */
    @JvmStatic fun zoom(event: PointerEvent): Float = event.calculateZoom()

    /** The event's rotation change in degrees (calculateRotation). */
    @JvmStatic fun rotation(event: PointerEvent): Float = event.calculateRotation()

    /** The event's pan (calculatePan). */
    @JvmStatic fun pan(event: PointerEvent): Offset = event.calculatePan()

    /** The pressed pointers' centroid, at their current or previous positions (calculateCentroid). */
    @JvmStatic fun centroid(event: PointerEvent, useCurrent: Boolean): Offset = event.calculateCentroid(useCurrent)
}

/** Offset's x under the readable name dx (GestureMath pan and centroid callers). */
val Offset.dx: Float get() = x

/** Offset's y under the readable name dy. */
val Offset.dy: Float get() = y

object OffsetCoroutines {
    /** The drag detectors' touch slop in dp (ViewConfiguration's default, 8 dp). */
    @JvmField val defaultSlop: Float = 8f

    /**
     * detectDragGestures(onDragStart, onDragEnd, onDragCancel, onDrag): onDragStart gets the boxed start
     * offset, onDrag the change and the boxed drag amount.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun detectDrags(scope: PointerInputScope, onDragStart: Any?, onDragEnd: Any?, onDragCancel: Any?, onDrag: Any) {
        val start = onOffset(onDragStart) ?: {}
        val end = onDragEnd as Function0<Any?>?
        val cancel = onDragCancel as Function0<Any?>?
        val drag = onDrag as Function2<Any?, Any?, Any?>
        scope.detectDragGestures(
            onDragStart = start,
            onDragEnd = { end?.invoke() },
            onDragCancel = { cancel?.invoke() },
            onDrag = { change: PointerInputChange, amount: Offset -> drag(change, r3.b_2(amount.packedValue)) },
        )
    }

    /**
     * detectHorizontalDragGestures(onDragEnd, onDragCancel, onHorizontalDrag) with the default onDragStart:
     * onHorizontalDrag gets the change and the boxed Float drag amount.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun detectDragGestures(scope: PointerInputScope, onDragEnd: Any?, onDragCancel: Any?, onHorizontalDrag: Any) {
        val end = onDragEnd as Function0<Any?>?
        val cancel = onDragCancel as Function0<Any?>?
        val drag = onHorizontalDrag as Function2<Any?, Any?, Any?>
        scope.detectHorizontalDragGestures(
            onDragEnd = { end?.invoke() },
            onDragCancel = { cancel?.invoke() },
            onHorizontalDrag = { change: PointerInputChange, amount: Float -> drag(change, amount) },
        )
    }

    /** [detectDragGestures] under the name the picker preview's swipe (app.chat.GestureInputHandler) calls it by. */
    @JvmStatic suspend fun detectGestures(scope: PointerInputScope, onDragEnd: Any?, onDragCancel: Any?, onHorizontalDrag: Any) =
        detectDragGestures(scope, onDragEnd, onDragCancel, onHorizontalDrag)
}

/** awaitFirstDown(requireUnconsumed, pass). */
suspend fun AwaitPointerEventScope.awaitFirstPress(requireUnconsumed: Boolean = true, pass: PointerEventPass = PointerEventPass.Main): PointerInputChange =
    awaitFirstDown(requireUnconsumed, pass)

/** awaitFirstDown() with R8's `$default` mask (every caller takes the defaults). */
@Suppress("UNUSED_PARAMETER")
suspend fun AwaitPointerEventScope.awaitFirstPress(mask: Int): PointerInputChange = awaitFirstDown()

/** PressGestureScope: what an onPress callback awaits release on. */
typealias ReleaseAwaiter = androidx.compose.foundation.gestures.PressGestureScope

/**
 * PressGestureScopeImpl under the readable name Java callers use (made from the pointer input scope), with
 * reset and awaitRelease also in the compiled form (completion last) that AwaitStartContinuation and
 * AwaitFinishContinuation resume: awaitStart = reset, awaitFinish = awaitRelease. A resumed continuation
 * (label's sign bit set) hands back the result it was resumed with.
 */
class ScrollController(density: androidx.compose.ui.unit.Density) : p1.d2_2(density) {
    fun awaitStart(completion: kotlin.coroutines.Continuation<Any?>): Any? =
        if (completion is AwaitStartContinuation && completion.labelState < 0) resumed(completion.result)
        else suspend { reset() }.startCoroutineUninterceptedOrReturn(completion)

    fun awaitFinish(completion: kotlin.coroutines.Continuation<Any?>): Any? =
        if (completion is AwaitFinishContinuation && completion.labelState < 0) resumed(completion.result)
        else suspend { awaitRelease() }.startCoroutineUninterceptedOrReturn(completion)

    @Suppress("UNCHECKED_CAST")
    private fun resumed(result: Any?): Any? = (result as Result<Any?>).getOrThrow()
}

/** The scroll and drag axis (Kotlin callers compare with its entries). */
typealias Orientation = androidx.compose.foundation.gestures.Orientation

/** The press scope of a tap detector's onPress under the readable name package app.coroutines' text code uses. */
typealias CoroutineState = androidx.compose.foundation.gestures.PressGestureScope

/** Its implementation (the same scope), whose tryAwaitRelease tells whether the pointer came up. */
typealias CoroutineStateImpl = androidx.compose.foundation.gestures.PressGestureScope

/** detectVerticalDragGestures with the callbacks [callbacks] holds (app.story.DragGestureHandler). */
@Suppress("UNCHECKED_CAST")
suspend fun PointerInputScope.detectDrag(callbacks: DragCallbacks) {
    val end = callbacks.onDragEnd as Function0<Any?>?
    val cancel = callbacks.onDragCancel as Function0<Any?>?
    val drag = callbacks.onVerticalDrag as Function2<Any?, Any?, Any?>
    detectVerticalDragGestures(
        onDragStart = onOffset(callbacks.onDragStart) ?: {},
        onDragEnd = { end?.invoke() },
        onDragCancel = { cancel?.invoke() },
        onVerticalDrag = { change: PointerInputChange, amount: Float -> drag(change, amount) },
    )
}

/**
 * detectTapGestures under the minified name app.coroutines.s3_2, as GestureInputHandler passes it from Java: the
 * long-press, press and tap callbacks (R8's mask 1: no double tap), then the continuation; FlightRequest.request.
 */
object s3_2 {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun e(scope: PointerInputScope, onLongPress: Any?, onPress: Any?, onTap: Any?, completion: Continuation<*>, mask: Int): Any? =
        FlightRequest.request(scope, null, onLongPress, onPress, onTap, completion as Continuation<Any?>)
}
