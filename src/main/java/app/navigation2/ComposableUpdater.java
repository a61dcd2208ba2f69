/*
 * A restart lambda that calls one of three composables again with the arguments captured when it
 * was built. Each constructor fixes kind and fills the shared first, second, action and flag slots
 * in its own order. The casts in invoke therefore depend on which constructor was used: kind 0
 * calls ContentScaffold, kind 1 calls IconItem, and kind 2 calls animatedDialog.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.ListDefaults;
import app.messages.delete.DialogsKt;

public final class ComposableUpdater implements Function2 {
    public final int kind;
    public final Function0 action;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final int changed;
    public final int defaults;

    /**
     * Kind 0: first holds a second callback and second holds a modifier.
     */
    public ComposableUpdater(Function0 action, Function0 first, boolean flag, f3.s_2 second, int changed, int defaults) {
        kind = 0;
        this.action = action;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 2: first holds the dialog anchor and second holds its modifier.
     */
    public ComposableUpdater(r3.c_2 first, boolean flag, Function0 action, f3.s_2 second, int changed, int defaults) {
        kind = 2;
        this.first = first;
        this.flag = flag;
        this.action = action;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1: first is the icon and second is the label text.
     */
    public ComposableUpdater(androidx.compose.ui.graphics.vector.ImageVector first, String second, Function0 action, boolean flag, int changed, int defaults) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.action = action;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /** Re-invokes the composable with the stored arguments. */
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 1: {
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) first;
                String label = (String) second;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the lowest bit before x2.j_2.G is applied; for example 4
                // becomes 5 and 5 stays 5.
                int flags = x2.j_2.G(changed | 1);
                ListDefaults.IconItem(icon, label, action, flag, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                r3.c_2 anchor = (r3.c_2) first;
                f3.s_2 modifier = (f3.s_2) second;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = x2.j_2.G(changed | 1);
                DialogsKt.animatedDialog(anchor, flag, action, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
            default: {
                // The default branch covers kind 0: action goes first and the Function0 held in
                // first goes second, as the first constructor arranged them.
                Function0 secondAction = (Function0) first;
                f3.s_2 modifier = (f3.s_2) second;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = x2.j_2.G(changed | 1);
                NavGraphKt.ContentScaffold(action, secondAction, flag, modifier, composer, flags, defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
