/*
 * A two-argument function that forwards a list and two callbacks to one of two AppActions
 * functions, chosen by type. Type 0 calls ItemListSection, and any other value calls
 * ItemListPanel.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListSectionContent implements Function2 {
    public final int type;
    public final List items;
    public final Function0 onDismiss;
    public final Function0 onAction;

    public ListSectionContent(List obj, Function0 obj2, Function0 obj3, int listSection, int i) {
        this.type = i;
        this.items = obj;
        this.onDismiss = obj2;
        this.onAction = obj3;
    }

    @Override
    public final Object invoke(Object composer, Object seed) {
        // Computed once before the switch, so both branches pass the same x2.j_2.G(1) value.
        int g = x2.j_2.G(1);

        switch (type) {
            case 0:
                x2.s_2 rememberText = (x2.s_2) composer;
                ((Number) seed).intValue();
                AppActions.ItemListSection((List) items, (Function0) onDismiss, (Function0) onAction, rememberText, g);
                return Unit.INSTANCE;
            default:
                x2.s_2 text = (x2.s_2) composer;
                ((Number) seed).intValue();
                // Reached for every type other than 0, with the same arguments as ItemListSection.
                AppActions.ItemListPanel((List) items, (Function0) onDismiss, (Function0) onAction, text, g);
                return Unit.INSTANCE;
        }
    }
}
