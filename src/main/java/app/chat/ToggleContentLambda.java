/*
 * Composable content that renders one toggle row for a posting-channels holder. The row shows the
 * checked state and is enabled only when the action is allowed and neither busy nor locked.
 */
package app.chat;

import app.state2.Composer;
import app.story.PostingChannelsHolder;
import app.story.VideoPickerFunctions;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContentLambda implements Function2 {

    public final PostingChannelsHolder channelsHolder;

    public final boolean checked;

    public final boolean allowed;

    public final boolean busy;

    public final boolean locked;

    public ToggleContentLambda(PostingChannelsHolder channelsHolder, boolean checked, boolean allowed, boolean busy, boolean locked) {
        this.channelsHolder = channelsHolder;
        this.checked = checked;
        this.allowed = allowed;
        this.busy = busy;
        this.locked = locked;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skips the row when composer.shouldExecute rejects it, based on bit 0 of changed and on
        // whether its low two bits differ from 2.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            boolean isAllowed = this.allowed;
            // For the enabled argument, allowed true with busy and locked false gives true;
            // setting either busy or locked makes it false whatever allowed is.
            VideoPickerFunctions.ToggleRow(this.channelsHolder, this.checked, isAllowed && !this.busy && !this.locked, null, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
