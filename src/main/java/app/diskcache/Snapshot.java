/*
 * Represents one open read of a cache entry, counted in the entry's lockCount; close releases that
 * count under the cache lock.
 */
package app.diskcache;

import java.io.Closeable;

public final class Snapshot implements Closeable {
    public boolean closed;
    public final DiskCache cache;
    public final Entry entry;

    public Snapshot(DiskCache cache, Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void close() {
        // The flag keeps a repeated close from decrementing the count twice.
        if (!this.closed) {
            this.closed = true;

            DiskCache cache = this.cache;
            synchronized (cache) {
                Entry entry = this.entry;
                int count = entry.lockCount - 1;
                entry.lockCount = count;

                // A zombie entry is removed once its last reader is closed.
                if (count == 0 && entry.zombie) {
                    cache.removeEntry(entry);
                }
            }
        }
    }
}
