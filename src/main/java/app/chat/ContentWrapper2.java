/*
 * Composable body that forwards its captured network group, ratio, texts, enabled flag and three
 * callbacks to AppActions.networkItem, then returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class ContentWrapper2 implements Function2 {
    public final Network2 group;
    public final double ratio;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public ContentWrapper2(Network2 group, double ratio, String title, String subtitle, boolean enabled, Function1 onChange, Function1 onSelect, Function0 onDismiss, int flags) {
        this.group = group;
        this.ratio = ratio;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        // The first argument must be the Composer; any other type throws ClassCastException.
        Composer composer = (Composer)object0;
        ((Integer)object1).intValue();
        // Flags are rebuilt from changedFlags(1) rather than taken from the caller.
        int flags = ComposeUtils.changedFlags(1);
        AppActions.networkItem(this.group, this.ratio, this.title, this.subtitle, this.enabled, this.onChange, this.onSelect, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
