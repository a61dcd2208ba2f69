/*
 * Holds five public boolean flags describing which attachment media are accessible. Each flag is
 * set once in the constructor and never changed. equals and hashCode both use all five fields, so
 * two instances built with the same flags compare equal and hash alike, and toString prints every
 * flag by name.
 */
package app.chat;

public final class AttachmentMediaAccess {
    public final boolean images;
    public final boolean videos;
    public final boolean fullImages;
    public final boolean fullVideos;
    public final boolean selectedOnly;

    public AttachmentMediaAccess(boolean images, boolean videos, boolean fullImages, boolean fullVideos, boolean selectedOnly) {
        this.images = images;
        this.videos = videos;
        this.fullImages = fullImages;
        this.fullVideos = fullVideos;
        this.selectedOnly = selectedOnly;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this != other) {
            // Identity returns true at once. Otherwise the other object must be an
            // AttachmentMediaAccess whose five flags all match, so null or any other type gives
            // false.
            return (other instanceof AttachmentMediaAccess) && this.images == ((AttachmentMediaAccess) other).images && this.videos == ((AttachmentMediaAccess) other).videos && this.fullImages == ((AttachmentMediaAccess) other).fullImages && this.fullVideos == ((AttachmentMediaAccess) other).fullVideos && this.selectedOnly == ((AttachmentMediaAccess) other).selectedOnly;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from the hash of images times 31 and folds videos, fullImages and fullVideos
        // through g7.p1_2.d, with 31 at each step. The hash of selectedOnly is added last.
        return Boolean.hashCode(this.selectedOnly) + g7.p1_2.d(g7.p1_2.d(g7.p1_2.d(Boolean.hashCode(this.images) * 31, 31, this.videos), 31, this.fullImages), 31, this.fullVideos);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("AttachmentMediaAccess(images=");
        sb.append(this.images);
        sb.append(", videos=");
        sb.append(this.videos);
        sb.append(", fullImages=");
        sb.append(this.fullImages);
        sb.append(", fullVideos=");
        sb.append(this.fullVideos);
        sb.append(", selectedOnly=");
        sb.append(this.selectedOnly);
        sb.append(")");
        return sb.toString();
    }
}
