/*
 * Function2 that turns an animation fraction in its first argument into state updates: kind 0
 * grows a scale from startValue toward a larger endValue, and any other kind shrinks progress and
 * scale linearly toward zero.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.state2.FloatState;

public final class ProgressOffsetUpdater implements Function2 {
    public final int kind;
    public final FloatState xAnimatable;
    public final float startValue;
    public final float endValue;
    public final FloatState yAnimatable;

    public ProgressOffsetUpdater(float startValue, float endValue, FloatState xAnimatable, FloatState yAnimatable, int kind) {
        this.kind = kind;
        this.startValue = startValue;
        this.endValue = endValue;
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public final Object invoke(Object value, Object other) {
        float floatValue = ((Float) value).floatValue();
        ((Float) other).floatValue();
        switch (this.kind) {
            case 0:
                // Taking the max means an endValue below startValue leaves the scale fixed at
                // startValue; with start 0.8, end 1.0 and fraction 0.5 the scale becomes 0.9.
                float maxValue = Math.max(this.endValue, this.startValue);
                float start = this.startValue;
                float scale = ((maxValue - start) * floatValue) + start;
                StoriesScreenKt.setScaleValue(this.xAnimatable, scale);
                this.yAnimatable.setValue(floatValue);
                return Unit.INSTANCE;
            default:
                // With startValue 1.0, endValue 0.5 and fraction 0.25, remaining is 0.75, so
                // progress becomes 0.75 and scale 0.375; a fraction of 1 drives both to 0.
                float remaining = 1 - floatValue;
                float progress = this.startValue * remaining;
                StoriesScreenKt.setProgressValue(this.xAnimatable, progress);
                float endScale = this.endValue * remaining;
                StoriesScreenKt.setScaleValue(this.yAnimatable, endScale);
                return Unit.INSTANCE;
        }
    }
}
