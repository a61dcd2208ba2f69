/*
 * Factory for the initial values of remembered slots: each invoke returns a new value picked by
 * variant. Most variants wrap a starting value (null, 0, an empty string, false or
 * MediaTab.Gallery) in a new mutable state. Others return the shared Unit instance, a plain
 * Boolean.FALSE or an IntState, so each caller must cast to whatever its variant yields.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.IntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the initial value of a remembered slot; the variant picks which one.
 */
public final class DefaultValueSupplier implements Function0 {
    /**
     * Expected range is 0–28. Any other value, negative ones included, falls to the default and
     * yields a state holding an empty string.
     */
    public final int variant;

    public DefaultValueSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Unit variants create no state and return the shared Unit instance, not a new
                // object.
                return Unit.INSTANCE;
            case 1:
                return ComposeUtils.mutableStateOf(null);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return ComposeUtils.mutableStateOf(0);
            case 4:
                return ComposeUtils.mutableStateOf(null);
            case 5:
                return ComposeUtils.mutableStateOf(null);
            case 6:
                return ComposeUtils.mutableStateOf("");
            case 7:
                return Unit.INSTANCE;
            case 8:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return ComposeUtils.mutableStateOf(null);
            case 13:
                return ComposeUtils.mutableStateOf(MediaTab.Gallery);
            case 14:
                return ComposeUtils.mutableStateOf("");
            case 15:
                return ComposeUtils.mutableStateOf(0);
            case 16:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 20:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 21:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 22:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 23:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 24:
                // Variants 3 and 15 wrap 0 in a generic state, but this variant returns an
                // IntState starting at 0.
                return new IntState(0);
            case 25:
                return Unit.INSTANCE;
            case 26:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            case 27:
                // The only variant that returns a bare value: a plain Boolean.FALSE, not a state,
                // so the caller gets a constant it cannot write to.
                return Boolean.FALSE;
            case 28:
                return ComposeUtils.mutableStateOf(Boolean.FALSE);
            default:
                return ComposeUtils.mutableStateOf("");
        }
    }
}
