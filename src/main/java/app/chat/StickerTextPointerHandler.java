/*
 * Handles pointer input for a doodle canvas whose behavior depends on the current DoodleMode. In
 * Sticker mode it waits for gestures through GestureMath.awaitGestures, using a handler built from
 * the items and the selected index. In every other mode it runs drag detection with four handlers
 * that share the drawing, drag and transform state objects held here. Because the state objects
 * are passed in, every handler built in invoke reads and writes the same instances. Two static
 * helpers pick the item nearest a point and turn a pointer offset into 0..1 fractions.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import app.coroutines.GestureMath;
import app.coroutines.OffsetCoroutines;
import app.geometry.PositionUtil;
import app.navigation2.ScreenContentLambda;
import app.snapshot.IdSet;
import app.snapshot.IdListIterator;
import app.state2.FloatState;
import app.state2.IntState;
import f4.PointerNodes;
import x2.MutableState;
import app.state2.ReadableState;
import app.story.ComposeBlockLambda;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ranges.RangesKt;

public final class StickerTextPointerHandler implements PointerInputEventHandler {

    /**
     * Read once at the start of invoke to choose the gesture path.
     */
    public final MutableState modeState;

    public final IdSet items;

    public final IntState selectedIndex;

    public final Density density;

    public final MutableState drawingState;

    public final IntState drawingIndex;

    public final FloatState drawingScale;

    public final MutableState drawingStart;

    public final MutableState drawingEnd;

    public final MutableState dragItem;

    public final IntState dragIndex;

    public final IntState touchCount;

    public final IntState transformIndex;

    public final MutableState transformState;

    public final IntState transformCount;

    public final MutableState transformStart;

    public final MutableState transformEnd;

    public final MutableState transformOffset;

    public final FloatState transformScale;

    public final MutableState transformRotation;

    public final MutableState transformCenter;

    public final MutableState transformPan;

    public final MutableState transformResult;

    public StickerTextPointerHandler(MutableState modeState, IdSet items, IntState selectedIndex, Density density, MutableState drawingState, IntState drawingIndex, FloatState drawingScale, MutableState drawingStart, MutableState drawingEnd, MutableState dragItem, IntState dragIndex, IntState touchCount, IntState transformIndex, MutableState transformState, IntState transformCount, MutableState transformStart, MutableState transformEnd, MutableState transformOffset, FloatState transformScale, MutableState transformRotation, MutableState transformCenter, MutableState transformPan, MutableState transformResult) {
        this.modeState = modeState;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.density = density;
        this.drawingState = drawingState;
        this.drawingIndex = drawingIndex;
        this.drawingScale = drawingScale;
        this.drawingStart = drawingStart;
        this.drawingEnd = drawingEnd;
        this.dragItem = dragItem;
        this.dragIndex = dragIndex;
        this.touchCount = touchCount;
        this.transformIndex = transformIndex;
        this.transformState = transformState;
        this.transformCount = transformCount;
        this.transformStart = transformStart;
        this.transformEnd = transformEnd;
        this.transformOffset = transformOffset;
        this.transformScale = transformScale;
        this.transformRotation = transformRotation;
        this.transformCenter = transformCenter;
        this.transformPan = transformPan;
        this.transformResult = transformResult;
    }

    /* Index of the item closest to the given point within the mode's hit radius, or -1. */
    public static final int findNearestIndex(IdSet items, androidx.compose.runtime.State modeState, long point) {
        List list = DoodleOverlayKt.presetColors;
        // Starts as the hit radius, 0.32 in Sticker mode and 0.15 otherwise, and shrinks to each
        // closer match. An item therefore wins only if it is strictly nearer than both the radius
        // and every earlier hit, so ties keep the lower index.
        float nearestDistance = ((DoodleMode) modeState.getValue()) == DoodleMode.Sticker ? 0.32f : 0.15f;
        IdListIterator iterator = (IdListIterator) items.listIterator();
        int nearestIndex = -1;
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // The index is an int counter; if it wraps past Integer.MAX_VALUE it turns negative
            // and CollectionsKt.throwIndexOverflow is called.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MarkerInterface marker = (MarkerInterface) next;
            PositionUtil position = null;
            // Only Label items count in Text mode and only Sticker items count in Sticker mode; in
            // any other mode no position is set and the result is -1.
            if (((DoodleMode) modeState.getValue()) == DoodleMode.Text && (marker instanceof Label)) {
                position = new PositionUtil(((Label) marker).position);
            } else if (((DoodleMode) modeState.getValue()) == DoodleMode.Sticker && (marker instanceof Sticker)) {
                position = new PositionUtil(((Sticker) marker).getCenter());
            }
            if (position != null) {
                long packedPosition = position.value;
                // Points are packed longs, with x's float bits in the high 32 bits and y's in the
                // low 32. Example: point (0.5, 0.5) and a sticker centered at (0.6, 0.5) give a
                // distance of 0.1, which is under the 0.32 sticker radius, so that index is
                // chosen.
                float deltaX = Float.intBitsToFloat((int) (packedPosition >> 32)) - Float.intBitsToFloat((int) (point >> 32));
                float deltaY = Float.intBitsToFloat((int) (packedPosition & 4294967295L)) - Float.intBitsToFloat((int) (point & 4294967295L));
                float distance = (float) Math.hypot((double) deltaX, (double) deltaY);
                if (distance < nearestDistance) {
                    nearestIndex = index;
                    nearestDistance = distance;
                }
            }
            index = nextIndex;
        }
        return nearestIndex;
    }

    /* Converts a pointer offset to fractions of the pointer area's size, clamped to 0..1. */
    public static final long normalizeOffset(PointerInputScope pointerScope, long offset) {
        // The divisors are the high and low halves of PointerNodes.n0(pointerScope), each forced
        // to at least 1, so a zero value never divides by zero. Example: an x of 540 against 1080
        // gives 0.5, while an x of -20 gives about -0.0185, which is clamped to 0.
        float relativeX = RangesKt.coerceIn(Float.intBitsToFloat((int) (offset >> 32)) / RangesKt.coerceAtLeast((int) (PointerNodes.n0(pointerScope) >> 32), 1), 0.0f, 1.0f);
        float relativeY = RangesKt.coerceIn(Float.intBitsToFloat((int) (offset & 4294967295L)) / RangesKt.coerceAtLeast((int) (PointerNodes.n0(pointerScope) & 4294967295L), 1), 0.0f, 1.0f);
        // Repacks the two fractions in the same high-x, low-y layout; the mask stops y's sign bit
        // from filling the high half when the int is widened.
        return (((long) Float.floatToRawIntBits(relativeX)) << 32) | (((long) Float.floatToRawIntBits(relativeY)) & 4294967295L);
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        ReadableState readableState = this.modeState;
        // Sticker mode goes to awaitGestures with a ScreenContentLambda; every other mode falls
        // through to detectDrags. There, CanvasTouchHandler gets the drawing and drag state,
        // DrawResultUpdater the transform state, DispatchAction only the drag item and index, and
        // ComposeBlockLambda the items and mode.
        if (((DoodleMode) readableState.getValue()) == DoodleMode.Sticker) {
            Object gestureResult = GestureMath.awaitGestures(pointerScope, new ScreenContentLambda(4, this.items, pointerScope, this.selectedIndex, readableState), continuation);
            // awaitGestures returns COROUTINE_SUSPENDED when it suspends, and that marker must be
            // passed back unchanged so the coroutine machinery resumes this call; any other result
            // becomes Unit.
            return gestureResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? gestureResult : Unit.INSTANCE;
        }
        // The four handlers go in as positional arguments; keep their order matched to
        // detectDrags (onDragStart, onDragEnd, onDragCancel, onDrag).
        Object handlersResult = OffsetCoroutines.detectDrags(pointerScope, new CanvasTouchHandler(this.density, pointerScope, this.drawingState, this.modeState, this.drawingIndex, this.drawingScale, this.drawingStart, this.drawingEnd, this.dragItem, this.items, this.dragIndex, this.touchCount), new DrawResultUpdater(this.items, this.modeState, this.dragItem, this.dragIndex, this.drawingState, this.transformIndex, this.touchCount, this.transformState, this.transformCount, this.transformStart, this.transformEnd, this.transformOffset, (state.FloatState) this.transformScale, this.transformRotation, this.transformCenter, this.transformPan, this.transformResult), new DispatchAction(12, this.dragItem, this.dragIndex), new ComposeBlockLambda(this.items, pointerScope, this.modeState, this.dragItem, this.dragIndex), continuation);
        // Same suspension rule as the sticker path.
        return handlersResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? handlersResult : Unit.INSTANCE;
    }
}
