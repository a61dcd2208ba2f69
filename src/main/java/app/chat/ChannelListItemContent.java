/*
 * Renders one row of a channel list for a given index. It reads the OwnedChannel at that index,
 * derives the row's title and subtitle, and checks whether the channel's id is in the selected-id
 * set. It passes these, with two click handlers, to AppActions.ConversationRow, followed by a
 * divider. Each handler is taken from composer.Q() and replaced by a fresh instance, passed to n0,
 * when any of its tracked input checks returns true or Q returns x2.o_2.a. The captured list,
 * selection, dialog and sheet state is shared with those handlers.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;
import shared.ItemDivider;

public final class ChannelListItemContent implements Function4 {

    /**
     * Indexed directly by the item index, so an index outside its size throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList channels;

    /**
     * Holds a Set read via getValue; whether it contains a channel's id gives that row's selected
     * flag.
     */
    public final x2.c1_2 selectedIds;

    public final boolean editMode;

    public final x2.c1_2 dialogState;

    public final Function1 onChannelClick;

    public final x2.c1_2 sheetState;

    public final ArrayList selectedChannels;

    public final boolean multiSelect;

    public final x2.c1_2 selectionState;

    public final Function1 onSelectionChange;

    public ChannelListItemContent(ArrayList channels, x2.c1_2 selectedIds, boolean editMode, x2.c1_2 dialogState, Function1 onChannelClick, x2.c1_2 sheetState, ArrayList selectedChannels, boolean multiSelect, x2.c1_2 selectionState, Function1 onSelectionChange) {
        this.channels = channels;
        this.selectedIds = selectedIds;
        this.editMode = editMode;
        this.dialogState = dialogState;
        this.onChannelClick = onChannelClick;
        this.sheetState = sheetState;
        this.selectedChannels = selectedChannels;
        this.multiSelect = multiSelect;
        this.selectionState = selectionState;
        this.onSelectionChange = onSelectionChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        v1.c_2 itemScope = (v1.c_2) obj;
        int index = ((Number) obj2).intValue();
        x2.s_2 composer = (x2.s_2) obj3;
        int changed = ((Number) obj4).intValue();
        // dirty flags for the item scope and the index parameters
        if ((changed & 6) == 0) {
            changed |= composer.g(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.e(index) ? 32 : 16;
        }
        int dirty = changed;
        // The mask 147 is bits 1, 2, 16 and 128; the second argument is false only when bits 2, 16
        // and 128 are set and bit 1 is clear, for example a dirty value of 146, while 18 gives
        // true. When T returns false, the row is skipped and W is called instead.
        if (composer.T(dirty & 1, (dirty & 147) != 146)) {
            OwnedChannel channel = (OwnedChannel) this.channels.get(index);
            composer.c0(1638078208);
            String name = channel.name;
            String title = channel.description;
            // isBlank also treats whitespace-only descriptions as blank, so they get the fallback
            // title too.
            if (StringsKt.isBlank(title)) {
                title = "Channel";
            }
            Long count = null;
            // Zero or negative counts leave count null and give an empty subtitle; for example,
            // 1500 goes through formatCount while 0 yields "".
            if (channel.subscriberCount > 0) {
                count = Long.valueOf(channel.subscriberCount);
            }
            String subtitle = count != null ? AppActions.formatCount(count.longValue()) : null;
            if (subtitle == null) {
                subtitle = "";
            }
            String details = channel.avatarUrl;
            String channelName = channel.name;
            x2.d3_2 selectedState = this.selectedIds;
            boolean contains = ((Set) selectedState.getValue()).contains(channel.id);
            boolean selectedChanged = composer.g(selectedState);
            boolean editMode = this.editMode;
            boolean modeChanged = selectedChanged | composer.h(editMode);
            x2.c1_2 dialogState = this.dialogState;
            boolean dialogChanged = modeChanged | composer.g(dialogState);
            Function1 onChannelClick = this.onChannelClick;
            boolean clickChanged = dialogChanged | composer.g(onChannelClick);
            x2.c1_2 sheetState = this.sheetState;
            boolean sheetChanged = clickChanged | composer.g(sheetState);
            ArrayList selectedChannels = this.selectedChannels;
            boolean listChanged = sheetChanged | composer.i(selectedChannels) | composer.g(channel);
            // The click handler also tracks multiSelect, selectionState and onSelectionChange,
            // because only SelectionChangeAction captures them.
            boolean clickInputsChanged = listChanged | composer.h(this.multiSelect) | composer.g(this.selectionState) | composer.g(this.onSelectionChange);
            Object remembered = composer.Q();
            if (clickInputsChanged || remembered == x2.o_2.a) {
                Object selectionAction = new SelectionChangeAction(channel, this.multiSelect, this.onSelectionChange, this.selectedIds, editMode, selectedChannels, onChannelClick, dialogState, sheetState, this.selectionState);
                composer.n0(selectionAction);
                remembered = selectionAction;
            }
            Function0 clickAction = (Function0) remembered;
            // The menu handler's checks are a separate pass, not built from the flags above, so a
            // change only to the selection callback does not rebuild the ConfirmSheetAction.
            boolean menuModeChanged = composer.h(editMode) | composer.g(dialogState);
            boolean menuInputsChanged = menuModeChanged | composer.g(onChannelClick) | composer.g(sheetState) | composer.i(selectedChannels) | composer.g(selectedState) | composer.g(channel);
            Object rememberedMenu = composer.Q();
            if (menuInputsChanged || rememberedMenu == x2.o_2.a) {
                Object menuAction = new ConfirmSheetAction(channel, editMode, selectedChannels, onChannelClick, dialogState, sheetState, this.selectedIds, 0);
                composer.n0(menuAction);
                rememberedMenu = menuAction;
            }
            // Passes the title with its fallback, the formatted subtitle, the avatar URL, the
            // selection flag and both handlers; the remaining arguments are constants.
            AppActions.ConversationRow(name, title, subtitle, details, channelName, false, 0, false, 0L, contains, false, null, null, clickAction, (Function0) rememberedMenu, null, composer, 196608, 0, 162752);
            ItemDivider.Divider(l3.o_2.a, 6, composer, false);
            composer.q(false);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
