/*
 * Replays a `ChatMessageUtils.MediaPickerSheet` call. The constructor captures every argument of
 * that call, and `invoke` passes them back in the same order with the composer it receives,
 * adjusting only the two changed values.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    public final boolean visible;
    public final int selectedIndex;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onOpen;
    public final Function1 onSelect;
    public final Function2 header;
    public final Function2 footer;
    public final boolean loading;
    public final Function0 onClose;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Integer badgeCount;
    public final Function2 title;
    public final f3.s_2 content;
    /**
     * `changed`, `changed1` and `defaults` are int flags forwarded to `MediaPickerSheet`. Only
     * `changed` is altered, inside `invoke`.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public PanelLambda(boolean visible, int selectedIndex, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 onOpen, Function1 onSelect, Function2 header, Function2 footer, boolean loading, Function0 onClose, Function0 onBack, Function0 onRetry, Integer badgeCount, Function2 title, f3.s_2 content, int changed, int changed1, int defaults) {
        super();
        this.visible = visible;
        this.selectedIndex = selectedIndex;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.header = header;
        this.footer = footer;
        this.loading = loading;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.badgeCount = badgeCount;
        this.title = title;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        x2.s_2 composer = (x2.s_2)object0;
        ((Integer)object1).intValue();
        // The low bit is forced on before `x2.j_2.G`, so changed = 6 passes 7 and changed = 7
        // stays 7. `changed1` goes through `G` unmodified, and `defaults` is passed as stored.
        int updatedChanged = x2.j_2.G(this.changed | 1);
        int updatedChanged1 = x2.j_2.G(this.changed1);
        ChatMessageUtils.MediaPickerSheet(this.visible, this.selectedIndex, this.onDismiss, this.onConfirm, this.onCancel, this.onOpen, this.onSelect, this.header, this.footer, this.loading, this.onClose, this.onBack, this.onRetry, this.badgeCount, this.title, this.content, composer, updatedChanged, updatedChanged1, this.defaults);
        return Unit.INSTANCE;
    }
}
