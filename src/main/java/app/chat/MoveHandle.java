/*
 * An immutable pair of a gesture id and a target boundary that compares, hashes and prints by
 * value.
 */
package app.chat;

public final class MoveHandle implements EmptyMarker {
    public final long gestureId;
    public final int targetBoundary;

    public MoveHandle(long gestureId, int targetBoundary) {
        this.gestureId = gestureId;
        this.targetBoundary = targetBoundary;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoveHandle)) {
            return false;
        }
        MoveHandle moveHandle = (MoveHandle) other;
        if (this.gestureId != moveHandle.gestureId) {
            return false;
        }
        return this.targetBoundary == moveHandle.targetBoundary;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal handles get equal hashes.
        // For example, gestureId 1 and targetBoundary 2 give 1 * 31 + 2 = 33.
        return (Long.hashCode(this.gestureId) * 31) + Integer.hashCode(this.targetBoundary);
    }

    @Override
    public final String toString() {
        return "MoveHandle(gestureId=" + this.gestureId + ", targetBoundary=" + this.targetBoundary + ')';
    }
}
