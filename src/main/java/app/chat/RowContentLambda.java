/*
 * Wraps a call to AnimatedMessageKt.NewChatMenu as a two-argument Kotlin function so it can be
 * passed as composable content. The constructor captures thirteen values, and invoke forwards them
 * with the composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Content slot lambda that renders NewChatMenu with its captured arguments.
public final class RowContentLambda implements Function2 {
    public final String title;
    public final long padStart;
    public final Function1 onClick;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final Function0 actionContent;
    public final String subtitle;
    public final long padEnd;
    public final long padTop;
    public final long padBottom;
    public final long elevation;
    public final long spacing;
    public final int maxLines;

    /**
     * Parameter order matches the argument order NewChatMenu expects, not the field declaration
     * order.
     */
    public RowContentLambda(String title, Function1 onClick, int maxLines,
                            long padStart, long padEnd, long padTop, long padBottom,
                            long spacing, long elevation,
                            Function0 leadingContent, Function0 trailingContent, Function0 actionContent, String subtitle, int i) {
        this.title = title;
        this.onClick = onClick;
        this.maxLines = maxLines;
        this.padStart = padStart;
        this.padEnd = padEnd;
        this.padTop = padTop;
        this.padBottom = padBottom;
        this.spacing = spacing;
        this.elevation = elevation;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.actionContent = actionContent;
        this.subtitle = subtitle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Integer) flagsArg).getClass();
        // The incoming flags are only checked for null by unboxing; NewChatMenu always receives
        // the flags from x2.j_2.G(100663345).
        int changedFlags = x2.j_2.G(100663345);

        AnimatedMessageKt.NewChatMenu(title, onClick, maxLines,
            padStart, padEnd, padTop, padBottom,
            spacing, elevation,
            leadingContent, trailingContent, actionContent, subtitle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
