// Stand-in: foundation's DragGestureDetectorKt under the minified name p1.p0_2: g is detectDragGestures with R8's
// `$default` mask (bits 0-2 onDragStart, onDragEnd, onDragCancel; R8 dropped the two end callbacks, which every
// caller leaves as the default). Java callers pass the continuation before the mask; onDrag gets the
// PointerInputChange and the drag amount boxed as r3.b_2 (app.coroutines.OffsetCoroutines.detectDrags).
package p1

import androidx.compose.ui.input.pointer.PointerInputScope
import app.coroutines.OffsetCoroutines
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object p0_2 {
    @JvmStatic fun g(scope: PointerInputScope, onDragStart: Any?, onDrag: Any, completion: Continuation<Any?>, mask: Int): Any? =
        suspend { OffsetCoroutines.detectDrags(scope, if (mask and 1 != 0) null else onDragStart, null, null, onDrag) }
            .startCoroutineUninterceptedOrReturn(completion)
}
