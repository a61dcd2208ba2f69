/*
 * Adapts ListDefaults.MediaPreview to the two-argument composable shape. It stores a URI, four
 * long positions, a frame callback and a modifier. On invoke it forwards them with flags derived
 * from widthPx, and passes heightPx as the last argument. The incoming changed value is only
 * checked to be an Integer.
 */
package app.chat;

import android.net.Uri;

import app.modifier.Modifier2;
import app.state2.Composer;
import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaPreviewContent implements Function2 {

    public final Uri uri;

    public final long startPositionMs;

    public final long endPositionMs;

    public final long durationMs;

    public final long bufferedMs;

    public final Function2 onFrame;

    public final Modifier2 playerState;

    public final int widthPx;

    public final int heightPx;

    public MediaPreviewContent(Uri uri, long j, long j2, long j3, long j4, Function2 function2, Modifier2 modifier, int i, int i2) {
        this.uri = uri;
        this.startPositionMs = j;
        this.endPositionMs = j2;
        this.durationMs = j3;
        this.bufferedMs = j4;
        this.onFrame = function2;
        this.playerState = modifier;
        this.widthPx = i;
        this.heightPx = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // widthPx is OR-ed with 1 before updateChangedFlags, so bit 0 is always set. For example,
        // widthPx=6 becomes 7.
        int i = ComposeUtils.updateChangedFlags(widthPx | 1);
        ListDefaults.MediaPreview(uri, startPositionMs, this.endPositionMs, durationMs, bufferedMs, onFrame, playerState, composer, i, heightPx);
        return Unit.INSTANCE;
    }
}
