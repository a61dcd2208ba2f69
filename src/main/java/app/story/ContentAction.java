/*
 * Adapts two composable calls to one Function2: kind 0 renders ComposeFormHelper.FormContent and
 * kind 1 renders AccountDialogsKt.ShowSheet, each with the captured enabled, visible, content and
 * onClick values.
 */
package app.story;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.navigation2.AccountDialogsKt;

public final class ContentAction implements Function2<Object, Object, Object> {

    /**
     * Set only by the constructor used: the Function1 overload gives 0 and the f3.s_2 overload
     * gives 1. invoke treats any value other than 0 as the sheet.
     */
    public final int kind;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Typed as Function so both constructors can store here; invoke casts it back to Function1 or
     * f3.s_2 by kind.
     */
    public final Function content;
    public final int flags;

    public ContentAction(boolean enabled, boolean visible, Function1 content, Function0 onClick, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.onClick = onClick;
        this.flags = flags;
    }

    public ContentAction(Function0 onClick, boolean enabled, boolean visible, f3.s_2 content, int flags) {
        this.kind = 1;
        this.onClick = onClick;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // The incoming int is unboxed but not used; the stored flags, with bit 0 set, go
                // through x2.j_2.G instead.
                int changedFlags = x2.j_2.G(this.flags | 1);
                ComposeFormHelper.FormContent(this.enabled, this.visible, (Function1) this.content, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                int changedFlags2 = x2.j_2.G(this.flags | 1);
                AccountDialogsKt.ShowSheet(this.onClick, this.enabled, this.visible, (f3.s_2) this.content, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
