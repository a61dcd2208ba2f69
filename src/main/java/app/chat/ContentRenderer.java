/*
 * Captures the full argument list for AppActions.y (nineteen values) plus a flag word and a
 * variant, and replays it when invoked with a Composer. The invoke path casts the first argument
 * to Composer, sets bit 1 on the captured $changedFlags and passes that through G, then calls y
 * with the captured values in constructor order and the composer and flags last. The call returns
 * Unit.
 */
package app.chat;

import java.util.ArrayList;
import java.util.List;

import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    /**
     * $variant selects a branch in invoke, but every value, 0 or any other, ends in the same call
     * to y.
     */
    public final int $variant;
    public final boolean $enabled;
    public final boolean $checked;
    public final float $weight;
    public final long $duration;
    public final String $label;
    public final Function1 $onChange;
    public final Function0 $onClick;
    public final float $size;
    public final List $items;
    public final ArrayList $selected;
    public final ArrayList $options;
    public final boolean $visible;
    public final String $hint;
    public final boolean $dense;
    public final boolean $readOnly;
    public final Function1 $onFocus;
    public final Function1 $onBlur;
    public final Function1 $onTextChanged;
    public final Function1 $onAction;
    public final int $changedFlags;

    /**
     * The variant comes last in this parameter list but is stored first; because the arguments are
     * positional, swapping two same-typed values at a call site, such as two of the booleans or
     * two Function1 callbacks, still compiles and silently changes what y receives.
     */
    public ContentRenderer(boolean enabled, boolean checked, float weight, long duration, String label, Function1 onChange, Function0 onClick, float size, List items, ArrayList selected, ArrayList options, boolean visible, String hint, boolean dense, boolean readOnly, Function1 onFocus, Function1 onBlur, Function1 onTextChanged, Function1 onAction, int changedFlags, int variant) {
        this.$variant = variant;
        this.$enabled = enabled;
        this.$checked = checked;
        this.$weight = weight;
        this.$duration = duration;
        this.$label = label;
        this.$onChange = onChange;
        this.$onClick = onClick;
        this.$size = size;
        this.$items = items;
        this.$selected = selected;
        this.$options = options;
        this.$visible = visible;
        this.$hint = hint;
        this.$dense = dense;
        this.$readOnly = readOnly;
        this.$onFocus = onFocus;
        this.$onBlur = onBlur;
        this.$onTextChanged = onTextChanged;
        this.$onAction = onAction;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.$variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                ((Number) changedArg).intValue();
                // OR-ing with 1 makes sure the lowest bit is set before G sees the value: captured
                // flags 6 become 7, while 7 stays 7.
                int flags = ComposeUtils.G(this.$changedFlags | 1);
                AppActions.y(this.$enabled, this.$checked, this.$weight, this.$duration, this.$label, this.$onChange, this.$onClick, this.$size, this.$items, this.$selected, this.$options, this.$visible, this.$hint, this.$dense, this.$readOnly, this.$onFocus, this.$onBlur, this.$onTextChanged, this.$onAction, composer, flags);
                return Unit.INSTANCE;
            // Reached for every variant other than 0, including negative values; it repeats the
            // case 0 work step for step.
            default:
                ((Number) changedArg).intValue();
                int defaultFlags = ComposeUtils.G(this.$changedFlags | 1);
                AppActions.y(this.$enabled, this.$checked, this.$weight, this.$duration, this.$label, this.$onChange, this.$onClick, this.$size, this.$items, this.$selected, this.$options, this.$visible, this.$hint, this.$dense, this.$readOnly, this.$onFocus, this.$onBlur, this.$onTextChanged, this.$onAction, composer, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
