/*
 * Tells a CallManager3 that screen capture ended by running its onScreenShareStopped callback
 * whenever Android's MediaProjection reports that it has stopped.
 */
package app.call;

import android.media.projection.MediaProjection;

public final class MediaProjectionStopCallback extends MediaProjection.Callback {

    public final CallManager3 owner;

    public MediaProjectionStopCallback(CallManager3 conferenceCall) {
        this.owner = conferenceCall;
    }

    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        this.owner.onScreenShareStopped.invoke();
    }
}
