/*
 * Each invoke reads the animated value afresh, so the result follows it as it changes.
 */
package app.chat;

import kotlin.jvm.functions.Function0;

// Distance of the animated value from index * step.
public final class AnimationDelta implements Function0 {
    public final x2.d3_2 animatedValue;
    public final int index;
    public final float step;

    public AnimationDelta(x2.d3_2 animatedValue, int index, float step) {
        this.animatedValue = animatedValue;
        this.index = index;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        // Example: value 2.5, index 2, step 1.0 gives |2.5 - 2.0| = 0.5; Math.abs makes a value
        // below the target and one above it count the same.
        return Float.valueOf(Math.abs(((Number) this.animatedValue.getValue()).floatValue() - this.index * this.step));
    }
}
