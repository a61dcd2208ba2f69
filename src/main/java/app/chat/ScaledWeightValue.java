/*
 * Computes a value between startColor and endColor from how far index lies from the source value
 * divided by ratio. It returns the result of s3.d0_2.w wrapped in s3.w_2.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ScaledWeightValue implements Function0 {
    public final float ratio;
    public final x2.d3_2 sourceState;
    public final int index;
    public final long startColor;
    public final long endColor;

    public ScaledWeightValue(float f, x2.d3_2 state, int progressState, long j, long problems) {
        this.ratio = f;
        this.sourceState = state;
        this.index = progressState;
        this.startColor = j;
        this.endColor = problems;
    }

    @Override
    public final Object invoke() {
        float scale;
        float sourceCountRaw = this.ratio;
        int count = this.index;
        // A ratio of 0 avoids the division: scale becomes index itself, the distance is 0 and the
        // fraction is 1.
        if (sourceCountRaw == 0.0f) {
            scale = count;
        } else {
            scale = ((Number) this.sourceState.getValue()).floatValue() / sourceCountRaw;
        }
        // The distance is clamped to the range 0 to 1. Example: ratio 100 and source 250 give
        // scale 2.5. Index 2 then gives fraction 0.5, and index 4 gives distance 1.5, clamped to
        // 1, so fraction 0.
        float fraction = 1.0f - RangesKt.coerceIn(Math.abs((float) count - scale), 0.0f, 1.0f);
        return new s3.w_2(s3.d0_2.w(fraction, this.startColor, this.endColor));
    }
}
