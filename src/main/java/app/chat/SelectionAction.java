/*
 * Click action for one chat message that toggles the message's selection in selection mode, and
 * otherwise opens it by writing its stored bounds and its id into two states.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.geometry.Rect2;
import j3.PendingMap;
import androidx.compose.runtime.MutableState;

public final class SelectionAction implements Function0 {
    public final int kind;
    public final boolean isSelectionMode;
    public final ChatMessage item;
    public final PendingMap options;
    public final MutableState selectedState;
    public final MutableState valueState;
    public final MutableState indexState;

    public SelectionAction(boolean isSelectionMode, ChatMessage item, PendingMap options, MutableState selectedState, MutableState valueState, MutableState indexState, int kind) {
        this.kind = kind;
        this.isSelectionMode = isSelectionMode;
        this.item = item;
        this.options = options;
        this.selectedState = selectedState;
        this.valueState = valueState;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke() {
        // The branches differ only in the selection helper: kind 0 uses toggleSelection and any
        // other kind uses toggleSelection2.
        switch (this.kind) {
            case 0:
                boolean z = this.isSelectionMode;
                MutableState index = this.indexState;
                PendingMap map = this.options;
                MutableState selected = this.selectedState;
                ChatMessage chatMessage = this.item;
                // isSelectionMode is captured when the action is built, so its value at that time
                // decides the branch, not the value at click time.
                if (z) {
                    ChatMessageUtils.toggleSelection(selected, chatMessage);
                } else {
                    // Bounds are looked up in the map by message id. The rect is written to
                    // valueState before the id is written to indexState.
                    Rect2 rect2 = (Rect2) map.get(chatMessage.id);
                    float scale = ChatMessageUtils.bubbleMaxWidth0;
                    this.valueState.setValue(rect2);
                    index.setValue(chatMessage.id);
                }
                return Unit.INSTANCE;
            default:
                boolean z2 = this.isSelectionMode;
                MutableState index2 = this.indexState;
                PendingMap map2 = this.options;
                MutableState selected2 = this.selectedState;
                ChatMessage chatMessage2 = this.item;
                // In this branch, too, the valueState and indexState writes happen only when
                // selection mode is off.
                if (z2) {
                    ChatMessageUtils.toggleSelection2(selected2, chatMessage2);
                } else {
                    Rect2 rect22 = (Rect2) map2.get(chatMessage2.id);
                    float scale2 = ChatMessageUtils.bubbleMaxWidth0;
                    this.valueState.setValue(rect22);
                    index2.setValue(chatMessage2.id);
                }
                return Unit.INSTANCE;
        }
    }
}
