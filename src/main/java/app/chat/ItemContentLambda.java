/*
 * Wraps one of two item-rendering calls as a two-argument function, chosen by the kind each
 * constructor sets. Kind 0 passes an ItemDetails and two Function0 actions to
 * SharedComposables.ItemCard. Kind 1 passes a String and two Function2 actions to
 * AppActions.ItemRow. payload, firstAction and secondAction are stored under wide types and cast
 * back in invoke, so each constructor's values only fit its own branch.
 */
package app.chat;

import items.Item;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import records.ItemDetails;

public final class ItemContentLambda implements Function2 {
    public final int kind;
    public final Item item;
    public final int index;
    public final Object payload;
    public final int count;
    public final Function firstAction;
    public final Function secondAction;

    /**
     * Sets kind 1, which matches the String and Function2 casts in the default branch.
     */
    public ItemContentLambda(Item item, int index, String payload, int count, Function2 firstAction,
            Function2 secondAction, int flags) {
        kind = 1;
        this.item = item;
        this.index = index;
        this.payload = payload;
        this.count = count;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    ItemDetails details = (ItemDetails) this.payload;
                    Function0 first = (Function0) this.firstAction;
                    Function0 second = (Function0) this.secondAction;
                    x2.s_2 composer = (x2.s_2) obj;
                    ((Integer) obj2).getClass();
                    int changedFlags = x2.j_2.G(7);
                    SharedComposables.ItemCard(item, details, this.index, count, first, second, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) this.payload;
                    Function2 first = (Function2) this.firstAction;
                    Function2 second = (Function2) this.secondAction;
                    x2.s_2 composer = (x2.s_2) obj;
                    ((Integer) obj2).getClass();
                    int changedFlags = x2.j_2.G(196615);
                    // ItemRow takes index before text, whereas ItemCard takes details before
                    // index.
                    AppActions.ItemRow(item, this.index, text, count, first, second, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind 0, which matches the ItemDetails and Function0 casts in case 0.
     */
    public ItemContentLambda(Item item, ItemDetails payload, int index, int count, Function0 firstAction,
            Function0 secondAction, int flags) {
        kind = 0;
        this.item = item;
        this.payload = payload;
        this.index = index;
        this.count = count;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
