/*
 * Sets the confirmation state to a ChannelConfirmAction for the held post. Kind 0 asks to pin when
 * the post has no pinnedAt and to unpin otherwise; any other kind asks to delete for all.
 */
package app.chat;

import app.emoji.Post;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import x2.c1_2;

public final class PinOrDeleteAction implements Function0 {
    public final int kind;
    public final Post post;
    public final c1_2 actionState;

    public PinOrDeleteAction(Post post, c1_2 channelConfirmActionState, int kind) {
        this.kind = kind;
        this.post = post;
        this.actionState = channelConfirmActionState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // A null pinnedAt chooses PIN, and any non-null value chooses UNPIN.
                ChannelConfirmAction action = new ChannelConfirmAction(
                        post.pinnedAt == null ? ChannelConfirmType.PIN : ChannelConfirmType.UNPIN,
                        post
                );
                actionState.setValue(action);
                return Unit.INSTANCE;
            }

            default: {
                // Every kind other than 0 lands here, so an unexpected kind still produces a
                // delete-for-all request.
                ChannelConfirmAction action = new ChannelConfirmAction(ChannelConfirmType.DELETE_FOR_ALL, post);
                actionState.setValue(action);
                return Unit.INSTANCE;
            }
        }

    }


}
