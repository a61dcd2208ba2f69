/*
 * Captures sixteen values for AnimatedMessageKt.channelVisibility and replays that call whenever
 * it is invoked with a composer. The colors are long values and the callbacks are two Function1
 * and two Function0 handlers, all forwarded in constructor order. The second invoke argument is
 * cast but ignored. The flags passed on are a fixed constant, not taken from any captured state.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessageRowLambda implements Function2 {
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final MessageRowConfig config;
    public final boolean selected;
    public final long backgroundColor;
    public final long primaryColor;
    public final long secondaryColor;
    public final long tertiaryColor;
    public final long contentColor;
    public final long borderColor;
    public final String caption;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;

    /**
     * The trailing int is ignored; nothing in the stored state reads it.
     */
    public MessageRowLambda(boolean enabled, String title, String subtitle, MessageRowConfig config, boolean selected, long backgroundColor, long primaryColor, long secondaryColor, long tertiaryColor, long contentColor, long borderColor, String caption, Function1 onClick, Function1 onLongClick, Function0 onPrimaryAction, Function0 onSecondaryAction, int i) {
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.config = config;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.caption = caption;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        // The flags are always x2.j_2.G(385), whatever int invoke receives.
        int updatedFlags = x2.j_2.G(385);
        // Six consecutive long colors share one type, so their order here must match
        // channelVisibility's parameters or colors would silently swap.
        AnimatedMessageKt.channelVisibility(this.enabled, this.title, this.subtitle, this.config, this.selected, this.backgroundColor, this.primaryColor, this.secondaryColor, this.tertiaryColor, this.contentColor, this.borderColor, this.caption, this.onClick, this.onLongClick, this.onPrimaryAction, this.onSecondaryAction, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
