/*
 * Moves one edge of a crop rectangle in response to a drag, with mode picking the edge. The rect
 * in valueState is shifted by the matching drag component, clamped against minX, minY and the size
 * in sizeState, and written back. The aspect choice in dragState then becomes Free. Pan and zoom
 * are recomputed in two passes: first from the old rect to the new one, then against maxY, bitmap
 * and scale. Both results are stored, and sizeOutput is set to true.
 */
package app.chat;

import android.graphics.Bitmap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DragOffsetUpdater implements Function1 {
    public final CropEdge mode;
    public final float minX;
    public final float minY;
    public final float maxY;
    public final Bitmap bitmap;
    public final float scale;
    public final x2.c1_2 valueState;
    public final x2.c1_2 sizeState;
    public final x2.c1_2 dragState;
    public final x2.c1_2 offsetState;
    public final x2.h1_2 lockState;
    public final x2.c1_2 sizeOutput;

    public DragOffsetUpdater(CropEdge mode, float minX, float minY, float maxY, Bitmap bitmap, float scale, x2.c1_2 valueState, x2.c1_2 sizeState, x2.c1_2 dragState, x2.c1_2 offsetState, x2.h1_2 lockState, x2.c1_2 sizeOutput) {
        this.mode = mode;
        this.minX = minX;
        this.minY = minY;
        this.maxY = maxY;
        this.bitmap = bitmap;
        this.scale = scale;
        this.valueState = valueState;
        this.sizeState = sizeState;
        this.dragState = dragState;
        this.offsetState = offsetState;
        this.lockState = lockState;
        this.sizeOutput = sizeOutput;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object dragArg) {
        r3.b_2 dragAmount = (r3.b_2) dragArg;
        x2.c1_2 mutableState = this.valueState;
        r3.c_2 rect = (r3.c_2) mutableState.getValue();
        // With no rect yet, the drag is ignored and no state is touched.
        if (rect == null) {
            return Unit.INSTANCE;
        }
        float top = rect.b;
        float bottom = rect.d;
        float left = rect.a;
        float right = rect.c;
        long drag = dragAmount.a;
        long size = CropEditorKt.getSizeValue(this.sizeState);
        // Ordinal 0 moves top, 1 bottom, 2 left and 3 right. Any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = this.mode.ordinal();
        float minX = this.minX;
        float minY = this.minY;
        r3.c_2 updated;
        // x and y are packed into the upper and lower 32 bits of the drag and size values
        if (ordinal == 0) {
            // Example: top 100, bottom 400, drag y -150, minX 50 and minY 80 give coerceIn(-50,
            // 50, 320), so top becomes 50. The top edge never goes below minX or comes closer than
            // minY to bottom.
            updated = r3.c_2.b(rect, 0.0F, RangesKt.coerceIn(Float.intBitsToFloat((int) (drag & 0xffffffffL)) + top, minX, bottom - minY), 0.0F, 0.0F, 13);
        } else if (ordinal == 1) {
            // The size halves are cast straight to int, not read as float bits like the drag. So
            // the bottom limit is the integer height minus minX.
            updated = r3.c_2.b(rect, 0.0F, 0.0F, 0.0F, RangesKt.coerceIn(Float.intBitsToFloat((int) (drag & 0xffffffffL)) + bottom, top + minY, (int) (size & 0xffffffffL) - minX), 7);
        } else if (ordinal == 2) {
            updated = r3.c_2.b(rect, RangesKt.coerceIn(Float.intBitsToFloat((int) (drag >> 32)) + left, minX, right - minY), 0.0F, 0.0F, 0.0F, 14);
        } else if (ordinal == 3) {
            updated = r3.c_2.b(rect, 0.0F, 0.0F, RangesKt.coerceIn(Float.intBitsToFloat((int) (drag >> 32)) + right, left + minY, (int) (size >> 32) - minX), 0.0F, 11);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        mutableState.setValue(updated);
        this.dragState.setValue(CropAspectRatio.Free);
        long pan = CropEditorKt.getPanOffset(this.offsetState);
        float zoom = this.lockState.g();
        // Takes rect from before the update together with updated. This step needs the old bounds
        // captured above, even though valueState already holds the new rect.
        ClampedImageTransform zoomResult = CropEditorKt.computeZoomResult(pan, zoom, rect, updated, CropEditorKt.getSizeValue(this.sizeState));
        ClampedImageTransform cropResult = CropEditorKt.computeCropResult(zoomResult.pan, zoomResult.zoom, this.maxY, updated, CropEditorKt.getSizeValue(this.sizeState), this.bitmap, this.scale);
        CropEditorKt.setPanOffset(this.offsetState, cropResult.pan);
        CropEditorKt.setZoomScale(this.lockState, cropResult.zoom);
        CropEditorKt.setSizeOutput(this.sizeOutput, true);
        return Unit.INSTANCE;
    }
}
