/*
 * Puts one of two close actions behind Closeable: closing the wrapped Snapshot, or clearing
 * whatever object is attached.
 */
package app.diskcache;

import java.io.Closeable;

import app.io.DebugFlags;

// Kind 0 closes a snapshot; kind 1 detaches from a buffer.
public final class CloseableHandle implements Closeable {
    public Closeable closeable;
    public final int kind;

    public CloseableHandle() {
        this.kind = 1;
    }

    public CloseableHandle(Snapshot snapshot) {
        this.kind = 0;
        this.closeable = snapshot;
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                ((Snapshot) this.closeable).close();
                return;
            default:
                // The no-arg form starts with closeable null, so its close throws until a caller
                // assigns the field, and throws again after one close clears it.
                if (((DebugFlags) this.closeable) != null) {
                    this.closeable = null;
                    return;
                } else {
                    throw new IllegalStateException("not attached to a buffer");
                }
        }
    }
}
