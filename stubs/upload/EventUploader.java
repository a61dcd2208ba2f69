// Stand-in: transport-runtime's Uploader under the look-alike name upload.EventUploader, with the two fields its steps
// read: the event store and the clock.
package upload;

import events.EventStoreCounter;

import time.TimeSource;

public final class EventUploader {
    public final EventStoreCounter eventStore;
    public final TimeSource clock;

    public EventUploader(EventStoreCounter eventStore, TimeSource clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }
}
