/*
 * Wraps a chat list row so it can be passed where a two-argument callable is expected. The
 * constructor stores the message, title, colors, paddings, enabled flag and ten callbacks. invoke
 * forwards all of them unchanged, in the same order, to ChatMessageUtils.ListItemRow together with
 * the composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatItemContent2 implements Function2 {
    public final ChatMessage item;
    public final String title;
    public final MessageActionAnchor colors;
    public final float paddingStart;
    public final float paddingEnd;
    public final boolean isEnabled;
    public final Function1 onSelect;
    public final Function0 onLongPress;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onAction;
    public final Function0 onFocus;
    public final Function0 onDoubleClick;
    public final Function0 onReset;

    public ChatItemContent2(ChatMessage item, String title, MessageActionAnchor colors, float paddingStart, float paddingEnd, boolean isEnabled, Function1 onSelect, Function0 onLongPress, Function1 onValueChange, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 onAction, Function0 onFocus, Function0 onDoubleClick, Function0 onReset, int flags) {
        this.item = item;
        this.title = title;
        this.colors = colors;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.isEnabled = isEnabled;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onAction = onAction;
        this.onFocus = onFocus;
        this.onDoubleClick = onDoubleClick;
        this.onReset = onReset;
    }

    /**
     * changedObject is never read; the flags passed on come from x2.j_2.G with a fixed constant,
     * so every call sends the same value whatever the caller gave. A composerObject that is not an
     * x2.s_2 fails the cast before ListItemRow runs.
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        int changedFlags = x2.j_2.G(14155777);
        ChatMessageUtils.ListItemRow(this.item, this.title, this.colors, this.paddingStart, this.paddingEnd, this.isEnabled, this.onSelect, this.onLongPress, this.onValueChange, this.onDismiss, this.onConfirm, this.onCancel, this.onAction, this.onFocus, this.onDoubleClick, this.onReset, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
