/*
 * Value object: two instances are equal, and hash alike, exactly when their gesture ids match.
 */
package app.chat;

// Marks the end of the gesture with the given id.
public final class GestureEnd implements EmptyMarker {
    public final long gestureId;

    public GestureEnd(long gestureId) {
        this.gestureId = gestureId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GestureEnd)) {
            return false;
        }
        // Any object that is not a GestureEnd, null included, is unequal.
        return this.gestureId == ((GestureEnd) obj).gestureId;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, because both use only gestureId.
        return Long.hashCode(this.gestureId);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a_2.j(this.gestureId, "End(gestureId=", ")");
    }
}
