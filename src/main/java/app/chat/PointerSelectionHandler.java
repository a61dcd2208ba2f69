/*
 * Handles a pointer position for a doodle overlay. The position is first converted to fractions of
 * the target size and stored in dragOffset. It then acts according to the current DoodleMode: the
 * first mode appends a one-point Stroke, the second finds the nearest Sticker and records its
 * index, and the third finds the nearest Label and resets the editor state around it or around the
 * pointer. Later steps read the normalized offset back from dragOffset, so that write must come
 * first.
 */
package app.chat;

import java.util.List;
import java.util.ListIterator;

import app.geometry.ColorValue;
import app.pointer.CoroutineRunner;
import app.pointer.GestureTarget;
import app.snapshot.IdListIterator;
import app.snapshot.IdSet;
import app.state2.FloatValue;
import app.state2.IntValue;
import app.state2.MutableValue;
import app.unit.ScreenDensity;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class PointerSelectionHandler implements Function1 {
    /**
     * Cast to GestureTarget in invoke to read packedSize. The width is in the high 32 bits and the
     * height in the low 32 bits, both as ints.
     */
    public final CoroutineRunner layoutInfo;
    /**
     * Shared marker list. Strokes are appended to it, and the hit tests index into it counting
     * every element, not only those of the type being searched.
     */
    public final IdSet items;
    public final ScreenDensity density;
    public final MutableValue dragOffset;
    public final MutableValue modeState;
    public final IntValue countState;
    public final FloatValue spacingState;
    public final MutableValue enabledState;
    public final MutableValue highlightState;
    public final IntValue startIndexState;
    public final IntValue endIndexState;
    public final MutableValue selectionState;
    public final IntValue scrollState;
    public final MutableValue focusState;
    public final MutableValue paddingState;
    public final MutableValue contentState;
    public final FloatValue alignmentState;
    public final MutableValue clipState;
    public final MutableValue hoverState;
    public final MutableValue pressedState;
    public final MutableValue releasedState;
    /**
     * Receives the nearest sticker's index, or -1, in sticker mode.
     */
    public final IntValue pointerState;

    public PointerSelectionHandler(CoroutineRunner layoutInfo, IdSet items, ScreenDensity density,
                                 MutableValue dragOffset, MutableValue modeState,
                                 IntValue countState, FloatValue spacingState,
                                 MutableValue enabledState, MutableValue highlightState,
                                 IntValue startIndexState, IntValue endIndexState,
                                 MutableValue selectionState, IntValue scrollState,
                                 MutableValue focusState, MutableValue paddingState,
                                 MutableValue contentState, FloatValue alignmentState,
                                 MutableValue clipState, MutableValue hoverState,
                                 MutableValue pressedState, MutableValue releasedState,
                                 IntValue pointerState) {
        this.layoutInfo = layoutInfo;
        this.items = items;
        this.density = density;
        this.dragOffset = dragOffset;
        this.modeState = modeState;
        this.countState = countState;
        this.spacingState = spacingState;
        this.enabledState = enabledState;
        this.highlightState = highlightState;
        this.startIndexState = startIndexState;
        this.endIndexState = endIndexState;
        this.selectionState = selectionState;
        this.scrollState = scrollState;
        this.focusState = focusState;
        this.paddingState = paddingState;
        this.contentState = contentState;
        this.alignmentState = alignmentState;
        this.clipState = clipState;
        this.hoverState = hoverState;
        this.pressedState = pressedState;
        this.releasedState = releasedState;
        this.pointerState = pointerState;
    }

    @Override
    public final Object invoke(Object obj) {
        ColorValue value = (ColorValue) obj;
        GestureTarget target = (GestureTarget) this.layoutInfo;
        // Pointer position normalized to the target size and packed as two floats
        float coerceIn = RangesKt.coerceIn(Float.intBitsToFloat((int) (value.packedValue >> 32)) / RangesKt.coerceAtLeast((int) (target.packedSize >> 32), 1), 0.0f, 1.0f);
        // The same as x, but using the low 32 bits. Example: a pointer at (150, -20) on a 300 by
        // 400 target gives x 0.5, and y is clamped to 0. A zero-size side counts as 1, so the
        // division never divides by zero.
        float coerceIn2 = RangesKt.coerceIn(Float.intBitsToFloat((int) (value.packedValue & 0xFFFFFFFF)) / RangesKt.coerceAtLeast((int) (target.packedSize & 0xFFFFFFFF), 1), 0.0f, 1.0f);
        // Repacks the two fractions as float bits, x high and y low. The mask keeps y's bits from
        // sign-extending into the x half.
        long offsetPacked = ((long) Float.floatToRawIntBits(coerceIn) << 32) | (Float.floatToRawIntBits(coerceIn2) & 0xFFFFFFFFL);

        MutableValue dragState = this.dragOffset;
        DoodleOverlayKt.setOffsetValue(dragState, offsetPacked);

        // The mode is read after the offset is stored, and its ordinal picks the branch. An
        // ordinal above 2 throws NoWhenBranchMatchedException.
        DoodleMode mode = (DoodleMode) this.modeState.getValue();
        // Running index shared by whichever hit-test loop runs. It counts every item, so a hit
        // index points into the full list.
        int i = 0;
        switch (mode.ordinal()) {
            case 0: {
                long dragOffset = ((ColorValue) dragState.getValue()).packedValue;
                List<ColorValue> points = CollectionsKt.listOf(new ColorValue(dragOffset));
                int colorIndex = this.countState.getIntValue();
                // Brush size taken from spacingState, scaled and doubled into a diameter, then
                // converted to pixels by density.
                float sizeFactor = DoodleOverlayKt.scaleFontSize(this.spacingState.getFloatValue()) * 2.0f;

                float diameterValue = this.density.toPx(sizeFactor);
                float minDimension = RangesKt.coerceAtLeast(Math.min((int) (target.packedSize >> 32), (int) (target.packedSize & 0xFFFFFFFF)), 1);
                // Expresses the diameter as a fraction of the shorter side, matching the
                // normalized point. Example: 24 px on a 400 by 800 target gives 0.06. A zero side
                // counts as 1.
                float ratio = diameterValue / minDimension;

                boolean enabled = (Boolean) this.enabledState.getValue();
                boolean highlighted = (Boolean) this.highlightState.getValue();

                // Each call appends a new stroke that holds only this single point.
                this.items.add(new Stroke(points, colorIndex, ratio, enabled, highlighted));
                break;
            }
            case 1: {
                IdSet markers = this.items;
                ListIterator iterator = markers.listIterator();

                // Nearest sticker within the hit radius
                float radius = 0.32f;
                // Stays -1 when no sticker is within range, including when the list is empty, and
                // that is the value written afterwards.
                int hitIndex = -1;

                while (((IdListIterator) iterator).hasNext()) {
                    Object item = ((IdListIterator) iterator).next();
                    int index = i;
                    i += 1;
                    // index goes negative only after int overflow, past Integer.MAX_VALUE items,
                    // and then throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    MarkerInterface marker = (MarkerInterface) item;
                    if (!(marker instanceof Sticker)) {
                        continue;
                    }

                    // A sticker's position comes from a helper, while labels keep theirs in a
                    // field. Both are compared in normalized units.
                    long markerOffset = DoodleOverlayKt.stickerPosition((Sticker) marker);
                    float deltaX = Float.intBitsToFloat((int) (markerOffset >> 32)) - Float.intBitsToFloat((int) (((ColorValue) dragState.getValue()).packedValue >> 32));
                    float deltaY = Float.intBitsToFloat((int) (markerOffset & 0xFFFFFFFF)) - Float.intBitsToFloat((int) (((ColorValue) dragState.getValue()).packedValue & 0xFFFFFFFF));
                    // Distance is in normalized units, so on a non-square target the hit area
                    // spans more pixels along the longer side.
                    float distance = (float) Math.hypot(deltaX, deltaY);

                    // The strict comparison and the shrinking radius keep the nearest sticker, and
                    // on a tie the earlier one stays. Example: stickers at 0.2 and 0.1 pick the
                    // second one, while a single sticker at 0.4 leaves -1.
                    if (distance < radius) {
                        hitIndex = index;
                        radius = distance;
                    }
                }
                DoodleOverlayKt.setIntState(hitIndex, this.pointerState);
                break;
            }
            case 2: {
                IdSet markers2 = this.items;
                ListIterator iterator2 = markers2.listIterator();

                // Nearest label within the hit radius
                float radius2 = 0.15f;
                // Labels use a tighter 0.15 radius than stickers, with the same nearest-wins rule.
                int hitIndex2 = -1;

                while (((IdListIterator) iterator2).hasNext()) {
                    Object item = ((IdListIterator) iterator2).next();
                    int index = i;
                    i += 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    MarkerInterface marker = (MarkerInterface) item;
                    if (!(marker instanceof Label)) {
                        continue;
                    }

                    long markerOffset = ((Label) marker).position;
                    float deltaX = Float.intBitsToFloat((int) (markerOffset >> 32)) - Float.intBitsToFloat((int) (((ColorValue) dragState.getValue()).packedValue >> 32));
                    float deltaY = Float.intBitsToFloat((int) (markerOffset & 0xFFFFFFFF)) - Float.intBitsToFloat((int) (((ColorValue) dragState.getValue()).packedValue & 0xFFFFFFFF));
                    float distance = (float) Math.hypot(deltaX, deltaY);

                    if (distance < radius2) {
                        hitIndex2 = index;
                        radius2 = distance;
                    }
                }

                IdSet itemSet = this.items;
                IntValue startIdx = this.startIndexState;
                IntValue endIdx = this.endIndexState;
                MutableValue selState = this.selectionState;
                IntValue scrollState = this.scrollState;
                MutableValue focusState = this.focusState;
                MutableValue paddingState = this.paddingState;
                MutableValue contentState = this.contentState;
                FloatValue alignState = this.alignmentState;
                MutableValue clipState = this.clipState;
                MutableValue hoverState = this.hoverState;
                MutableValue pressedState = this.pressedState;
                MutableValue probeState = this.releasedState;

                // On a hit, the editor state is reset around that label's index with a zero
                // offset. On a miss, it is reset with index 0 and the pointer's normalized offset.
                // The two calls also differ in their final argument.
                if (hitIndex2 >= 0) {
                    DoodleOverlayKt.resetEditorState(itemSet, dragState, startIdx, endIdx, selState,
                            scrollState, focusState, paddingState, contentState, alignState,
                            clipState, hoverState, pressedState, probeState,
                            hitIndex2, 0L, 32768);
                } else {
                    DoodleOverlayKt.resetEditorState(itemSet, dragState, startIdx, endIdx, selState,
                            scrollState, focusState, paddingState, contentState, alignState,
                            clipState, hoverState, pressedState, probeState,
                            0, ((ColorValue) dragState.getValue()).packedValue, 16384);
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }
}
