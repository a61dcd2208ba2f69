/*
 * Relays WebRTC camera-switch results to a CallManager3, recording which way the new camera faces
 * and asking the owner to refresh its mirroring.
 */
package app.call;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchCallback implements CameraVideoCapturer.CameraSwitchHandler {

    public final CallManager3 owner;

    public CameraSwitchCallback(CallManager3 conferenceCall) {
        this.owner = conferenceCall;
    }

    @Override // org.webrtc.CameraVideoCapturer.CameraSwitchHandler
    public final void onCameraSwitchDone(boolean isFront) {
        // Facing is stored before updateMirror runs.
        this.owner.frontFacing = isFront;
        this.owner.updateMirror();
    }

    @Override // org.webrtc.CameraVideoCapturer.CameraSwitchHandler
    public final void onCameraSwitchError(String errorDescription) {
    }
}
