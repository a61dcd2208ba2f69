// Stand-in: org.webrtc.VideoCapturer (the served WebRTC builds carry Android-only native code).
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer);
    void startCapture(int width, int height, int framerate);
    void stopCapture() throws InterruptedException;
    void changeCaptureFormat(int width, int height, int framerate);
    void dispose();
    boolean isScreencast();
}
