// Stand-in: org.webrtc.CameraVideoCapturer (the served WebRTC builds carry Android-only native code).
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String errorDescription);
    }

    interface CameraEventsHandler {
    }

    void switchCamera(CameraSwitchHandler handler);
    void switchCamera(CameraSwitchHandler handler, String cameraName);
}
