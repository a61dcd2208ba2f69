package app.call;

import android.media.projection.MediaProjection;

public final class MediaProjectionStopCallback extends MediaProjection.Callback {

    public final ConferenceCall owner;

    public MediaProjectionStopCallback(ConferenceCall conferenceCall) {
        this.owner = conferenceCall;
    }

    /**
     * Forwards each projection stop to the owner's onScreenShareStopped handler.
     */
    @Override // android.media.projection.MediaProjection.Callback
    public final void onStop() {
        this.owner.onScreenShareStopped.invoke();
    }
}
