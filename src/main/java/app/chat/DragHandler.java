/*
 * Turns a drag delta into a new normalised position in the offset state, kept inside a margin of
 * the measured area. The size state packs integer width and height into one long, and the offset
 * state packs float x and y, each with x in the high 32 bits and y in the low 32. The delta is
 * divided by the measured size, added to the current position, and clamped to that margin.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DragHandler implements Function1 {
    public final float width;
    public final float height;
    public final x2.c1_2 size;
    public final x2.c1_2 offset;

    public DragHandler(float f, float f2, x2.c1_2 mutableState, x2.c1_2 mutableState2) {
        this.width = f;
        this.height = f2;
        this.size = mutableState;
        this.offset = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long delta = ((r3.b_2) obj).a;
        // minX is width as a fraction of the measured width. For example, 40 over 400 gives 0.1,
        // so x stays within 0.1..0.9. The minimum is capped at 0.5 so it never passes
        // the maximum.
        float minX = Math.min(this.width / RangesKt.coerceAtLeast((int) (((i5.l) this.size.getValue()).a >> 32), 1), 0.5f);
        // minY mirrors minX but uses the low 32 bits of the size, the measured height.
        float minY = Math.min(this.height / RangesKt.coerceAtLeast((int) (((i5.l) this.size.getValue()).a & 4294967295L), 1), 0.5f);
        x2.c1_2 offsetState = this.offset;
        float currentX = Float.intBitsToFloat((int) (DoodleOverlayKt.getOffsetValue(offsetState) >> 32));
        x2.c1_2 sizeState = this.size;
        // Example: a delta x of 40 on a 400-wide area with current x 0.5 gives 0.5 + 0.1 = 0.6,
        // which is then clamped to minX..1-minX. Coercing the width to at least 1 avoids dividing
        // by zero when it is 0.
        long packedX = (long) Float.floatToRawIntBits(RangesKt.coerceIn((Float.intBitsToFloat((int) (delta >> 32)) / RangesKt.coerceAtLeast((int) (((i5.l) sizeState.getValue()).a >> 32), 1)) + currentX, minX, 1.0f - minX)) << 32;
        float currentY = Float.intBitsToFloat((int) (((r3.b_2) offsetState.getValue()).a & 4294967295L));
        // Both halves are written back as one packed long. The y bits are masked so that a
        // negative bit pattern cannot spill into the x half.
        DoodleOverlayKt.setOffsetValue(offsetState, packedX | (((long) Float.floatToRawIntBits(RangesKt.coerceIn((Float.intBitsToFloat((int) (delta & 4294967295L)) / RangesKt.coerceAtLeast((int) (((i5.l) sizeState.getValue()).a & 4294967295L), 1)) + currentY, minY, 1.0f - minY)) & 4294967295L)));
        return Unit.INSTANCE;
    }
}
