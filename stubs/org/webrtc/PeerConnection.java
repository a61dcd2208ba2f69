// Stand-in: org.webrtc.PeerConnection (the served WebRTC builds carry Android-only native code). A plain peer:
// offers and answers are session descriptions the app exchanges itself (through Firestore); after the local
// description is set one host ICE candidate is gathered; once both descriptions are set the connection reports
// checking, then connected. A description set in the wrong signalling state fails, as in WebRTC. No media flows.
// Two connections of this process whose descriptions name each other (the sdp's origin) are linked once both are
// connected: each data channel gets its twin on the other side (announced there through onDataChannel).
// Observer callbacks run on one signalling thread, as in WebRTC.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every observer and SDP callback is queued on the one static SIGNALING thread, which all
 * connections of the process share. LIVE keys each open connection by its identity hash, the same
 * number sdp() writes as the origin, and link() uses it to find the connection a remote
 * description names.
 */
public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }
    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        default void onStandardizedIceConnectionChange(IceConnectionState newState) {}
        default void onConnectionChange(PeerConnectionState newState) {}
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}
        default void onRemoveTrack(RtpReceiver receiver) {}
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) { return new Builder(Collections.singletonList(url)); }
        public static Builder builder(List<String> urls) { return new Builder(urls); }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) { this.urls = urls; }
            public Builder setUsername(String username) { this.username = username; return this; }
            public Builder setPassword(String password) { this.password = password; return this; }
            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public boolean enableCpuOveruseDetection = true;

        public RTCConfiguration(List<IceServer> iceServers) { this.iceServers = iceServers; }
    }

    static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-signaling");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger PORTS = new AtomicInteger(50000);
    private static final Map<String, PeerConnection> LIVE = new java.util.concurrent.ConcurrentHashMap<>();

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<DataChannel> channels = new ArrayList<>();
    private volatile SessionDescription localDescription;
    private volatile SessionDescription remoteDescription;
    private volatile SignalingState signalingState = SignalingState.STABLE;
    private volatile IceConnectionState iceState = IceConnectionState.NEW;
    private volatile PeerConnectionState connectionState = PeerConnectionState.NEW;
    private volatile IceGatheringState gatheringState = IceGatheringState.NEW;
    private volatile boolean closed;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
        LIVE.put(String.valueOf(System.identityHashCode(this)), this);
    }

    private static String origin(SessionDescription d) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("o=- (\\S+) ").matcher(d == null ? "" : d.description);
        return m.find() ? m.group(1) : "";
    }

    /** Links this connection's data channels with those of the connection its remote description came from. */
    private void link() {
        PeerConnection other = LIVE.get(origin(remoteDescription));
        if (other == null || other == this || other.connectionState != PeerConnectionState.CONNECTED
            || !origin(other.remoteDescription).equals(String.valueOf(System.identityHashCode(this)))) return;
        twin(this, other);
        twin(other, this);
    }

    private static void twin(PeerConnection from, PeerConnection to) {
        for (DataChannel c : new ArrayList<>(from.channels)) {
            if (c.remote != null) continue;
            DataChannel t = null;
            for (DataChannel d : to.channels) if (d.label().equals(c.label()) && d.remote == null) t = d;
            boolean created = t == null;
            if (created) { t = new DataChannel(c.label(), c.id()); to.channels.add(t); t.setState(DataChannel.State.OPEN); }
            c.remote = t;
            t.remote = c;
            if (created) to.observer.onDataChannel(t);
        }
    }

    private void post(Runnable r) {
        SIGNALING.execute(() -> { if (!closed) r.run(); });
    }

    // The SdpObserver of a call is answered also once the connection is closed (with WebRTC's failure), as in WebRTC.
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (closed) sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        SIGNALING.execute(() -> {
            if (closed) sdpObserver.onCreateFailure("CreateAnswer called when PeerConnection is closed.");
            else if (signalingState != SignalingState.HAVE_REMOTE_OFFER) sdpObserver.onCreateFailure(
                "PeerConnection cannot create an answer in a state other than have-remote-offer or have-local-pranswer.");
            else sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
        });
    }

    private String sdp() {
        // The SDP carries no ICE credentials or DTLS fingerprint and just one payload type per
        // media line, unlike the descriptions WebRTC generates.
        StringBuilder b = new StringBuilder("v=0\r\no=- ").append(System.identityHashCode(this)).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        int mid = 0;
        for (RtpSender s : senders) {
            MediaStreamTrack t = s.track();
            String kind = t == null ? "audio" : t.kind();
            b.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append("audio".equals(kind) ? "111" : "96").append("\r\n")
                .append("a=mid:").append(mid++).append("\r\na=sendrecv\r\n");
        }
        if (!channels.isEmpty()) b.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=mid:").append(mid).append("\r\n");
        return b.toString();
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        SIGNALING.execute(() -> {
            if (wrongState(sdpObserver, "local", description)) return;
            localDescription = description;
            tracksChanged = false;
            setSignaling(description.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gather();
            maybeConnect();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        SIGNALING.execute(() -> {
            if (wrongState(sdpObserver, "remote", description)) return;
            remoteDescription = description;
            setSignaling(description.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            maybeConnect();
        });
    }

    /**
     * As WebRTC (JSEP): an offer is set in stable or after an own offer of that side, an answer only after the
     * other side's offer; otherwise onSetFailure("Failed to set remote answer sdp: Called in wrong state: stable").
     */
    private boolean wrongState(SdpObserver sdpObserver, String side, SessionDescription description) {
        boolean local = side.equals("local");
        boolean offer = description.type == SessionDescription.Type.OFFER;
        SignalingState mine = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        SignalingState theirs = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        // PRANSWER and ROLLBACK pass here as answers and lead to stable. In WebRTC a pranswer
        // leads to have-local-pranswer or have-remote-pranswer, and a rollback undoes the pending
        // offer.
        if (offer ? signalingState == SignalingState.STABLE || signalingState == mine : signalingState == theirs) return false;
        sdpObserver.onSetFailure("Failed to set " + side + " " + description.type.canonicalForm() + " sdp: Called in wrong state: "
            + signalingState.name().toLowerCase(java.util.Locale.ROOT).replace('_', '-'));
        return true;
    }

    private void setSignaling(SignalingState s) {
        if (signalingState == s) return;
        signalingState = s;
        observer.onSignalingChange(s);
        if (s == SignalingState.STABLE) { negotiationNeeded = false; updateNegotiationNeeded(); }
    }

    private volatile boolean tracksChanged;
    private boolean negotiationNeeded;

    /** As WebRTC (unified plan): negotiation is needed once tracks changed since the last local description; told once, in stable. */
    private void updateNegotiationNeeded() {
        if (signalingState != SignalingState.STABLE || !tracksChanged || negotiationNeeded) return;
        negotiationNeeded = true;
        observer.onRenegotiationNeeded();
    }

    private void gather() {
        if (gatheringState != IceGatheringState.NEW) return;
        gatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        // One loopback host candidate, with a port from a process-wide counter, whatever the ICE
        // servers or iceTransportsType. WebRTC gathers from the device's interfaces and the
        // servers, and with RELAY it gives no host candidate.
        String candidate = "candidate:1 1 udp 2122260223 127.0.0.1 " + PORTS.incrementAndGet() + " typ host generation 0";
        observer.onIceCandidate(new IceCandidate("0", 0, candidate));
        // As WebRTC: gathering continually, it never completes.
        if (configuration.continualGatheringPolicy == ContinualGatheringPolicy.GATHER_CONTINUALLY) return;
        gatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    private void maybeConnect() {
        // Connects as soon as both descriptions are set, with no remote candidate needed. WebRTC
        // connects only after connectivity checks on candidates succeed.
        if (localDescription == null || remoteDescription == null || connectionState == PeerConnectionState.CONNECTED) return;
        setIce(IceConnectionState.CHECKING);
        setConnection(PeerConnectionState.CONNECTING);
        observer.onIceConnectionReceivingChange(true);
        setIce(IceConnectionState.CONNECTED);
        setConnection(PeerConnectionState.CONNECTED);
        for (DataChannel c : new ArrayList<>(channels)) c.setState(DataChannel.State.OPEN);
        link();
    }

    private void setIce(IceConnectionState s) {
        iceState = s;
        observer.onIceConnectionChange(s);
        observer.onStandardizedIceConnectionChange(s);
    }

    private void setConnection(PeerConnectionState s) {
        connectionState = s;
        observer.onConnectionChange(s);
    }

    /**
     * As WebRTC: runs on the signalling thread (the caller waits), after the description calls made before it;
     * refused (false, the candidate dropped) when closed or before a remote description is set.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        java.util.concurrent.Callable<Boolean> add = () -> {
            if (closed || remoteDescription == null) return false;
            // Stored only; no candidate is ever used for connecting.
            synchronized (remoteCandidates) { remoteCandidates.add(candidate); }
            return true;
        };
        return onSignalingThread(add);
    }

    /**
     * Nothing is removed from the stored candidates.
     */
    public boolean removeIceCandidates(IceCandidate[] candidates) { return !closed; }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        // Neither a null track nor the stream ids are checked or used here, whereas WebRTC refuses
        // a null track.
        RtpSender sender = new RtpSender(track);
        senders.add(sender);
        tracksChanged = true;
        post(this::updateNegotiationNeeded);
        return sender;
    }

    public RtpSender addTrack(MediaStreamTrack track) { return addTrack(track, Collections.emptyList()); }

    public boolean removeTrack(RtpSender sender) {
        if (!senders.remove(sender)) return false;
        tracksChanged = true;
        post(this::updateNegotiationNeeded);
        return true;
    }

    public List<RtpSender> getSenders() { return new ArrayList<>(senders); }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        // Init fields other than id are ignored, and no renegotiation follows, while WebRTC
        // signals negotiation needed for the first data channel. A channel made after connecting
        // opens at once but gets no twin, because link() runs only from maybeConnect, which
        // returns early once connected.
        DataChannel c = new DataChannel(label, init != null && init.id >= 0 ? init.id : channels.size());
        channels.add(c);
        if (connectionState == PeerConnectionState.CONNECTED) c.setState(DataChannel.State.OPEN);
        return c;
    }

    /** Stats of a connection without media: the selected candidate pair, and inbound audio at level 0. */
    public void getStats(RTCStatsCollectorCallback callback) {
        SIGNALING.execute(() -> {
            long now = System.currentTimeMillis() * 1000;
            Map<String, RTCStats> map = new HashMap<>();
            if (connectionState == PeerConnectionState.CONNECTED) {
                Map<String, Object> pair = new HashMap<>();
                pair.put("state", "succeeded");
                pair.put("nominated", true);
                pair.put("currentRoundTripTime", 0.0);
                pair.put("availableOutgoingBitrate", 0.0);
                map.put("CP1", new RTCStats(now, "candidate-pair", "CP1", pair));
                Map<String, Object> audio = new HashMap<>();
                audio.put("kind", "audio");
                audio.put("mediaType", "audio");
                audio.put("audioLevel", 0.0);
                map.put("IA1", new RTCStats(now, "inbound-rtp", "IA1", audio));
            }
            callback.onStatsDelivered(new RTCStatsReport(now, map));
        });
    }

    public SessionDescription getLocalDescription() { return localDescription; }
    public SessionDescription getRemoteDescription() { return remoteDescription; }
    public SignalingState signalingState() { return signalingState; }
    public IceConnectionState iceConnectionState() { return iceState; }
    public PeerConnectionState connectionState() { return connectionState; }
    public IceGatheringState iceGatheringState() { return gatheringState; }
    /**
     * The configuration is ignored and true returned, and restartIce does nothing.
     */
    public boolean setConfiguration(RTCConfiguration config) { return true; }
    public void restartIce() {}

    /**
     * As WebRTC: runs on the signalling thread (the caller waits) and tells the observer that ICE, the connection
     * and signalling are closed; nothing is reported after it.
     */
    public void close() {
        onSignalingThread(() -> {
            if (closed) return null;
            for (DataChannel c : channels) c.setState(DataChannel.State.CLOSED);
            setIce(IceConnectionState.CLOSED);
            setConnection(PeerConnectionState.CLOSED);
            setSignaling(SignalingState.CLOSED);
            closed = true;
            LIVE.remove(String.valueOf(System.identityHashCode(this)));
            return null;
        });
    }

    /** Runs [work] on the signalling thread, the caller waiting for it (at once when already there). */
    private static <T> T onSignalingThread(java.util.concurrent.Callable<T> work) {
        try {
            return Thread.currentThread().getName().equals("webrtc-signaling") ? work.call() : SIGNALING.submit(work).get();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Only closes. WebRTC's dispose also frees the native connection and disposes its senders,
     * receivers and streams.
     */
    public void dispose() { close(); }
}
