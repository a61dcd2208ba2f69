/*
 * A restartable composable body that redraws the story progress indicator for the captured index,
 * count and state. It takes the composer from its first argument; the second argument and the
 * constructor's flags are ignored.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ReadableState;

public final class ScreenLambda implements Function2 {
    public final int index;
    public final int count;
    public final ReadableState state;

    public ScreenLambda(int index, int count, ReadableState state, int flags) {
        this.index = index;
        this.count = count;
        this.state = state;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        int changed = ComposeUtils.updateChangedFlags(1);
        StoriesScreenKt.storyProgress(this.index, this.count, this.state, ((Composer) object), changed);
        return Unit.INSTANCE;
    }
}
