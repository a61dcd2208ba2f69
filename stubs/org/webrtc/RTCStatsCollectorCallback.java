// Stand-in: org.webrtc.RTCStatsCollectorCallback (the served WebRTC builds carry Android-only native code).
package org.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
