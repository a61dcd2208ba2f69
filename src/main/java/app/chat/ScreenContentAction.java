/*
 * Holds every argument of a ChatMessageUtils.screenContent call and replays it when invoked with a
 * composer, returning Unit; the second invoke argument is ignored.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier2;
import app.unit.LoadResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentAction implements Function2 {

    /**
     * items is kept as the same list reference, so changes made to that list elsewhere are seen
     * when the call is replayed.
     */
    public final List items;
    public final String title;
    public final String subtitle;
    public final boolean showCount;
    public final String countText;
    public final boolean selected;
    public final boolean enabled;
    public final boolean expanded;
    public final Function1 onClick;
    public final LoadResult loadResult;
    public final Modifier2 modifier;
    /**
     * changedFlags and changedFlags1 pass through updateChangedFlags before use, while
     * defaultFlags goes through unchanged.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public ScreenContentAction(List items, String title, String subtitle, boolean showCount, String countText, boolean selected, boolean enabled, boolean expanded, Function1 onClick, LoadResult loadResult, Modifier2 modifier, int changedFlags, int changedFlags1, int defaultFlags) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.showCount = showCount;
        this.countText = countText;
        this.selected = selected;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onClick = onClick;
        this.loadResult = loadResult;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the first flag word gets bit 0 forced on, so a stored 8 becomes 9 before the
        // update; the second word is updated as stored.
        int updatedFlags = ComposeUtils.updateChangedFlags(changedFlags | 1);
        int updatedFlags1 = ComposeUtils.updateChangedFlags(changedFlags1);
        // Arguments keep the constructor's order, with the three flag words following the
        // composer.
        ChatMessageUtils.screenContent(items, title, subtitle, showCount, countText, selected, enabled, expanded, onClick, loadResult, modifier, composer, updatedFlags, updatedFlags1, defaultFlags);
        return Unit.INSTANCE;
    }
}
