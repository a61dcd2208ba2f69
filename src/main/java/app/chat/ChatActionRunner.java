/*
 * A no-argument callback that picks one of four behaviors by kind, casting payload, source and
 * target to the types that branch expects. Kind 0 either runs a commit action or passes a time 300
 * ms ahead to a lock and clears a preview state. Kind 1 clears the preview, may run a callback,
 * then sets a tab state to video. Kind 2 reports visibility and, when flag is set, clears text and
 * calls a focus helper. Any other kind builds a sticker post map and adds it to the channel's
 * posts collection. The stored objects must match the kind, or the casts in invoke throw
 * ClassCastException.
 */
package app.chat;

import android.os.SystemClock;

import app.channel3.ChannelViewModel;
import app.channel3.ReactionUtilsKt;
import app.channel3.SuccessListener;
import app.emoji.AnimatedSticker;
import app.emoji.Post;

import java.util.Map;

import kotlin.Function;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import x2.c1_2;
import x2.j1_2;

public final class ChatActionRunner implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object payload;

    public final Object target;
    public final Object source;

    /**
     * General constructor: the caller supplies kind, so the three objects must fit the casts in
     * that branch. For kind 0 that means a Function0 payload, a j1_2 source and a c1_2 target.
     */
    public ChatActionRunner(boolean flag, Function payload, Object source, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
        this.source = source;
        this.target = target;
    }


    /**
     * Fixes kind 1. The preview state goes into target and the audio state into source, matching
     * the casts in case 1.
     */
    public ChatActionRunner(boolean flag, Function0 onWaveformLoaded, c1_2 mediaPreviewState, c1_2 audioState) {
        this.flag = flag;
        this.kind = 1;
        this.payload = onWaveformLoaded;
        this.target = mediaPreviewState;
        this.source = audioState;
    }

    /**
     * Fixes kind 3, which falls to the default branch. Payload is the sticker, source is the view
     * model and target is the post passed to putReplyFields.
     */
    public ChatActionRunner(AnimatedSticker animatedSticker, boolean flag, ChannelViewModel channelViewModel, Post post) {
        this.flag = flag;
        this.kind = 3;
        this.payload = animatedSticker;
        this.source = channelViewModel;
        this.target = post;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function0 commitAction = (Function0) payload;
                j1_2 toggleLock = (j1_2) source;
                c1_2 mediaPreviewState = (c1_2) target;
                if (flag) {
                    commitAction.invoke();
                } else {
                    // The time passed on is the current uptime plus 300 ms, e.g. uptime 10000
                    // gives 10300. The preview is cleared only on this path, not when the commit
                    // action runs.
                    toggleLock.h(SystemClock.uptimeMillis() + 300L);
                    mediaPreviewState.setValue(null);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                Function0 onWaveformLoaded = (Function0) payload;
                c1_2 mediaPreviewState = (c1_2) target;
                c1_2 audioState = (c1_2) source;
                mediaPreviewState.setValue(null);
                // The callback runs only when flag is false. The preview is cleared before it and
                // the tab is set to Video after it, whatever the flag.
                if (!flag) {
                    onWaveformLoaded.invoke();
                }
                audioState.setValue(MediaTab.Video);
                return Unit.INSTANCE;
            }

            case 2: {
                Function1 onVisibilityChanged = (Function1) payload;
                Function1 onSendLongPress = (Function1) source;
                q3.l focusManager = (q3.l) target;
                boolean z = flag;
                // Visibility receives the negated flag, so flag true reports false. Only then is
                // the text reset with an empty string and the focus helper called.
                onVisibilityChanged.invoke(!z);
                if (z) {
                    onSendLongPress.invoke("");
                    q3.l.a(focusManager);
                }
                return Unit.INSTANCE;
            }

            default:
                // Posts the sticker as a new admin message
                int i = 5;
                Pair type = TuplesKt.to("type", "sticker");
                Pair text = TuplesKt.to("text", "");
                Pair imageUrl = TuplesKt.to("imageUrl", null);
                Pair videoUrl = TuplesKt.to("videoUrl", null);
                Pair fileUrl = TuplesKt.to("fileUrl", null);
                Pair fileName = TuplesKt.to("fileName", null);
                Pair fileMimeType = TuplesKt.to("fileMimeType", null);
                // A sticker post sends null for every file field and zero for size and views. Its
                // content comes from the four sticker fields taken from the payload.
                Pair fileSize = TuplesKt.to("fileSizeBytes", 0L);
                Pair stickerPackId = TuplesKt.to("stickerPackId", ((AnimatedSticker) payload).packId);
                Pair stickerId = TuplesKt.to("stickerId", ((AnimatedSticker) payload).id);
                Pair stickerEmoji = TuplesKt.to("stickerEmoji", ((AnimatedSticker) payload).emoji);
                Pair stickerAssetPath = TuplesKt.to("stickerAssetPath", ((AnimatedSticker) payload).assetPath);
                Pair views = TuplesKt.to("views", 0L);
                // createdAt is device wall-clock milliseconds, so posts from devices with skewed
                // clocks carry skewed times.
                Pair createdAt = TuplesKt.to("createdAt", System.currentTimeMillis());
                Pair authorRole = TuplesKt.to("authorRole", "admin");
                Pair silent = TuplesKt.to("silent", flag);

                // The map must stay mutable because putReplyFields receives it before it is
                // stored.
                Map params = MapsKt.mutableMapOf(
                        type, text, imageUrl, videoUrl, fileUrl, fileName, fileMimeType, fileSize, stickerPackId, stickerId, stickerEmoji, stickerAssetPath, views, createdAt, authorRole, silent
                );


                // Reply fields are merged before add, so the stored post includes them. The
                // NotificationBuilders listener runs only once the add succeeds, with the same
                // sticker and silent flag.
                ReactionUtilsKt.putReplyFields(
                        params, (Post) target
                );
                ((ChannelViewModel) source).postsCollection().add(params).addOnSuccessListener(new SuccessListener(i, new NotificationBuilders((ChannelViewModel) source, (AnimatedSticker) payload, flag, 4)));
                return Unit.INSTANCE;
        }

    }
}
