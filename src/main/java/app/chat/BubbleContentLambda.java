/*
 * Captures every argument of one ChatMessageUtils.ChatTileGroup call and replays it each time it
 * is invoked with a composer, so the same tile group can be drawn again with identical inputs. The
 * second invoke argument is cast but does not affect the call. Only the two int fields are
 * transformed on the way; everything else, including stateBits, passes through as it was given to
 * the constructor.
 */
package app.chat;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BubbleContentLambda implements Function2 {
    public final List items;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final String label;
    public final boolean expanded;
    public final boolean visible;
    public final Function1 onClick;
    public final String secondaryLabel;
    public final DeliveryStatus shape;
    public final long color;
    public final boolean showIcon;
    public final boolean showBadge;
    /**
     * ORed with 1 before every replay, so 6 reaches x2.j_2.G as 7 and 7 stays 7.
     */
    public final int flags;
    /**
     * Goes through x2.j_2.G without the extra bit that flags receives.
     */
    public final int paddingLevel;
    /**
     * Forwarded raw, with no x2.j_2.G call.
     */
    public final int stateBits;

    public BubbleContentLambda(List items, String title, String subtitle, boolean enabled, String label, boolean expanded, boolean visible, Function1 onClick, String secondaryLabel, DeliveryStatus shape, long color, boolean showIcon, boolean showBadge, int flags, int paddingLevel, int stateBits) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.label = label;
        this.expanded = expanded;
        this.visible = visible;
        this.onClick = onClick;
        this.secondaryLabel = secondaryLabel;
        this.shape = shape;
        this.color = color;
        this.showIcon = showIcon;
        this.showBadge = showBadge;
        this.flags = flags;
        this.paddingLevel = paddingLevel;
        this.stateBits = stateBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        // Restart the composable with the updated change flags
        int updatedFlags = x2.j_2.G(this.flags | 1);
        int updatedPadding = x2.j_2.G(this.paddingLevel);
        // Argument order must match ChatTileGroup exactly, because several neighbours share a type
        // (three Strings and four booleans in a row), so a swap would still compile.
        ChatMessageUtils.ChatTileGroup(this.items, this.title, this.subtitle, this.enabled, this.label, this.expanded, this.visible, this.onClick, this.secondaryLabel, this.shape, this.color, this.showIcon, this.showBadge, composer, updatedFlags, updatedPadding, this.stateBits);
        return Unit.INSTANCE;
    }
}
