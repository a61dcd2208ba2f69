/*
 * Captures the arguments of one of three composable calls in shared generic fields, so the call
 * can be replayed later with a composer. Each constructor sets its own variant and decides which
 * argument lands in which field. Invoke then casts the fields back to the types that variant's
 * constructor stored. Variant 0 replays CallListenerAction.SelectableText, variant 1 replays
 * ListDefaults.SettingsRow and variant 2 replays PickerComposables.OptionPicker. The second invoke
 * argument is never read.
 */
package app.ui2;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.ListDefaults;
import app.chat.PickerComposables;
import app.composable.ComposableLambda;
import app.layout.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

public final class CallStateSnapshot implements Function2 {
    public final int variant;
    public final CharSequence label;
    /**
     * The meaning of these slots depends on the variant. In variant 0 they hold a modifier and a
     * text style, in variant 1 a subtitle and an icon, and in variant 2 an icon and the option
     * list.
     */
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * action is a Function1 in variants 0 and 2 and a Function0 click handler in variant 1.
     * content is the second callback, the trailing composable lambda or the option renderer, in
     * that order of variants.
     */
    public final Function action;
    public final boolean flag;
    public final Function content;
    /**
     * In variants 1 and 2 these ints are the changed flags and defaults mask of the replayed call.
     * In variant 0 they are two plain int arguments forwarded to SelectableText in their own
     * argument positions.
     */
    public final int changedFlags;
    public final int extraFlags;

    public CallStateSnapshot(String title, String subtitle, ImageVector icon, Function0 onClick, boolean enabled, ComposableLambda trailing, int changed, int defaults) {
        this.variant = 1;
        this.label = title;
        this.secondArg = subtitle;
        this.thirdArg = icon;
        this.action = onClick;
        this.flag = enabled;
        this.content = trailing;
        this.changedFlags = changed;
        this.extraFlags = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    AnnotatedString text = (AnnotatedString) this.label;
                    Modifier2 modifier = (Modifier2) this.secondArg;
                    TextStyle style = (TextStyle) this.thirdArg;
                    Function1 firstCallback = (Function1) this.action;
                    Function1 secondCallback = (Function1) this.content;
                    Composer composer = (Composer) o;
                    // Unlike the other branches, variant 0 does not merge any stored int into
                    // changed. Its changed value comes from 1 alone, and both stored ints travel
                    // as ordinary arguments.
                    int changed = ComposeUtils.updateChangedFlags(1);
                    CallListenerAction.SelectableText(text, modifier, style, this.flag, this.changedFlags, this.extraFlags, firstCallback, secondCallback, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String title = (String) this.label;
                    String subtitle = (String) this.secondArg;
                    ImageVector icon = (ImageVector) this.thirdArg;
                    Function0 onClick = (Function0) this.action;
                    ComposableLambda trailing = (ComposableLambda) this.content;
                    Composer composer = (Composer) o;
                    // The lowest bit is set on the stored changed flags before updating them, and
                    // the defaults mask is passed through unchanged.
                    int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                    ListDefaults.SettingsRow(title, subtitle, icon, onClick, this.flag, trailing, composer, changed, this.extraFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = (String) this.label;
                    ImageVector icon = (ImageVector) this.secondArg;
                    List options = (List) this.thirdArg;
                    Function1 onSelect = (Function1) this.action;
                    Function2 optionContent = (Function2) this.content;
                    Composer composer = (Composer) o;
                    int changed = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                    PickerComposables.OptionPicker(title, icon, options, this.flag, onSelect, optionContent, composer, changed, this.extraFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Here the title, icon and options fill the first three slots, the enabled flag goes to flag,
     * the selection callback goes to action and the option renderer goes to content.
     */
    public CallStateSnapshot(String title, ImageVector icon, List options, boolean enabled, Function1 onSelect, Function2 optionContent, int changed, int defaults) {
        this.variant = 2;
        this.label = title;
        this.secondArg = icon;
        this.thirdArg = options;
        this.flag = enabled;
        this.action = onSelect;
        this.content = optionContent;
        this.changedFlags = changed;
        this.extraFlags = defaults;
    }

    /**
     * Maps the text, modifier and style into the three generic slots and keeps both ints as given
     * for forwarding. The last parameter is not stored.
     */
    public CallStateSnapshot(AnnotatedString text, Modifier2 modifier, TextStyle style, boolean flag, int firstValue, int secondValue, Function1 firstCallback, Function1 secondCallback, int unused) {
        this.variant = 0;
        this.label = text;
        this.secondArg = modifier;
        this.thirdArg = style;
        this.flag = flag;
        this.changedFlags = firstValue;
        this.extraFlags = secondValue;
        this.action = firstCallback;
        this.content = secondCallback;
    }
}
