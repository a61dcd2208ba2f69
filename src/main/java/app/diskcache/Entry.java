/*
 * Tracks one cache key: its two value slots with their clean and dirty file paths, readability,
 * editing and zombie state, and a count of open snapshots. newSnapshot hands out a reader only for
 * a readable, unedited, live entry whose clean files all exist, and Snapshot.close releases the
 * count it takes.
 */
package app.diskcache;

import java.io.IOException;
import java.util.ArrayList;

import app.editor.SyncGroup;
import app.io.ActionLambda;

public final class Entry {
    public boolean readable;
    public boolean zombie;
    public SyncGroup currentEditor;
    public int lockCount;
    public final DiskCache cache;
    public final String key;
    public final long[] lengths;
    public final ArrayList<ActionLambda> cleanFiles;
    public final ArrayList<ActionLambda> dirtyFiles;

    public Entry(DiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList<>(2);
        this.dirtyFiles = new ArrayList<>(2);

        // Each value index gets a clean file "<key>.<index>" and a dirty file "<key>.<index>.tmp".
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        // Length of "<key>." so each pass can cut the builder back to that prefix; key "abc"
        // yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int length = sb.length();

        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(this.cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final Snapshot newSnapshot() {
        // Returns null while the entry is unreadable, while an editor is attached, or once it is a
        // zombie.
        if (!this.readable || this.currentEditor != null || this.zombie) {
            return null;
        }

        ArrayList<ActionLambda> files = this.cleanFiles;
        int size = files.size();
        int i = 0;
        while (i < size) {
            ActionLambda file = files.get(i);
            if (!this.cache.fileSystem.exists(file)) {
                // A clean file is missing, so the entry can no longer be read.
                try {
                    this.cache.removeEntry(this);
                } catch (Exception e) {
                    // The removal does not declare IOException, so it is caught generically.
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                }
                return null;
            }
            i++;
        }

        // Each snapshot holds one count; Snapshot.close decrements it and removes a zombie entry
        // when it reaches zero.
        this.lockCount++;
        return new Snapshot(this.cache, this);
    }
}
