/*
 * Immutable pair of start and end times in milliseconds with value equality over both fields.
 */
package app.story;

import g7.StringBuilders;

public final class TrimRange {
    public final long startMs;
    public final long endMs;

    public TrimRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimRange)) {
            return false;
        }
        TrimRange trimRange = (TrimRange) obj;
        return this.startMs == trimRange.startMs && this.endMs == trimRange.endMs;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as 31 * hash(startMs) + hash(endMs); for startMs 0 and
        // endMs 1 that is 0 + 1 = 1, so equal ranges always give equal hashes.
        return Long.hashCode(this.endMs) + (Long.hashCode(this.startMs) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.newBuilder(this.startMs, "StoryVideoTrimRange(startMs=", ", endMs=");
        return android.support.v4.media.session.a_2.k(this.endMs, ")", sb);
    }
}
