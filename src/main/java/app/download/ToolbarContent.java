/*
 * Repeats ChannelHeaderRestart.ShowChannelHeader with the stored theme, texts, duration, enabled
 * flag, callbacks and display options when invoked with a composer.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2 {
    public final Function0 onBack;
    public final Function0 onMenu;
    public final Function0 onSearch;
    public final Function0 onShare;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final long duration;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String tag;
    public final hh.s_2 theme;
    public final boolean enabled;
    public final boolean showIcon;
    public final Function1 onChange;
    public final boolean showDivider;
    public final Function0 onHelp;

    public ToolbarContent(hh.s_2 theme, String title, String subtitle, long duration, String tag, boolean enabled, String label, Function0 onBack, Function0 onMenu, Function0 onSearch, Function0 onShare, Function0 onEdit, Function0 onDelete, Function0 onSave, Function0 onCancel, boolean showIcon, Function1 onChange, boolean showDivider, Function0 onHelp, int flags) {
        this.theme = theme;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.tag = tag;
        this.enabled = enabled;
        this.label = label;
        this.onBack = onBack;
        this.onMenu = onMenu;
        this.onSearch = onSearch;
        this.onShare = onShare;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.showIcon = showIcon;
        this.onChange = onChange;
        this.showDivider = showDivider;
        this.onHelp = onHelp;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // The int argument is only null-checked; getClass() throws on null before the header runs.
        // x2.j_2.G always receives the constant 7 here, so every call passes ShowChannelHeader the
        // same final int.
        int changed = x2.j_2.G(7);
        // Arguments follow ShowChannelHeader's parameter order. The Function0 callbacks, onBack
        // through onCancel and onHelp, share one type, so reordering them would compile but swap
        // actions.
        ChannelHeaderRestart.ShowChannelHeader(theme, title, subtitle, duration, tag, enabled, label, onBack, onMenu, onSearch, onShare, onEdit, onDelete, onSave, onCancel, showIcon, onChange, showDivider, onHelp, composer, changed);
        return Unit.INSTANCE;
    }
}
