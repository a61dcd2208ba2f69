// Stand-in: org.webrtc.CapturerObserver (the served WebRTC builds carry Android-only native code).
package org.webrtc;

public interface CapturerObserver {
    default void onCapturerStarted(boolean success) {}
    default void onCapturerStopped() {}
}
