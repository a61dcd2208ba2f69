/*
 * Packs two kinds of composable call into one two-argument function. With the first constructor,
 * selectors 0 to 4 all call ChatMessageUtils.ChatThreadScreen with a captured callback, two
 * strings, a long and three function values. The second constructor fixes selector 5, whose branch
 * calls TextSelectionHelpers.TextSelectionHandle instead. $insets, $menuBounds and $pos are
 * declared loosely so each constructor can store its own types there. The casts in invoke rely on
 * the selector matching the constructor used.
 */
package app.chat;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;

public final class ListItemLambda implements Function2 {
    public final int $r8$classId;
    public final long $content;
    public final Function1 $enabled;
    public final int $exit;
    public final int $hits;
    public final Object $insets;
    public final Object $menuBounds;
    public final Function1 $onCumulativeScroll;
    public final Function $pos;
    public final Function0 $useInputFeedback;

    /**
     * i becomes the base flags in $exit, i2 is kept in $hits and passed through unchanged, and i3
     * is the selector.
     */
    public ListItemLambda(Function0 function0, String str, String str2, long j, Function1 function1, Function1 function12, Function1 function13, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.$useInputFeedback = function0;
        this.$insets = str;
        this.$menuBounds = str2;
        this.$content = j;
        this.$enabled = function1;
        this.$onCumulativeScroll = function12;
        this.$pos = function13;
        this.$exit = i;
        this.$hits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            // Branches 0 through 4 run identical code.
            case 0:
                Function0 function0 = this.$useInputFeedback;
                String str = (String) this.$insets;
                String str2 = (String) this.$menuBounds;
                Function1 function1 = (Function1) this.$pos;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // $exit gets bit 0 set before conversion, so 8 becomes 9. $hits goes through
                // untouched as the last argument.
                ChatMessageUtils.ChatThreadScreen(function0, str, str2, this.$content, this.$enabled, this.$onCumulativeScroll, function1, composer, ComposeUtils.updateChangedFlags(this.$exit | 1), this.$hits);
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = this.$useInputFeedback;
                String str3 = (String) this.$insets;
                String str4 = (String) this.$menuBounds;
                Function1 function12 = (Function1) this.$pos;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                ChatMessageUtils.ChatThreadScreen(function02, str3, str4, this.$content, this.$enabled, this.$onCumulativeScroll, function12, composer2, ComposeUtils.updateChangedFlags(this.$exit | 1), this.$hits);
                return Unit.INSTANCE;
            case 2:
                Function0 function03 = this.$useInputFeedback;
                String str5 = (String) this.$insets;
                String str6 = (String) this.$menuBounds;
                Function1 function13 = (Function1) this.$pos;
                x2.s_2 composer3 = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                ChatMessageUtils.ChatThreadScreen(function03, str5, str6, this.$content, this.$enabled, this.$onCumulativeScroll, function13, composer3, ComposeUtils.updateChangedFlags(this.$exit | 1), this.$hits);
                return Unit.INSTANCE;
            case 3:
                Function0 function04 = this.$useInputFeedback;
                String str7 = (String) this.$insets;
                String str8 = (String) this.$menuBounds;
                Function1 function14 = (Function1) this.$pos;
                x2.s_2 composer4 = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                ChatMessageUtils.ChatThreadScreen(function04, str7, str8, this.$content, this.$enabled, this.$onCumulativeScroll, function14, composer4, ComposeUtils.updateChangedFlags(this.$exit | 1), this.$hits);
                return Unit.INSTANCE;
            case 4:
                Function0 function05 = this.$useInputFeedback;
                String str9 = (String) this.$insets;
                String str10 = (String) this.$menuBounds;
                Function1 function15 = (Function1) this.$pos;
                x2.s_2 composer5 = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                ChatMessageUtils.ChatThreadScreen(function05, str9, str10, this.$content, this.$enabled, this.$onCumulativeScroll, function15, composer5, ComposeUtils.updateChangedFlags(this.$exit | 1), this.$hits);
                return Unit.INSTANCE;
            // Reached by selector 5 and above. A first-constructor instance given an i3 of 5 or
            // more would arrive here with Strings in $insets and $menuBounds. The Granularity cast
            // would then throw ClassCastException, unless the value is null.
            default:
                // In this variant $insets holds the Granularity, $menuBounds the TabAlignment and
                // $pos a Function2. $exit is a plain int argument, and $hits holds the flags.
                Granularity granularity = (Granularity) this.$insets;
                TabAlignment tabAlignment = (TabAlignment) this.$menuBounds;
                long j = this.$content;
                int i = this.$exit;
                Function2 function2 = (Function2) this.$pos;
                x2.s_2 composer6 = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                // The argument order differs from the field order: $enabled, then
                // $useInputFeedback, then the Function2, then $onCumulativeScroll. $hits gets bit
                // 0 set before conversion.
                TextSelectionHelpers.TextSelectionHandle(granularity, tabAlignment, j, i, this.$enabled, this.$useInputFeedback, function2, this.$onCumulativeScroll, composer6, ComposeUtils.updateChangedFlags(this.$hits | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always selects variant 5, so its values always reach the
     * TextSelectionHandle branch.
     */
    public ListItemLambda(Granularity granularity, TabAlignment tabAlignment, long j, int i, Function1 function1, Function0 function0, Function2 function2, Function1 function12, int i2) {
        this.$r8$classId = 5;
        this.$insets = granularity;
        this.$menuBounds = tabAlignment;
        this.$content = j;
        this.$exit = i;
        this.$enabled = function1;
        this.$useInputFeedback = function0;
        this.$pos = function2;
        this.$onCumulativeScroll = function12;
        this.$hits = i2;
    }
}
