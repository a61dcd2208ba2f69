// Stand-in: org.webrtc.VideoSink (the served WebRTC builds carry Android-only native code). No frames flow.
package org.webrtc;

public interface VideoSink {
    default void onFrame(Object frame) {}
}
