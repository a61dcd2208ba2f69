/*
 * Back or click handler that reads and updates shared visibility and selection states, and that in
 * one mode instead builds an ItemContent from values held in those states. The kind decides both
 * the logic and the types stored in the states.
 */
package app.chat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.lazy.ItemContent;
import androidx.compose.runtime.MutableState;

public final class StateAction2 implements Function0 {
    public final int kind;
    public final Function0 onAction;
    public final MutableState visibleState;
    public final MutableState selectedState;

    public StateAction2(Function0 onAction, MutableState visibleState, MutableState selectedState, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
    }

    /**
     * This constructor fixes kind at 3, which goes to the default branch. That branch reads a
     * Function4 from visibleState, a Function1 from selectedState, and a Number from onAction.
     */
    public StateAction2(MutableState visibleState, MutableState selectedState, Function0 onAction) {
        this.kind = 3;
        this.visibleState = visibleState;
        this.selectedState = selectedState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        ChannelSettingsScreen screen;
        switch (this.kind) {
            // While visible, the first press hides the content and clears the selection to null;
            // onAction runs only when it is already hidden.
            case 0:
                MutableState visible = this.visibleState;
                if (((Boolean) visible.getValue()).booleanValue()) {
                    visible.setValue(Boolean.FALSE);
                    this.selectedState.setValue(null);
                } else {
                    this.onAction.invoke();
                }
                return Unit.INSTANCE;
            // Ignored while visible. Otherwise the screen moves on by ordinal: 0 runs onAction and
            // then shows MessageMenu, 1 shows MessageMenu, 2 shows ChannelDetails, and any other
            // ordinal throws NoWhenBranchMatchedException.
            case 1:
                MutableState visible2 = this.visibleState;
                if (((Boolean) visible2.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                MutableState selected = this.selectedState;
                int ordinal = ((ChannelSettingsScreen) selected.getValue()).ordinal();
                if (ordinal == 0) {
                    this.onAction.invoke();
                    screen = ChannelSettingsScreen.MessageMenu;
                } else if (ordinal == 1) {
                    screen = ChannelSettingsScreen.MessageMenu;
                } else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    screen = ChannelSettingsScreen.ChannelDetails;
                }
                selected.setValue(screen);
                return Unit.INSTANCE;
            // Same as kind 0, except the selection is reset to an empty string rather than null.
            case 2:
                MutableState visible3 = this.visibleState;
                if (((Boolean) visible3.getValue()).booleanValue()) {
                    visible3.setValue(Boolean.FALSE);
                    this.selectedState.setValue("");
                } else {
                    this.onAction.invoke();
                }
                return Unit.INSTANCE;
            default:
                // Returns a new ItemContent instead of Unit; the value from onAction is converted
                // with intValue.
                return new ItemContent((Function4) this.visibleState.getValue(), (Function1) this.selectedState.getValue(), ((Number) this.onAction.invoke()).intValue());
        }
    }
}
