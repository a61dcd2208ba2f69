/*
 * A two-argument composable callback that re-runs one of two selection composables with the
 * selection manager, content lambda and changed flags it was built with. The variant field picks
 * the target: 0 calls ContextMenuArea and any other value calls SelectionToolbar. The first invoke
 * argument is the composer and the second is never read.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.composable.ComposableLambda;
import androidx.compose.foundation.text.selection.SelectionManager;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class ActionLambda implements Function2 {
    public final int variant;
    public final SelectionManager manager;
    public final ComposableLambda content;
    public final int changedFlags;

    public ActionLambda(SelectionManager manager, ComposableLambda content, int changedFlags, int variant) {
        this.variant = variant;
        this.manager = manager;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    // Both branches set the lowest bit on the stored flags before passing them
                    // through updateChangedFlags, so the replayed call gets the caller's flags
                    // with that bit added.
                    int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                    CallListenerAction.ContextMenuArea(this.manager, this.content, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                    CallListenerAction.SelectionToolbar(this.manager, this.content, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
