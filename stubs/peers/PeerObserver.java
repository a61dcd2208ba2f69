// Stand-in: transport-runtime's TransportContext under the look-alike name peers.PeerObserver: the backend's name and the
// priority as PriorityMapping numbers it.
package peers;

public final class PeerObserver {
    public final String backendName;
    public final int priority;

    public PeerObserver(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
