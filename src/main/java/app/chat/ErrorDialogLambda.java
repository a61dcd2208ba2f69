/*
 * Re-invokes ChatHelpers.showPreparationProgress with the captured message, dismiss action and
 * content, using the composer passed as the first argument. The incoming int is unboxed but not
 * used; the flags come from the stored changed value instead.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogLambda implements Function2 {

    public final int variant;

    public final String message;

    public final Function0 onDismiss;

    public final f3.s_2 content;

    public final int changed;

    public ErrorDialogLambda(String message, Function0 onDismiss, f3.s_2 content, int changed, int i) {
        this.variant = i;
        this.message = message;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // OR-ing 1 sets the lowest bit before x2.j_2.G; for example, a stored changed of 6
                // is passed as 7. Both variant branches make the same call.
                int flags = x2.j_2.G(this.changed | 1);
                ChatHelpers.showPreparationProgress(flags, this.content, this.message, this.onDismiss, composer);
                return Unit.INSTANCE;
            default:
                int flags2 = x2.j_2.G(this.changed | 1);
                ChatHelpers.showPreparationProgress(flags2, this.content, this.message, this.onDismiss, composer);
                return Unit.INSTANCE;
        }
    }
}
