/*
 * Holds every argument of ChannelFileUtils.PostItem and repeats that call when invoked with a
 * composer, ignoring the int argument apart from a null check. The post, selection and editing
 * flags, the callbacks, display flags, header and footer content, texts, color and attachments all
 * pass through in constructor order. After them come the composer and three int flag values.
 */
package app.download;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FormContent implements Function2 {
    public final l3.r_2 modifier;
    public final qg.m_2 post;
    public final boolean isSelected;
    public final boolean isEditing;
    public final Function1 onSelect;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function1 onReply;
    public final Function1 onShare;
    public final boolean showAvatar, showName, showTime, isLast;
    public final Function3 header;
    public final boolean isPinned;
    public final String caption;
    public final boolean isRead, isMuted, isHighlighted;
    public final s3.w_2 accentColor;
    public final String placeholder;
    public final Function2 onAction;
    public final Function1 onOpen, onLongPress;
    public final List attachments;
    public final Function3 footer;
    public final boolean isExpanded;
    /**
     * changedFlags and changedFlags1 each go through x2.j_2.G before the call; defaultFlags is
     * passed unchanged.
     */
    public final int changedFlags, changedFlags1, defaultFlags;

    public FormContent(l3.r_2 modifier, qg.m_2 post, boolean isSelected, boolean isEditing, Function1 onSelect, Function1 onEdit, Function1 onDelete, Function1 onReply, Function1 onShare, boolean showAvatar, boolean showName, boolean showTime, boolean isLast, Function3 header, boolean isPinned, String caption, boolean isRead, boolean isMuted, boolean isHighlighted, s3.w_2 accentColor, String placeholder, Function2 onAction, Function1 onOpen, Function1 onLongPress, List attachments, Function3 footer, boolean isExpanded, int changedFlags, int changedFlags1, int defaultFlags) {
        this.modifier = modifier;
        this.post = post;
        this.isSelected = isSelected;
        this.isEditing = isEditing;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onReply = onReply;
        this.onShare = onShare;
        this.showAvatar = showAvatar;
        this.showName = showName;
        this.showTime = showTime;
        this.isLast = isLast;
        this.header = header;
        this.isPinned = isPinned;
        this.caption = caption;
        this.isRead = isRead;
        this.isMuted = isMuted;
        this.isHighlighted = isHighlighted;
        this.accentColor = accentColor;
        this.placeholder = placeholder;
        this.onAction = onAction;
        this.onOpen = onOpen;
        this.onLongPress = onLongPress;
        this.attachments = attachments;
        this.footer = footer;
        this.isExpanded = isExpanded;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // A null int argument throws at getClass() before PostItem runs. Only the first word gets
        // bit 0 forced on: changedFlags 4 becomes 5, while changedFlags1 reaches G without the OR.
        int changed = x2.j_2.G(changedFlags | 1);
        int changed1 = x2.j_2.G(changedFlags1);
        // Argument order must match PostItem's parameter order exactly; swapping two same-typed
        // values such as isRead and isMuted, or onOpen and onLongPress, would still compile but
        // pass the wrong value.
        ChannelFileUtils.PostItem(modifier, post, isSelected, isEditing, onSelect, onEdit, onDelete, onReply, onShare, showAvatar, showName, showTime, isLast, header, isPinned, caption, isRead, isMuted, isHighlighted, accentColor, placeholder, onAction, onOpen, onLongPress, attachments, footer, isExpanded, composer, changed, changed1, defaultFlags);
        return Unit.INSTANCE;
    }
}
