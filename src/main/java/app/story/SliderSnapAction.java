/*
 * Runs when a drag ends. It clears isDragging, then either dismisses through
 * VideoPickerFunctions.dismiss or snaps progress to one of two resting values, depending on
 * progress and scale.
 */
package app.story;

import app.state2.FloatState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Lambda function used as a Function0
public final class SliderSnapAction implements Function0 {
    public final float threshold;
    public final MutableState isDragging;
    public final FloatState progress;
    public final FloatState scale;
    public final CoroutineScope scope;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState resetState;

    public SliderSnapAction(float threshold, MutableState isDragging, FloatState progress, FloatState scale, CoroutineScope coroutineScope, MutableState startState, MutableState endState, MutableState resetState) {
        this.threshold = threshold;
        this.isDragging = isDragging;
        this.progress = progress;
        this.scale = scale;
        this.scope = coroutineScope;
        this.startState = startState;
        this.endState = endState;
        this.resetState = resetState;
    }

    @Override
    public final Object invoke() {
        this.isDragging.setValue(Boolean.FALSE);
        FloatState floatState = this.progress;
        // Dismisses only when progress is below 0.58 and scale is above threshold. For example,
        // progress 0.4 with scale above threshold dismisses.
        if (floatState.getFloatValue() < 0.58f && this.scale.getFloatValue() > this.threshold) {
            VideoPickerFunctions.dismiss(this.scope, this.startState, this.endState, this.resetState);
        } else {
            // Otherwise progress goes to 0.94 when it is at least 0.73 or scale is negative, and
            // to 0.58 in every other case. For example, 0.8 gives 0.94, while 0.6 with
            // non-negative scale gives 0.58.
            floatState.setFloatValue(floatState.getFloatValue() >= 0.73f || this.scale.getFloatValue() < 0.0f ? 0.94f : 0.58f);
        }
        return Unit.INSTANCE;
    }
}
