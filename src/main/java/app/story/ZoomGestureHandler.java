/*
 * Runs a ZoomGestureRoutine on the pointer scope with the captured ratio bounds and zoom state
 * holders, but only when enabled is true and isUserInteracting is false; otherwise it returns Unit
 * at once.
 */
package app.story;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ZoomGestureHandler implements PointerInputEventHandler {
    /**
     * Both gate flags are fixed at construction, so a change in either takes effect only through a
     * new handler instance.
     */
    public final boolean $enabled;
    public final boolean $isUserInteracting;
    public final float $maxZoomRatio;
    public final float $minZoomRatio;
    public final x2.c1_2 $zoomRatio;
    public final x2.c1_2 $zoomSessionId;
    public final x2.c1_2 $zoomVisible;

    public ZoomGestureHandler(boolean enabled, boolean isUserInteracting, float minZoomRatio, float maxZoomRatio, x2.c1_2 zoomRatio, x2.c1_2 zoomVisible, x2.c1_2 zoomSessionId) {
        this.$enabled = enabled;
        this.$isUserInteracting = isUserInteracting;
        this.$minZoomRatio = minZoomRatio;
        this.$maxZoomRatio = maxZoomRatio;
        this.$zoomRatio = zoomRatio;
        this.$zoomVisible = zoomVisible;
        this.$zoomSessionId = zoomSessionId;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, Continuation<? super Unit> continuation) {
        if (this.$enabled && !this.$isUserInteracting) {
            Object result = p1.t3_2.g(pointerScope, new ZoomGestureRoutine(this.$minZoomRatio, this.$maxZoomRatio, this.$zoomRatio, this.$zoomVisible, this.$zoomSessionId, null), continuation);
            // The suspension marker is returned as is so the caller can resume later; any
            // completed result is replaced by Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
