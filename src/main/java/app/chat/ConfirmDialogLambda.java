/*
 * Replays a PaymentUtils.ConfirmDialog call with a captured icon, a long, three strings and a
 * callback when invoked with an x2.s_2 and an Integer, then returns Unit.
 */
package app.chat;

import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogLambda implements Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector $style;
    public final String $supportingContent;
    public final int $updateChangedFlags;
    public final long $wordIndex;
    public final Function0 $words;
    public final String $title;
    public final String $versionInfo;

    public ConfirmDialogLambda(androidx.compose.ui.graphics.vector.ImageVector imageVector, long j, String str, String str2, String str3, Function0 function0, int i) {
        this.$style = imageVector;
        this.$wordIndex = j;
        this.$title = str;
        this.$supportingContent = str2;
        this.$versionInfo = str3;
        this.$words = function0;
        this.$updateChangedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        int i = this.$updateChangedFlags;
        // The Integer above is only unboxed, so a null throws NullPointerException, and its value
        // is otherwise unused. The captured flags get bit 0 set before conversion: 4 becomes 5,
        // and 5 stays 5.
        PaymentUtils.ConfirmDialog(this.$style, this.$wordIndex, this.$title, this.$supportingContent, this.$versionInfo, this.$words, composer, ComposeUtils.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
