/*
 * Holds every argument of one ListDefaults.ListContent call, so that invoking it with a composer
 * re-runs that call with the same values. The arguments include the lists, five boolean display
 * flags, a CameraViewState, many callbacks and a modifier. invoke unpacks the composer and derives
 * the two trailing int arguments from the stored flags and extraFlags. It hands every other value
 * over in constructor order.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final List entries;
    public final boolean selectable;
    public final boolean expanded;
    public final CameraViewState menuState;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function2 onItemContent;
    public final Function1 onIndexChange;
    public final Function2 onHeaderContent;
    public final Function2 onFooterContent;
    public final List sections;
    public final Function1 onRetry;
    public final l3.r_2 modifier;
    /**
     * The stored flag word. invoke sets its lowest bit before passing it through x2.j_2.G, so a
     * stored 0 becomes 1 and a stored 6 becomes 7 before that call.
     */
    public final int flags;
    /**
     * Passed through x2.j_2.G with no bits changed, unlike flags.
     */
    public final int extraFlags;

    public ContentLambda(
            List entries,
            boolean selectable,
            boolean expanded,
            CameraViewState menuState,
            boolean enabled,
            boolean visible,
            Function0 onClick,
            Function1 onValueChange,
            Function0 onDismiss,
            Function1 onSelect,
            Function1 onLongPress,
            Function2 onItemContent,
            Function1 onIndexChange,
            Function2 onHeaderContent,
            Function2 onFooterContent,
            List sections,
            Function1 onRetry,
            l3.r_2 modifier,
            int flags,
            int extraFlags) {
        this.entries = entries;
        this.selectable = selectable;
        this.expanded = expanded;
        this.menuState = menuState;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onItemContent = onItemContent;
        this.onIndexChange = onIndexChange;
        this.onHeaderContent = onHeaderContent;
        this.onFooterContent = onFooterContent;
        this.sections = sections;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        x2.s_2 composer = (x2.s_2) a1;
        int n = ((Number) a2).intValue();
        int flags = x2.j_2.G(this.flags | 1);
        int ext = x2.j_2.G(extraFlags);
        // The argument order here must match ListContent's parameters exactly. Several
        // neighbouring values share a type, such as the run of Function1 and Function2 callbacks,
        // so a swapped pair would still compile.
        ListDefaults.ListContent(entries, selectable, expanded, menuState, enabled, visible,
                onClick, onValueChange, onDismiss, onSelect, onLongPress,
                (kotlin.jvm.functions.Function2) onItemContent,
                (kotlin.jvm.functions.Function1) onIndexChange,
                (kotlin.jvm.functions.Function2) onHeaderContent,
                (kotlin.jvm.functions.Function2) onFooterContent,
                sections, onRetry, modifier,
                composer, flags, ext);
        return Unit.INSTANCE;
    }
}
