/*
 * Keeps the arguments of one drawSelection call so that invoke can repeat it with the composer it
 * is handed as its first argument; its second argument is ignored.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.layout.Modifier2;
import app.selection.ConferenceCoroutine;
import app.state2.ComposeUtils;
import app.state2.Composer;

/**
 * The restart lambda of SelectionUtils.drawSelection: runs it again with the same provider, modifier and size.
 */
public final class SelectionHandleLambda implements Function2 {
    public final ConferenceCoroutine positionProvider;
    public final Modifier2 modifier;
    public final long size;
    public final int changed;

    public SelectionHandleLambda(ConferenceCoroutine positionProvider, Modifier2 modifier, long size, int changed) {
        this.positionProvider = positionProvider;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The stored changed value, with its lowest bit set, passes through
        // ComposeUtils.updateChangedFlags before the call; Unit is returned whatever drawSelection
        // does.
        SelectionUtils.drawSelection(this.positionProvider, this.modifier, this.size, (Composer) o, ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
