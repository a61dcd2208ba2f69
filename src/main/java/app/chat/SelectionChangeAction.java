/*
 * Runs a selection update when invoked. If the set held in $playbackState is non-empty, it passes
 * its captured list, callbacks and states to PaymentUtils.updateSelection. If the set is empty, it
 * may instead reset the selection and report the item's id through $notifyPath.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import j3.PendingMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionChangeAction implements Function0 {
    public final ArrayList $items;
    public final OwnedChannel $itemState;
    public final boolean $localNodeBounds;
    public final boolean $modifyAst;
    public final Function1 $notifyPath;
    public final Function1 $onSelect;
    public final x2.c1_2 $playbackState;
    public final x2.c1_2 $queryState;
    public final x2.c1_2 $velocity;
    public final x2.c1_2 $viewportX;

    public SelectionChangeAction(OwnedChannel channelItem, boolean z, Function1 function1, x2.c1_2 mutableState, boolean z2, ArrayList arrayList, Function1 function12, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.c1_2 mutableState4) {
        this.$itemState = channelItem;
        this.$modifyAst = z;
        this.$notifyPath = function1;
        this.$playbackState = mutableState;
        this.$viewportX = mutableState2;
        this.$items = arrayList;
        this.$onSelect = function12;
        this.$queryState = mutableState3;
        this.$velocity = mutableState4;
        this.$localNodeBounds = z2;
    }

    @Override
    public final Object invoke() {
        PendingMap pendingMap = PaymentUtils.pendingMap;
        // The state's value is cast to Set, so a value of another type throws ClassCastException.
        boolean isEmpty = ((Collection) ((Set) this.$playbackState.getValue())).isEmpty();
        OwnedChannel channelItem = this.$itemState;
        x2.c1_2 mutableState = this.$viewportX;
        // The reset path needs $modifyAst false and a true $velocity value: false with true resets
        // and notifies, while a true $modifyAst with an empty set does nothing. A null $velocity
        // value reached on that path would throw on unboxing.
        if (!isEmpty) {
            PaymentUtils.updateSelection(this.$localNodeBounds, this.$items, this.$onSelect, mutableState, this.$queryState, this.$playbackState, channelItem);
        } else if (!this.$modifyAst && ((Boolean) this.$velocity.getValue()).booleanValue()) {
            PaymentUtils.resetSelection(this.$onSelect, mutableState);
            this.$notifyPath.invoke(channelItem.id);
        }
        return Unit.INSTANCE;
    }
}
