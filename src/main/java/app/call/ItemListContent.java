/*
 * Renders one row of a lazy list, chosen by index from a list captured at construction: an invitee
 * chip with the invitee's name, a calendar event card, or an invitee card, depending on the
 * variant. Each branch first merges the caller's change flags with fresh checks of the item scope
 * and index. It then lets shouldExecute decide between emitting content inside a replaceable group
 * and skipping to the group end. The list is read by index on every call, so the index must be
 * within bounds and each element must have the type its branch casts to.
 */
package app.call;

import java.util.ArrayList;
import java.util.List;

import app.common.Dimens;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.chat.ContinuationRunner;
import app.chat.EconomicCalendarEvent;
import graphics.Color2;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import layout.Arrangement2;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.SizeModifiers;
import lazy.LazyItemScope;
import material.TextComponents;
import node.NodeConstants;
import node.NodeFactory;
import text.TextNamesKt;
import ui.Alignment;
import ui.ModifierChain;
import ui.ModifierCompanion;
import ui.Modifier2;

public final class ItemListContent implements Function4 {
    // 0 and 2 render invitees, 1 renders calendar events
    public final int $variant;
    /**
     * The default variant casts this to ArrayList before reading, so any other List type fails
     * there with ClassCastException.
     */
    public final List $items;

    public ItemListContent(int variant, List items) {
        $variant = variant;
        $items = items;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        switch ($variant) {
            case 0:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
                    int intValue = ((Number) indexObject).intValue();
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    int dirty;
                    // If bits 2 and 4 are both zero, the caller gave no verdict on the scope, so
                    // composer.changed supplies 4 when it changed or 2 when it did not.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 16 and 32 play the same role for the index: 32 when composer.changed
                    // reports a new index, 16 when it is the same.
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(intValue) ? 32 : 16;
                    }
                    // Masking with 147 keeps bits 1, 2, 16 and 128. Only a result of exactly 146,
                    // as with an unchanged scope (2), an unchanged index (16), bit 128 from the
                    // caller and bit 1 clear, makes shouldExecute receive false.
                    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                        ConferenceInvitee conferenceInvitee = (ConferenceInvitee) $items.get(intValue);
                        composer.startReplaceableGroup(1479817362);
                        Modifier2 itemModifier = SizeModifiers.sized(ModifierCompanion.Companion, 92);
                        // The column node is emitted by hand: start the node, create it from the
                        // constructor factory while inserting or reuse the existing one otherwise,
                        // then write measure policy, local map, key hash and modifier before
                        // adding the children.
                        ColumnMeasurePolicy columnPolicyStart = ColumnKt.columnPolicy(Arrangement2.Top, Alignment.Start, composer, 48);
                        int hashCode = Long.hashCode(composer.compositeKeyHash);
                        CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
                        Modifier2 modifierMaterialize = ModifierChain.materialize(itemModifier, composer);
                        NodeFactory constructor = NodeConstants.Constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.set(columnPolicyStart, NodeConstants.SetMeasurePolicy, composer);
                        ComposeUtils.set(currentCompositionLocalMap, NodeConstants.SetLocalMap, composer);
                        ComposeUtils.setInt(composer, hashCode, NodeConstants.SetCompositeKeyHash);
                        ComposeUtils.initialize(NodeConstants.SetEmpty, composer);
                        ComposeUtils.set(modifierMaterialize, NodeConstants.SetModifier, composer);
                        // The chip and the name text become the column's children, so they must
                        // sit between startNode and the matching endGroup(true).
                        ConferenceUiKt.ConferenceChip(384, conferenceInvitee.avatarUrl, conferenceInvitee.name, SizeModifiers.size(ModifierCompanion.Companion, 48), composer);
                        TextComponents.text(conferenceInvitee.name, null, Color2.Unspecified, Dimens.sp(11), null, null, null, 0L, TextNamesKt.TextAlignment(3), 0L, 0, false, 2, 0, null, composer, 3456, 3072, 122354);
                        // The first endGroup(true) closes the node opened by startNode and the
                        // second closes the replaceable group, so the two must stay in this order.
                        composer.endGroup(true);
                        composer.endGroup(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
                    int intValue = ((Number) indexObject).intValue();
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(intValue) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                        // Variant 1 casts the element to EconomicCalendarEvent and leaves all
                        // drawing to showEventCard inside its own group.
                        EconomicCalendarEvent event = (EconomicCalendarEvent) $items.get(intValue);
                        composer.startReplaceableGroup(441454833);
                        ContinuationRunner.showEventCard(event, composer, 0);
                        composer.endGroup(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyItemScope lazyItemScope = (LazyItemScope) scopeObject;
                    int intValue = ((Number) indexObject).intValue();
                    Composer composer = (Composer) composerObject;
                    int changed = ((Number) changedObject).intValue();
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 48) == 0) {
                        dirty |= composer.changed(intValue) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                        ConferenceInvitee conferenceInvitee = (ConferenceInvitee) ((ArrayList) $items).get(intValue);
                        composer.startReplaceableGroup(-1277572592);
                        // Each invitee card is given a sizeRange of 112 and 148 on the companion
                        // modifier.
                        ConferenceUiKt.InviteeCard(conferenceInvitee, SizeModifiers.sizeRange(ModifierCompanion.Companion, 112, 148), composer, 48);
                        composer.endGroup(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
