/*
 * Computes one frame of an animated crop transition from the progress passed in. It interpolates
 * the crop rectangle, the packed pan offset and a zoom value between their start and target
 * values, and passes them to CropEditorKt.computeCropResult. It then writes the rectangle, pan and
 * zoom into the state holders. Start values come from the constructor; targets come from endValue
 * and targetOffset.
 */
package app.chat;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InterpolatedStateUpdater implements Function2 {
    public final int kind;
    public final r3.c_2 startValue;
    public final r3.c_2 endValue;
    public final long startOffset;
    public final ClampedImageTransform targetOffset;
    public final float startAlpha;
    public final float endAlpha;
    public final Bitmap image;
    public final float progressScale;
    public final x2.c1_2 startState;
    public final x2.c1_2 valueState;
    public final x2.c1_2 offsetState;
    public final x2.h1_2 scaleState;

    public InterpolatedStateUpdater(r3.c_2 startRect, r3.c_2 endRect, long startOffset, ClampedImageTransform targetOffset, float alpha, float alpha2, Bitmap bitmap, float progressScale, x2.c1_2 startState, x2.c1_2 valueState, x2.c1_2 offsetState, x2.h1_2 animatedScale, int kind) {
        this.kind = kind;
        this.startValue = startRect;
        this.endValue = endRect;
        this.startOffset = startOffset;
        this.targetOffset = targetOffset;
        this.startAlpha = alpha;
        this.endAlpha = alpha2;
        this.image = bitmap;
        this.progressScale = progressScale;
        this.startState = startState;
        this.valueState = valueState;
        this.offsetState = offsetState;
        this.scaleState = animatedScale;
    }

    @Override
    public final Object invoke(Object progressObj, Object unusedObj) {
        // Both arguments must be Float; the second is only cast and unboxed, so a non-Float or
        // null value throws before any state changes.
        float progress = ((Float) progressObj).floatValue();
        ((Float) unusedObj).floatValue();

        // 1. Lerp the crop rect
        r3.c_2 currentRect = CropEditorKt.lerpRect(startValue, endValue, progress);

        // 2. Lerp the pan/offset (unpack packed long as x/y floats)
        float startX = Float.intBitsToFloat((int) (startOffset >> 32));
        // A pan is a long holding X's float bits in the high 32 bits and Y's in the low 32; the
        // shift brings X down and the int cast keeps those bits.
        float endX = Float.intBitsToFloat((int) (targetOffset.pan >> 32));
        float currentX = CropEditorKt.lerpFloat(startX, endX, progress);

        float startY = Float.intBitsToFloat((int) (startOffset & 0xFFFFFFFFL));
        float endY = Float.intBitsToFloat((int) (targetOffset.pan & 0xFFFFFFFFL));
        float currentY = CropEditorKt.lerpFloat(startY, endY, progress);

        // Masking Y's bits with 0xFFFFFFFFL stops sign extension; without it, a negative Y would
        // fill the high half with ones and erase X. E.g. X 1.0f (0x3F800000) and Y 2.0f
        // (0x40000000) pack to 0x3F80000040000000.
        long currentPan = ((long) Float.floatToRawIntBits(currentX) << 32) | (Float.floatToRawIntBits(currentY) & 0xFFFFFFFFL);

        // 3. Lerp the zoom/alpha
        float endZoom = targetOffset.zoom;
        float currentAlpha = CropEditorKt.lerpFloat(startAlpha, endZoom, progress);

        // 4. Compute the visual transform for this frame
        long size = CropEditorKt.getSizeValue(startState);
        // The stored pan and zoom come from this transform, while valueState receives currentRect
        // exactly as interpolated.
        ClampedImageTransform transform = CropEditorKt.computeCropResult(
                currentPan, currentAlpha, endAlpha, currentRect, size, image, progressScale);

        // 5. Update state holders
        valueState.setValue(currentRect);
        CropEditorKt.setOffsetValue(offsetState, transform.pan);
        CropEditorKt.setAnimatedScale(scaleState, transform.zoom);

        return Unit.INSTANCE;
    }
}
