/*
 * Stores every argument of one UpdateDialog call and replays them when it is invoked with a
 * composer. The dialog is therefore rebuilt from exactly the captured inputs. The incoming int is
 * unboxed, but the flags actually passed come from the stored word with bit 0 set, sent through
 * updateChangedFlags.
 */
package update;

import app.media.AppUpdateInfo;
import app.common.AppUtils;
import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every UpdateDialog argument so the card can be invoked again later as a Function2
 * taking a composer and an int.
 */
public final class ScreenItemLambda implements Function2 {

    public final UploadResult state;
    public final AppUpdateInfo layout;

    public final String title;
    public final String subtitle;

    public final boolean enabled;

    public final float weight;
    /**
     * These colours are held as packed longs and passed to UpdateDialog unchanged.
     */
    public final long colorA;
    public final long colorB;

    public final Function0 onClick;
    public final Function0 onLongClick;

    /**
     * Unlike the other callbacks, which take no arguments, this one takes a single argument.
     */
    public final Function1 onChange;

    public final Function0 onDismiss;
    public final Function0 onConfirm;

    /**
     * The changed-flags word captured from the original call. Invoke sets bit 0 of it before
     * passing it on.
     */
    public final int flags;

    /**
     * The parameters follow UpdateDialog's order up to the composer, with the flags word placed
     * last.
     */
    public ScreenItemLambda(
        UploadResult state,
        AppUpdateInfo layout,
        String title,
        String subtitle,
        boolean enabled,
        float weight,
        long colorA,
        long colorB,
        Function0 onClick,
        Function0 onLongClick,
        Function1 onChange,
        Function0 onDismiss,
        Function0 onConfirm,
        int flags
    ) {
        this.state = state;
        this.layout = layout;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.weight = weight;
        this.colorA = colorA;
        this.colorB = colorB;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    /**
     * Both arguments are cast without checks. A composer that is not a Composer, or bits that are
     * not a Number, throw ClassCastException before the dialog is drawn.
     */
    @Override
    public Object invoke(Object composer, Object bits) {
        ((Number) bits).intValue();
        // Arguments must follow UpdateDialog's parameter order, with the composer and the
        // flags last.
        AppUtils.UpdateDialog(
            this.state,
            this.layout,
            this.title,
            this.subtitle,
            this.enabled,
            this.weight,
            this.colorA,
            this.colorB,
            this.onClick,
            this.onLongClick,
            this.onChange,
            this.onDismiss,
            this.onConfirm,
            (Composer) composer,
            ComposeUtils.updateChangedFlags(this.flags | 1)
        );
        return Unit.INSTANCE;
    }
}
