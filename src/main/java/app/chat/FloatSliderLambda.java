package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slider callback that writes the new float value into the captured state.
 * Both cases do the same.
 */
public final class FloatSliderLambda implements Function2 {

    public final int caseIndex;
    public final x2.h1_2 state;

    public FloatSliderLambda(x2.h1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    /**
     * Both cases store newValue in state and ignore lastValue. newValue must be a Float, or the
     * cast throws.
     */
    @Override
    public final Object invoke(Object newValue, Object lastValue) {
        float v = ((Float) newValue).floatValue();

        switch (caseIndex) {
            case 0: {
                state.h(v);
                return Unit.INSTANCE;
            }

            default: {
                state.h(v);
                return Unit.INSTANCE;
            }
        }
    }
}
