// Stand-in: transport-runtime's EventStore interface under the look-alike name events.EventStoreCounter.
package events;

public interface EventStoreCounter {
}
