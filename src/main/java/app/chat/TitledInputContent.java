/*
 * Function2 that re-invokes ListDefaults.TitledInput with the captured icon, hint, enabled and
 * read-only flags and both callbacks, plus the Composer it is given. Its changed flags come from
 * $flags1 with the low bit forced on, and $flags2 is passed through unchanged as the last
 * argument.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class TitledInputContent implements Function2 {
    public final Function0 $onAction;
    public final int $flags1;
    public final int $flags2;
    public final String $hint;
    /**
     * Holds an ImageVector, passed to TitledInput as its first argument.
     */
    public final ImageVector $text;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final Function1 $onValueChange;

    public TitledInputContent(ImageVector $text, String $hint, boolean $enabled, boolean $readOnly, Function1 $onValueChange, Function0 $onAction, int $flags1, int $flags2) {
        this.$text = $text;
        this.$hint = $hint;
        this.$enabled = $enabled;
        this.$readOnly = $readOnly;
        this.$onValueChange = $onValueChange;
        this.$onAction = $onAction;
        this.$flags1 = $flags1;
        this.$flags2 = $flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer ui = (Composer) obj;
        ((Number) obj2).intValue();
        // Forces bit 1 before updateChangedFlags: $flags1 of 6 becomes 7, while an odd value such
        // as 5 stays 5.
        int changed = ComposeUtils.updateChangedFlags(this.$flags1 | 1);
        ListDefaults.TitledInput(this.$text, this.$hint, this.$enabled, this.$readOnly, this.$onValueChange, this.$onAction, ui, changed, this.$flags2);
        return Unit.INSTANCE;
    }
}
