/*
 * Each ZoomPanHandler applies one zoom-and-pan step to shared state. It multiplies the current
 * scale by the incoming zoom factor, clamps the result to 1..3 and either snaps back to no zoom or
 * stores the new scale and a pan offset limited to the area the zoom has exposed. After each step
 * it reports to onZoomedChange whether the view is still zoomed. Mode 0 and every other mode take
 * the same steps.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import geometry.ColorValue;
import app.state2.FloatState;
import androidx.compose.runtime.MutableState;
import unit.IntSize;

public final class ZoomPanHandler implements Function3 {

    public final int mode;

    public final Function1 onZoomedChange;

    /**
     * Read and written on each invoke; always within 1 to 3 after a step.
     */
    public final FloatState scale;

    /**
     * Holds a ColorValue whose high 32 bits are the x offset's float bits and whose low 32 bits
     * are the y offset's float bits.
     */
    public final MutableState offset;

    /**
     * Read as an IntSize whose high 32 bits are the width and low 32 bits the height; it sets the
     * pan limits.
     */
    public final MutableState size;

    public ZoomPanHandler(Function1 onZoomedChange, FloatState scale, MutableState offset, MutableState size, int mode) {
        this.mode = mode;
        this.onZoomedChange = onZoomedChange;
        this.scale = scale;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0: {
                // The first argument is the zoom factor, the second a packed pan delta with x in
                // the high half, and the third is unboxed but unused.
                float floatValue = ((Float) obj).floatValue();
                long j = ((ColorValue) obj2).packed;
                ((Float) obj3).floatValue();
                // For example, a current scale of 2.5 and a factor of 2 give 5, which is clamped
                // to 3; a factor of 0.3 at scale 2 gives 0.6, which becomes 1.
                float newScale = RangesKt.coerceIn(this.scale.getFloat() * floatValue, 1.0f, 3.0f);
                Function1 callback = this.onZoomedChange;
                MutableState offsetState = this.offset;
                // Anything up to 1.01 counts as unzoomed, so the scale becomes exactly 1, the
                // offset is zeroed and the callback gets false.
                if (newScale <= 1.01f) {
                    this.scale.setFloat(1.0f);
                    offsetState.setValue(new ColorValue(0L));
                    callback.invoke(Boolean.FALSE);
                } else {
                    MutableState sizeState = this.size;
                    // Pan limits grow with the zoom beyond 1x
                    float f = ((int) (((IntSize) sizeState.getValue()).packed >> 32)) * (newScale - 1.0f) * 0.5f;
                    float f2 = ((int) (((IntSize) sizeState.getValue()).packed & 4294967295L)) * (newScale - 1.0f) * 0.5f;
                    // The scale is stored before the offset so both reflect the same step when the
                    // callback runs.
                    this.scale.setFloat(newScale);
                    // The new x is the delta's x plus the stored x, both taken from the high 32
                    // bits of their packed longs.
                    float offsetX = Float.intBitsToFloat((int) (j >> 32)) + Float.intBitsToFloat((int) (((ColorValue) offsetState.getValue()).packed >> 32));
                    float clampedX = RangesKt.coerceIn(offsetX, -f, f);
                    float offsetY = Float.intBitsToFloat((int) (j & 4294967295L)) + Float.intBitsToFloat((int) (((ColorValue) offsetState.getValue()).packed & 4294967295L));
                    float clampedY = RangesKt.coerceIn(offsetY, -f2, f2);
                    // The clamped x goes back into the high half and y into the low half, matching
                    // how the offsets were unpacked above.
                    long packedOffset = (Float.floatToRawIntBits(clampedY) & 4294967295L) | ((long) Float.floatToRawIntBits(clampedX) << 32);
                    offsetState.setValue(new ColorValue(packedOffset));
                    // true is reported whenever the scale stays above 1.01, even if the offset did
                    // not change.
                    callback.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            default: {
                float floatValue = ((Float) obj).floatValue();
                long j = ((ColorValue) obj2).packed;
                ((Float) obj3).floatValue();
                float newScale = RangesKt.coerceIn(this.scale.getFloat() * floatValue, 1.0f, 3.0f);
                Function1 callback = this.onZoomedChange;
                MutableState offsetState = this.offset;
                if (newScale <= 1.01f) {
                    this.scale.setFloat(1.0f);
                    offsetState.setValue(new ColorValue(0L));
                    callback.invoke(Boolean.FALSE);
                } else {
                    MutableState sizeState = this.size;
                    // Pan limits grow with the zoom beyond 1x
                    float f = ((int) (((IntSize) sizeState.getValue()).packed >> 32)) * (newScale - 1.0f) * 0.5f;
                    float f2 = ((int) (((IntSize) sizeState.getValue()).packed & 4294967295L)) * (newScale - 1.0f) * 0.5f;
                    this.scale.setFloat(newScale);
                    float offsetX = Float.intBitsToFloat((int) (j >> 32)) + Float.intBitsToFloat((int) (((ColorValue) offsetState.getValue()).packed >> 32));
                    float clampedX = RangesKt.coerceIn(offsetX, -f, f);
                    float offsetY = Float.intBitsToFloat((int) (j & 4294967295L)) + Float.intBitsToFloat((int) (((ColorValue) offsetState.getValue()).packed & 4294967295L));
                    float clampedY = RangesKt.coerceIn(offsetY, -f2, f2);
                    long packedOffset = (Float.floatToRawIntBits(clampedY) & 4294967295L) | ((long) Float.floatToRawIntBits(clampedX) << 32);
                    offsetState.setValue(new ColorValue(packedOffset));
                    callback.invoke(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
