// Stand-in: org.webrtc.SdpObserver (the served WebRTC builds carry Android-only native code). Java, so that
// Kotlin implementations may declare the description nullable or not, as with the real interface.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);
    void onSetSuccess();
    void onCreateFailure(String error);
    void onSetFailure(String error);
}
