/*
 * Renders one row of a lazy channel list. It takes the item scope, position, composer and change
 * flags, looks up the channel at that position, and works out the row's title, subscriber-count
 * text and selected flag. It then emits a conversation row followed by a divider. The row's click
 * and select actions are remembered across recompositions and rebuilt only when an input they
 * capture reports a change. When the flags show that the scope and index are unchanged and the
 * composer allows it, the whole group is skipped.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import lazy.LazyItemScope;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import x2.c1_2;
import app.channel3.ChannelViewModel;

public final class ChannelListItem implements Function4 {
    public final ArrayList channels;
    public final c1_2 selectedIds;
    public final boolean multiSelect;
    public final c1_2 expanded;
    public final Function1 onChannelClick;
    public final c1_2 focusState;
    public final ArrayList pinnedChannels;
    public final boolean showUnread;
    public final c1_2 lastMessageState;
    public final ChannelViewModel sortOrder;
    public final Function1 onLongClick;

    public ChannelListItem(ArrayList channels, c1_2 selectedIds, boolean multiSelect, c1_2 expanded, Function1 onChannelClick, c1_2 focusState, ArrayList pinnedChannels, boolean showUnread, c1_2 lastMessageState, ChannelViewModel sortOrder, Function1 onLongClick) {
        this.channels = channels;
        this.selectedIds = selectedIds;
        this.multiSelect = multiSelect;
        this.expanded = expanded;
        this.onChannelClick = onChannelClick;
        this.focusState = focusState;
        this.pinnedChannels = pinnedChannels;
        this.showUnread = showUnread;
        this.lastMessageState = lastMessageState;
        this.sortOrder = sortOrder;
        this.onLongClick = onLongClick;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object itemScopeObject, Object indexObject, Object composerObject, Object flagsObject) {
        String formattedCount;
        LazyItemScope itemScope = (LazyItemScope) itemScopeObject;
        int index = ((Number) indexObject).intValue();
        Composer composer = (Composer) composerObject;
        int changedFlags = ((Number) flagsObject).intValue();
        int flags = changedFlags;
        // If the caller supplied no change bits for the item scope (mask 6), the composer is asked
        // directly, and 4 is recorded for changed or 2 for unchanged.
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composer.changed(itemScope) ? 4 : 2);
        }
        // The same check applies to the index in the next bit pair (mask 48), recording 32 for
        // changed or 16 for unchanged.
        if ((changedFlags & 48) == 0) {
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        // The masked value equals 146 only when the scope and index bits both read unchanged (2
        // and 16), bit 128 is set and bit 0 is clear; that combination lets the composer skip.
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            // The index must be below channels.size(); otherwise ArrayList.get throws
            // IndexOutOfBoundsException.
            OwnedChannel channel = (OwnedChannel) this.channels.get(index);
            // This group must be closed by the endGroup at the end of this branch, so the group
            // stack stays balanced.
            composer.startGroup(608816038);
            String username = channel.name;
            String title = channel.description;
            // An empty or whitespace-only description is shown as the fallback title "Channel".
            if (StringsKt.isBlank(title)) {
                title = "Channel";
            }
            Long count = Long.valueOf(channel.subscriberCount);
            String countText = "";
            // A count of zero or less is dropped, so the count text stays empty; it also stays
            // empty when formatCount returns null.
            if (count.longValue() <= 0) {
                count = null;
            }
            if (count != null && (formattedCount = AppActions.formatCount(count.longValue())) != null) {
                countText = formattedCount;
            }
            // The avatar URL goes into the row's description slot, and the channel name is passed
            // twice, as username and as secondary text.
            String description = channel.avatarUrl;
            String secondaryText = channel.name;
            c1_2 selected = this.selectedIds;
            boolean isSelected = ((Set) selected.getValue()).contains(channel.id);
            // The changed calls run in the same order on every composition because the composer
            // compares them slot by slot; reordering or skipping one would misalign later
            // comparisons.
            boolean selectionChanged = composer.changed(selected) | composer.changedBoolean(this.multiSelect);
            c1_2 expandedState = this.expanded;
            boolean expandedChanged = selectionChanged | composer.changed(expandedState);
            Function1 clickHandler = this.onChannelClick;
            boolean handlerChanged = expandedChanged | composer.changed(clickHandler);
            c1_2 focus = this.focusState;
            boolean clickInputsChanged = (handlerChanged | composer.changed(focus)) | composer.changedInstance(this.pinnedChannels) | composer.changed(channel) | composer.changedBoolean(this.showUnread) | composer.changed(this.lastMessageState) | composer.changedInstance(this.sortOrder) | composer.changed(this.onLongClick);
            Object rememberedClick = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty2.EMPTY;
            Object clickAction = rememberedClick;
            // EMPTY marks a slot with nothing remembered yet (first composition), so the click
            // action is built then or whenever any captured input changed.
            if (clickInputsChanged || rememberedClick == empty) {
                clickAction = new ChatSelectionAction(channel, this.showUnread, this.sortOrder, this.onLongClick, this.selectedIds, this.multiSelect, this.pinnedChannels, clickHandler, expandedState, focus, this.lastMessageState);
                composer.updateRememberedValue(clickAction);
            }
            Function0 onClick = (Function0) clickAction;
            // The select action checks fewer inputs than the click action: showUnread,
            // lastMessageState, sortOrder and onLongClick are neither captured nor checked.
            boolean selectFlagsChanged = composer.changedBoolean(this.multiSelect) | composer.changed(expandedState);
            boolean selectInputsChanged = composer.changed(clickHandler) | selectFlagsChanged | composer.changed(focus) | composer.changedInstance(this.pinnedChannels) | composer.changed(selected) | composer.changed(channel);
            Object rememberedSelect = composer.rememberedValue();
            Object selectAction = rememberedSelect;
            if (selectInputsChanged || rememberedSelect == empty) {
                selectAction = new ConfirmSheetAction(channel, this.multiSelect, this.pinnedChannels, clickHandler, expandedState, focus, selected, 1);
                composer.updateRememberedValue(selectAction);
            }
            AppActions.ConversationRow(username, title, countText, description, secondaryText, false, 0, false, 0L, isSelected, false, null, null, onClick, (Function0) selectAction, null, composer, 196608, 0, 162752);
            shared.ItemDivider.Divider(l3.o_2.a, 6, composer, false);
            composer.endGroup(false);
        } else {
            // When skipped, the row's previously emitted content is kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
