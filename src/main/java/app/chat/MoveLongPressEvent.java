/*
 * An immutable event that pairs a gestureId with a targetBoundary and gives value equality over
 * both fields.
 */
package app.chat;

public final class MoveLongPressEvent implements EmptyMarker {

    public final long gestureId;

    public final int targetBoundary;

    public MoveLongPressEvent(long j, int i) {
        this.gestureId = j;
        this.targetBoundary = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveLongPressEvent)) {
            return false;
        }
        MoveLongPressEvent other = (MoveLongPressEvent) obj;
        // gestureId is compared first. Both fields must match for the events to be equal.
        if (this.gestureId != other.gestureId) {
            return false;
        }
        return targetBoundary == other.targetBoundary;
    }

    @Override
    public final int hashCode() {
        // Mixes the two fields with a multiplier of 31. For example, gestureId=1 and
        // targetBoundary=2 give 1*31+2=33.
        int i = Long.hashCode(gestureId) * 31;
        return Integer.hashCode(targetBoundary) + i;
    }

    @Override
    public final String toString() {
        return "MoveLongPress(gestureId=" + this.gestureId + ", targetBoundary=" + targetBoundary + ")";
    }
}
