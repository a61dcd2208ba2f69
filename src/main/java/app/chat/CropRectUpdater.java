/*
 * Turns one drag of a crop-corner handle into a new crop rectangle, then re-fits the image pan and
 * zoom to it. On each drag event it reads the current rect, image size, aspect choice and crop
 * mode from shared state. It keeps the corner at the other end of the rect fixed and sizes the
 * rect toward the drag within the image, respecting a minimum size and an optional width/height
 * ratio. Finally it writes the rect, pan offset, scale and a changed flag back into the same state
 * holders.
 */
package app.chat;

import android.graphics.Bitmap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class CropRectUpdater implements Function1 {

    /**
     * Which handle is dragged; its ordinal picks both the fixed point and the sign of growth on
     * each axis.
     */
    public final CropCorner anchor;
    /**
     * Inset kept between the rect and the image edges when computing how far the rect may extend.
     */
    public final float handleRadius;
    /**
     * Lower bound for both width and height; it is also the floor of each maximum span, so the
     * clamp range is never empty.
     */
    public final float minSize;
    public final Bitmap bitmap;
    public final float touchSlop;
    public final float edgePadding;
    public final x2.c1_2 cropRectState;
    public final x2.c1_2 imageSizeState;
    public final x2.c1_2 aspectState;
    public final x2.i1_2 cropMode;
    public final x2.c1_2 positionState;
    public final x2.h1_2 boundsState;
    public final x2.c1_2 changedFlag;

    public CropRectUpdater(CropCorner cropCorner, float f, float f2, Bitmap bitmap, float f3, float f4, x2.c1_2 mutableState, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.i1_2 intState, x2.c1_2 mutableState4, x2.h1_2 floatState, x2.c1_2 mutableState5) {
        this.anchor = cropCorner;
        this.handleRadius = f;
        this.minSize = f2;
        this.bitmap = bitmap;
        this.touchSlop = f3;
        this.edgePadding = f4;
        this.cropRectState = mutableState;
        this.imageSizeState = mutableState2;
        this.aspectState = mutableState3;
        this.cropMode = intState;
        this.positionState = mutableState4;
        this.boundsState = floatState;
        this.changedFlag = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        Number valueOf;
        long j;
        r3.b_2 offset = (r3.b_2) obj;
        x2.c1_2 mutableState = this.cropRectState;
        r3.c_2 rect = (r3.c_2) mutableState.getValue();
        // With no rect yet, there is nothing to resize and the drag is ignored.
        if (rect == null) {
            return Unit.INSTANCE;
        }
        // Both this and the rect points are packed as two float bit patterns: x in the high 32
        // bits, y in the low 32.
        long dragPoint = offset.a;
        x2.c1_2 mutableState2 = this.imageSizeState;
        long imageSize = CropEditorKt.getSizeValue(mutableState2);
        CropAspectRatio aspect = (CropAspectRatio) this.aspectState.getValue();
        int cropModeValue = this.cropMode.g();
        Bitmap bitmap = this.bitmap;
        float aspectRatio = CropEditorKt.getAspectRatio(bitmap, cropModeValue);
        // Ordinal 0 means no fixed ratio and 1 uses the ratio derived from the bitmap and crop
        // mode. Ordinals 2 to 5 use the fixed width/height values 1.0, 0.75, 1.3333334 and
        // 1.7777778. Any other ordinal throws.
        int aspectOrdinal = aspect.ordinal();
        if (aspectOrdinal != 0) {
            if (aspectOrdinal == 1) {
                valueOf = Float.valueOf(aspectRatio);
            } else {
                if (aspectOrdinal != 2) {
                    if (aspectOrdinal != 3) {
                        if (aspectOrdinal != 4) {
                            if (aspectOrdinal != 5) {
                                throw new NoWhenBranchMatchedException();
                            }
                            valueOf = Float.valueOf(1.7777778f);
                        } else {
                            valueOf = Float.valueOf(1.3333334f);
                        }
                    } else {
                        valueOf = Float.valueOf(0.75f);
                    }
                } else {
                    valueOf = Float.valueOf(1.0f);
                }
            }
        } else {
            valueOf = null;
        }
        // j is the point that stays fixed: the new rect is rebuilt between j and a point offset
        // from it by the new size.
        int cornerOrdinal = this.anchor.ordinal();
        if (cornerOrdinal == 0) {
            j = rect.e();
        } else if (cornerOrdinal == 1) {
            j = rect.d();
        } else if (cornerOrdinal == 2) {
            j = rect.l();
        } else if (cornerOrdinal == 3) {
            j = rect.k();
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // h is the point the new span is measured to, combining the dragged corner's position with
        // the drag value.
        long h = r3.b_2.h(CropEditorKt.getCornerOffset(rect, this.anchor), dragPoint);
        CropCorner corner = this.anchor;
        // Left-side handles grow toward smaller x (-1), and top-side handles grow toward smaller y
        // in the next line.
        float f = (corner == CropCorner.TopLeft || corner == CropCorner.BottomLeft) ? -1.0f : 1.0f;
        float f2 = (corner == CropCorner.TopLeft || corner == CropCorner.TopRight) ? -1.0f : 1.0f;
        float inset = this.handleRadius;
        // Room available from j to the image edge in the growth direction, minus the inset. For
        // example, with width 1000, inset 20, j.x 300 and growth +1, that gives 680. For growth −1
        // it would be 280.
        float maxSpanX = RangesKt.coerceAtLeast(f < 0.0f ? (Float.intBitsToFloat((int) (j >> 32)) - inset) : ((((int) ((imageSize & 0xFFFFFFFF00000000L) >> 32)) - inset) - Float.intBitsToFloat((int) (j >> 32))), this.minSize);
        float maxSpanY = RangesKt.coerceAtLeast(f2 < 0.0f ? (Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)) - inset) : ((((int) (imageSize & 0xFFFFFFFFL)) - inset) - Float.intBitsToFloat((int) (j & 0xFFFFFFFFL))), this.minSize);

        // Distance from the fixed point to h on each axis, clamped between minSize and that axis's
        // room.
        float spanX = RangesKt.coerceIn(Math.abs(Float.intBitsToFloat((int) (h >> 32)) - Float.intBitsToFloat((int) (j >> 32))), this.minSize, maxSpanX);
        float spanY = RangesKt.coerceIn(Math.abs(Float.intBitsToFloat((int) (h & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (j & 0xFFFFFFFFL))), this.minSize, maxSpanY);

        if (valueOf != null) {
            float ratio = valueOf.floatValue();
            // A ratio that is zero, negative, NaN or infinite, for instance from getAspectRatio,
            // falls back to free resizing.
            if (ratio > 0.0f && Float.isFinite(ratio)) {
                // valueOf is valid
            } else {
                valueOf = null;
            }
        }
        
        float finalW;
        float finalH;

        if (valueOf != null) {
            float ratio = valueOf.floatValue();
            // The axis with the larger absolute drag drives the size and the other follows the
            // ratio. For example, spanX 400 at ratio 1.3333334 gives a height of 300.
            if (Math.abs(Float.intBitsToFloat((int) (dragPoint >> 32))) >= Math.abs(Float.intBitsToFloat((int) (dragPoint & 0xFFFFFFFFL)))) {
                finalW = spanX;
                finalH = spanX / ratio;
            } else {
                finalW = spanY * ratio;
                finalH = spanY;
            }

            // Clamp to bounds
            float scaleLimit = Math.min(1.0f, Math.min(maxSpanX / RangesKt.coerceAtLeast(finalW, 1.0f), maxSpanY / RangesKt.coerceAtLeast(finalH, 1.0f)));

            // Ensure min size
            finalW = RangesKt.coerceAtLeast(finalW * scaleLimit, minSize);
            // Raising a side to minSize here happens after ratio scaling, so the ratio is exact
            // only while both sides stay above minSize.
            finalH = RangesKt.coerceAtLeast(finalH * scaleLimit, minSize);
        } else {
            finalW = spanX;
            finalH = spanY;
        }

        // The far corner is the fixed point moved by the new size in each axis's growth direction.
        float finalXPt2 = Float.intBitsToFloat((int) (j >> 32)) + (f * finalW);
        float finalYPt2 = Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)) + (f2 * finalH);

        // Taking min and max per axis orders the coordinates whichever way the rect grew from j.
        r3.c_2 newRect = new r3.c_2(Math.min(Float.intBitsToFloat((int) (j >> 32)), finalXPt2), Math.min(Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)), finalYPt2), Math.max(Float.intBitsToFloat((int) (j >> 32)), finalXPt2), Math.max(Float.intBitsToFloat((int) (j & 0xFFFFFFFFL)), finalYPt2));
        // The old rect is still held in the local rect and is needed below to compute how the zoom
        // must change.
        mutableState.setValue(newRect);

        x2.c1_2 mutableState3 = this.positionState;
        long offsetValue = CropEditorKt.getOffsetValue(mutableState3);
        x2.h1_2 floatState = this.boundsState;
        // Pan and zoom are first adjusted from the old rect to the new one. The result is then
        // passed to computeCropResult with the slop, bitmap and padding, and only that second
        // result is stored.
        ClampedImageTransform computeZoomResult = CropEditorKt.computeZoomResult(offsetValue, floatState.g(), rect, newRect, CropEditorKt.getSizeValue(mutableState2));
        ClampedImageTransform computeCropResult = CropEditorKt.computeCropResult(computeZoomResult.pan, computeZoomResult.zoom, this.touchSlop, newRect, CropEditorKt.getSizeValue(mutableState2), bitmap, this.edgePadding);
        long j3 = computeCropResult.pan;
        CropEditorKt.setOffsetValue(mutableState3, j3);
        CropEditorKt.setAnimatedScale(floatState, computeCropResult.zoom);
        // Marks that the crop changed, after offset and scale are written.
        CropEditorKt.setFlag(this.changedFlag, true);
        return Unit.INSTANCE;
    }
}
