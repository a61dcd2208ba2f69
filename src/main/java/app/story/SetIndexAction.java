/*
 * Writes a fixed int, captured at construction, into an x2.i1_2 holder through h on each invoke,
 * so repeated calls write the same value.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetIndexAction implements Function0 {
    public final int $value;
    public final x2.i1_2 $view;

    public SetIndexAction(int value, x2.i1_2 view) {
        this.$value = value;
        this.$view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$view.h(this.$value);
        return Unit.INSTANCE;
    }
}
