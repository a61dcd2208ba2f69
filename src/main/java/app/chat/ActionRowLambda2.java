/*
 * Stores every argument of one labeled switch row so the row can be drawn again later. Each invoke
 * hands the stored checked flag, texts, three colors and click callback to
 * AnimatedMessageKt.LabeledSwitchRow, together with the supplied Composer.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowLambda2 implements Function2 {
    public final boolean checked;
    public final String title;
    public final String subtitle;
    public final long titleColor;
    public final long subtitleColor;
    public final long accentColor;
    public final Function0 onClick;
    public final int changed;

    public ActionRowLambda2(boolean checked, String title, String subtitle, long titleColor, long subtitleColor,
            long accentColor, Function0 onClick, int changed) {
        this.checked = checked;
        this.title = title;
        this.subtitle = subtitle;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.accentColor = accentColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but not used. The stored changed mask gets bit 0 set,
        // and ComposeUtils.updateChangedFlags turns it into the flags passed on.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        AnimatedMessageKt.LabeledSwitchRow(checked, title, subtitle, titleColor, subtitleColor, accentColor, onClick,
                composer, flags);
        return Unit.INSTANCE;
    }
}
