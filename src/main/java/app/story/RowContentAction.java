/*
 * Renders ComposeFormHelper.PostingChannelRow from a captured channel holder, three booleans and a
 * label, as a Function2 that takes the composer and an int.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowContentAction implements Function2<Object, Object, Object> {
    public final PostingChannelsHolder config;
    public final boolean enabled;
    public final boolean visible;
    public final boolean isSelected;
    public final l3.r_2 label;
    public final int flags;

    public RowContentAction(PostingChannelsHolder config, boolean enabled, boolean visible, boolean isSelected, l3.r_2 label, int flags) {
        this.config = config;
        this.enabled = enabled;
        this.visible = visible;
        this.isSelected = isSelected;
        this.label = label;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        // The incoming int is unboxed but not used; the stored flags, with bit 0 set, are passed
        // through x2.j_2.G.
        int changedFlags = x2.j_2.G(this.flags | 1);
        ComposeFormHelper.PostingChannelRow(this.config, this.enabled, this.visible, this.isSelected, this.label, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
