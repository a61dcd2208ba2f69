/*
 * Stores every argument of ChatUtils2.EditorScreen in final fields so that the call can be
 * repeated later as a two-argument function. Each invoke casts its first argument to x2.s_2 and
 * does not use the value of the second. It then calls EditorScreen again with the stored fields,
 * that composer, two flag words built with x2.j_2.G, and the stored $updateChangedFlags.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditorScreenContent implements Function2 {
    public final boolean $notEnabled;
    public final int $limit;
    public final boolean $enabled;
    public final Function0 $leadingContent;
    public final Function0 $onLeadingClick;
    public final CameraViewState $this_EditorScreen;
    public final boolean $visible;
    public final Function0 $onClear;
    public final Function1 $onValueChange;
    public final Function0 $onCancel;
    public final Function1 $onSelect;
    public final Function1 $onTrailingClick;
    public final Function0 $onBlur;
    public final Function0 $onSubmit;
    public final Function0 $onRetry;
    public final Function1 $placeholderBuilder;
    public final Function2 $value;
    public final Function2 $label;
    public final Integer $count;
    public final Function2 $supportingText;
    public final Function0 $onDismiss;
    /**
     * Despite its name this is an int. invoke does not pass it on as content; it runs it through
     * x2.j_2.G to build the second flag word.
     */
    public final int $trailingContent;
    /**
     * Unlike the other two flag words, this one reaches EditorScreen unchanged as its last
     * argument.
     */
    public final int $updateChangedFlags;

    /**
     * Each argument goes into its matching field, and cameraController goes into
     * $this_EditorScreen. invoke later hands the fields to EditorScreen in this same order.
     */
    public EditorScreenContent(boolean notEnabled, int limit, boolean enabled, Function0 leadingContent, Function0 onLeadingClick, CameraViewState cameraController, boolean visible, Function0 onClear, Function1 onValueChange,
            Function0 onCancel, Function1 onSelect, Function1 onTrailingClick, Function0 onBlur, Function0 onSubmit, Function0 onRetry,
            Function1 placeholderBuilder, Function2 value, Function2 label, Integer count, Function2 supportingText, Function0 onDismiss, int changed, int trailingContent, int updateChangedFlags) {
        this.$notEnabled = notEnabled;
        this.$limit = limit;
        this.$enabled = enabled;
        this.$leadingContent = leadingContent;
        this.$onLeadingClick = onLeadingClick;
        this.$this_EditorScreen = cameraController;
        this.$visible = visible;
        this.$onClear = onClear;
        this.$onValueChange = onValueChange;
        this.$onCancel = onCancel;
        this.$onSelect = onSelect;
        this.$onTrailingClick = onTrailingClick;
        this.$onBlur = onBlur;
        this.$onSubmit = onSubmit;
        this.$onRetry = onRetry;
        this.$placeholderBuilder = placeholderBuilder;
        this.$value = value;
        this.$label = label;
        this.$count = count;
        this.$supportingText = supportingText;
        this.$onDismiss = onDismiss;
        this.$trailingContent = trailingContent;
        this.$updateChangedFlags = updateChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        // The first flag word comes from the constant 1, not from the Integer passed in, so every
        // invoke sends the same value for it.
        int changedFlags = x2.j_2.G(1);
        int changedFlags1 = x2.j_2.G(this.$trailingContent);
        ChatUtils2.EditorScreen(this.$notEnabled, this.$limit, this.$enabled, this.$leadingContent, this.$onLeadingClick, this.$this_EditorScreen, this.$visible, this.$onClear, this.$onValueChange, this.$onCancel, this.$onSelect, this.$onTrailingClick, this.$onBlur, this.$onSubmit, this.$onRetry, this.$placeholderBuilder, this.$value, this.$label, this.$count, this.$supportingText, this.$onDismiss, composer, changedFlags, changedFlags1, this.$updateChangedFlags);
        return Unit.INSTANCE;
    }
}
