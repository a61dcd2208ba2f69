/*
 * Stores every argument of one PinKeypadView.PinLockView call and replays them when invoked with a
 * UI composer and an Integer, returning Unit. The fields are passed through in declaration order
 * with no checks, so a null lockoutUntil is handed on as is.
 */
package app.ui;

import app.state2.ComposeUtils;
import app.state2.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentAction implements Function2 {
    public final boolean showBack;
    public final int titleRes;
    public final int subtitleRes;
    public final boolean enabled;
    public final boolean showSearch;
    public final boolean locked;
    public final String label;
    public final int maxAttempts;
    public final Function1 onDigit;
    public final Function0 onDelete;
    public final Function0 onBack;
    public final Long lockoutUntil;
    public final Function1 onSubmit;
    public final Function1 onResult;
    public final int changed;

    public ScreenContentAction(boolean showBack, int titleRes, int subtitleRes, boolean enabled, boolean showSearch,
            boolean locked, String label, int maxAttempts, Function1 onDigit, Function0 onDelete,
            Function0 onBack, Long lockoutUntil, Function1 onSubmit, Function1 onResult, int changed) {
        this.showBack = showBack;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.enabled = enabled;
        this.showSearch = showSearch;
        this.locked = locked;
        this.label = label;
        this.maxAttempts = maxAttempts;
        this.onDigit = onDigit;
        this.onDelete = onDelete;
        this.onBack = onBack;
        this.lockoutUntil = lockoutUntil;
        this.onSubmit = onSubmit;
        this.onResult = onResult;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only the type of the second argument is checked; a non-Integer fails the cast, and its
        // value is otherwise unused.
        UiComposer composer = (UiComposer) p0;
        ((Integer) p1).getClass();
        // Derives the flags from the stored changed value with its lowest bit forced on, so a
        // stored 0 is passed to updateChangedFlags as 1.
        int $composedKey = ComposeUtils.updateChangedFlags(this.changed | 1);
        // The final 0 is a fixed trailing argument, independent of any stored field.
        PinKeypadView.PinLockView(this.showBack, this.titleRes, this.subtitleRes, this.enabled, this.showSearch, this.locked, this.label, this.maxAttempts, this.onDigit, this.onDelete, this.onBack, this.lockoutUntil, this.onSubmit, this.onResult, composer, $composedKey, 0);
        return Unit.INSTANCE;
    }
}
