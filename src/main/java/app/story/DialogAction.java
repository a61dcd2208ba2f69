/*
 * A no-argument callback for two actions over captured MutableState holders. Kind 0 passes the
 * selected set, the flag, three states and the media item's uri to
 * ComposeFormHelper.handleSharedUri. Any other kind selects or deselects a saved message row,
 * depending on the flag. The ids field holds a Set for kind 0 but a fourth MutableState for the
 * row action, so each constructor and branch must agree on its type.
 */
package app.story;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.ImageUtils2;
import app.chat.AttachmentMediaItem;
import app.chat.SavedMessageRow;
import androidx.compose.runtime.MutableState;

public final class DialogAction implements Function0 {
    public final int kind;
    public final Object source;
    public final Object ids;
    public final boolean flag;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    /**
     * Fixes kind 0 and stores the selection set in ids, where case 0 casts it to Set.
     */
    public DialogAction(AttachmentMediaItem item, Set channelId, boolean messageId, MutableState mutable, MutableState videoEnded, MutableState composed) {
        this.kind = 0;
        this.source = item;
        this.ids = channelId;
        this.flag = messageId;
        this.firstState = mutable;
        this.secondState = videoEnded;
        this.thirdState = composed;
    }

    /**
     * Fixes kind 1. Here ids holds the onDismiss MutableState, not a set; the default branch casts
     * it back to MutableState.
     */
    public DialogAction(boolean flag, SavedMessageRow row, MutableState mutable, MutableState sticker, MutableState onClear, MutableState onDismiss) {
        this.kind = 1;
        this.flag = flag;
        this.source = row;
        this.firstState = mutable;
        this.secondState = sticker;
        this.thirdState = onClear;
        this.ids = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                Set selected = (Set)this.ids;
                AttachmentMediaItem item = (AttachmentMediaItem)this.source;
                // Makes the same handleSharedUri call as SharedUriHandler.invoke, reading the uri
                // from the media item at the moment of the call.
                ComposeFormHelper.handleSharedUri(selected, this.flag, this.firstState, this.secondState, this.thirdState, item.uri);
                return Unit.INSTANCE;
            }
            default: {
                SavedMessageRow row = (SavedMessageRow)this.source;
                boolean selecting = this.flag;
                // When the flag is true, selectRow uses the first and second states. When it is
                // false, deselectRow uses the first state, the third state and the state stored in
                // ids.
                if(selecting) {
                    ImageUtils2.selectRow(this.firstState, this.secondState, row);
                }
                else {
                    ImageUtils2.deselectRow(this.firstState, this.thirdState, ((MutableState)this.ids), row);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
