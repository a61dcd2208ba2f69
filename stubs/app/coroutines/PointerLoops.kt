// Stand-in: foundation's pointer gesture steps under the readable names app.sync's gesture loops call:
// CoroutineUtils.awaitDown / awaitFirst = awaitFirstDown (awaitFirst with R8's default mask: bit 0 set means
// requireUnconsumed took its default), awaitEntry = waitForUpOrCancellation, marker = the suspended marker;
// DragUtils.awaitStart / awaitMove = the app's own ctrl + mouse-wheel waits waitForDown / waitForUp
// (app.coroutines.CtrlScrollWaits: the scroll delta as a PackedPoint; its key is the scroll config, InputKey),
// SlopUtils.slopFor = foundation's pointerSlop for a pointer type; StartEvent, ScaleEvent, StopEvent =
// Transformable's TransformEvent (TransformStarted, TransformDelta, TransformStopped). Private pieces are
// reached by reflection (callPrivateSuspend).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import androidx.compose.foundation.gestures.TransformEvent
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ViewConfiguration
import app.flight.FlightEntry
import app.input.InputKey
import app.geometry.PackedPoint
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Calls a library's private top-level suspend function by name, handing on this coroutine's continuation. */
internal suspend fun callPrivateSuspend(owner: Class<*>, name: String, vararg args: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val method = owner.declaredMethods.first { it.name == name && it.parameterCount == args.size + 1 }
        method.isAccessible = true
        try {
            method.invoke(null, *args, continuation)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

/** The scope's steps as function references: callers hold the scope as a parameter, outside its block. */
private val firstDown: suspend (AwaitPointerEventScope, Boolean, PointerEventPass) -> PointerInputChange =
    AwaitPointerEventScope::awaitFirstDown
private val upOrCancel: suspend (AwaitPointerEventScope, PointerEventPass) -> PointerInputChange? =
    AwaitPointerEventScope::waitForUpOrCancellation

object CoroutineUtils {
    @JvmStatic suspend fun awaitDown(scope: AwaitPointerEventScope, requireUnconsumed: Boolean, pass: PointerEventPass): FlightEntry =
        FlightEntry(firstDown(scope, requireUnconsumed, pass))

    @JvmStatic suspend fun awaitFirst(scope: AwaitPointerEventScope, mask: Int): FlightEntry =
        FlightEntry(firstDown(scope, (mask and 1) != 0, PointerEventPass.Main))

    @JvmStatic suspend fun awaitEntry(scope: AwaitPointerEventScope, pass: PointerEventPass): FlightEntry? =
        upOrCancel(scope, pass)?.let { FlightEntry(it) }

    @JvmStatic val marker: Any get() = COROUTINE_SUSPENDED
}

object DragUtils {
    @JvmStatic suspend fun awaitStart(scope: AwaitPointerEventScope, key: InputKey): PackedPoint =
        PackedPoint((suspendCoroutineUninterceptedOrReturn<Any?> { waitForDown(scope, key, it) } as Offset).packedValue)

    @JvmStatic suspend fun awaitMove(scope: AwaitPointerEventScope, key: InputKey): PackedPoint? =
        (suspendCoroutineUninterceptedOrReturn<Any?> { waitForUp(scope, key, it) } as Offset?)?.let { PackedPoint(it.packedValue) }
}

object SlopUtils {
    /** The slop for a pointer type given as an int (see app.flight.FlightEntry.type). */
    @JvmStatic fun slopFor(config: ViewConfiguration, type: Int): Float = config.pointerSlop(
        when (type) {
            1 -> PointerType.Touch
            2 -> PointerType.Mouse
            3 -> PointerType.Stylus
            4 -> PointerType.Eraser
            else -> PointerType.Unknown
        },
    )
}

val StartEvent: Any get() = TransformEvent.TransformStarted

val StopEvent: Any get() = TransformEvent.TransformStopped

/** TransformDelta(zoomChange, panChange, rotationChange) from (zoom, rotation, packed pan). */
fun ScaleEvent(zoom: Float, rotation: Float, pan: Long): Any = TransformEvent.TransformDelta(zoom, Offset(pan), rotation)
