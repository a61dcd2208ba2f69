// Stand-in: org.webrtc.DataChannel (the served WebRTC builds carry Android-only native code). A channel opens
// when its connection connects; a message sent reaches the channel of the same label on the connection it is
// linked with in this process (PeerConnection), on the signalling thread; with none it goes nowhere.
package org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);
        void onStateChange();
        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final int id;
    private volatile State state = State.CONNECTING;
    private volatile Observer observer;

    DataChannel(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public String label() { return label; }
    public int id() { return id; }
    public State state() { return state; }
    public long bufferedAmount() { return 0; }
    public void registerObserver(Observer observer) { this.observer = observer; }
    public void unregisterObserver() { this.observer = null; }

    /** The channel of the same label on the linked connection in this process; null while there is none. */
    volatile DataChannel remote;

    public boolean send(Buffer buffer) {
        if (state != State.OPEN) return false;
        DataChannel r = remote;
        if (r != null) {
            java.nio.ByteBuffer copy = java.nio.ByteBuffer.allocate(buffer.data.remaining()).put(buffer.data.duplicate());
            copy.flip();
            PeerConnection.SIGNALING.execute(() -> { Observer o = r.observer; if (r.state == State.OPEN && o != null) o.onMessage(new Buffer(copy, buffer.binary)); });
        }
        return true;
    }

    public void close() { setState(State.CLOSED); }
    public void dispose() { observer = null; state = State.CLOSED; }

    void setState(State next) {
        if (state == next) return;
        state = next;
        Observer o = observer;
        if (o != null) o.onStateChange();
    }
}
