/*
 * Chooses between two callbacks when invoked. If the captured index equals modeState.g() and the
 * channel holder's Boolean equals isUserInteracting, it tests the captured views against the
 * current selection set and calls onError's Function1 with the views on a match. Every other path
 * calls onSuccess's Function0.
 */
package app.story;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCheckAction implements Function0 {
    public final int $channel;
    public final boolean $isUserInteracting;
    public final x2.i1_2 $modeState;
    public final List $viewsState;
    public final x2.c1_2 channel;
    public final x2.c1_2 onError;
    public final x2.c1_2 onSuccess;
    public final x2.c1_2 viewsState;

    public SelectionCheckAction(int channelIndex, boolean isUserInteracting, List views, x2.i1_2 modeState, x2.c1_2 channel, x2.c1_2 viewsState, x2.c1_2 onError, x2.c1_2 onSuccess) {
        this.$channel = channelIndex;
        this.$isUserInteracting = isUserInteracting;
        this.$viewsState = views;
        this.$modeState = modeState;
        this.channel = channel;
        this.viewsState = viewsState;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int channelIndex = this.$channel;
        x2.i1_2 modeState = this.$modeState;
        // Both comparisons and both callbacks read their holders at call time, so later updates
        // are seen. For example, index 2 with modeState.g() returning 1 goes straight to
        // onSuccess.
        if (channelIndex == modeState.g() && ((Boolean) this.channel.getValue()).booleanValue() == this.$isUserInteracting) {
            Set selected = (Set) this.viewsState.getValue();
            List views = this.$viewsState;
            if (ComposeFormHelper.matchesSelection(views, selected)) {
                ((Function1) this.onError.getValue()).invoke(views);
            } else {
                ((Function0) this.onSuccess.getValue()).invoke();
            }
        } else {
            ((Function0) this.onSuccess.getValue()).invoke();
        }
        return Unit.INSTANCE;
    }
}
