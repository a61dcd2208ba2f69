/*
 * A one-argument callback that ignores its argument. It passes the captured selection set, the
 * flag, three states and the media item's uri to ComposeFormHelper.handleSharedUri, then returns
 * Unit. It makes the same call as DialogAction kind 0, but in the Function1 shape.
 */
package app.story;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.chat.AttachmentMediaItem;
import androidx.compose.runtime.MutableState;

public final class SharedUriHandler implements Function1 {
    public final AttachmentMediaItem source;
    public final Set ids;
    public final boolean flag;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public SharedUriHandler(AttachmentMediaItem item, Set channelId, boolean messageId, MutableState mutable, MutableState videoEnded, MutableState composed) {
        this.source = item;
        this.ids = channelId;
        this.flag = messageId;
        this.firstState = mutable;
        this.secondState = videoEnded;
        this.thirdState = composed;
    }

    @Override
    public final Object invoke(Object object) {
        // The incoming argument is never read; only the captured fields decide what is handled.
        AttachmentMediaItem mediaItem = this.source;
        ComposeFormHelper.handleSharedUri(this.ids, this.flag, this.firstState, this.secondState, this.thirdState, mediaItem.uri);
        return Unit.INSTANCE;
    }
}
