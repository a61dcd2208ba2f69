/*
 * Immutable value holding three access flags, images, videos and limited, compared and hashed
 * field by field, so two instances with the same flags are interchangeable in equality checks or
 * as map keys.
 */
package app.story;

import util.HashUtils;

public final class CameraGalleryAccess {
    public final boolean videos;
    public final boolean images;
    public final boolean limited;

    public CameraGalleryAccess(boolean images, boolean videos, boolean limited) {
        this.images = images;
        this.videos = videos;
        this.limited = limited;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraGalleryAccess)) {
            return false;
        }
        CameraGalleryAccess cameraGalleryAccess = (CameraGalleryAccess) other;
        if (images != cameraGalleryAccess.images) {
            return false;
        }
        if (videos != cameraGalleryAccess.videos) {
            return false;
        }
        return limited == cameraGalleryAccess.limited;
    }

    @Override
    public final int hashCode() {
        // The hash is built from all three flags and nothing else, so instances that are equal
        // under equals always hash alike; Boolean.hashCode yields 1231 for true and 1237 for
        // false.
        int hash = HashUtils.appendHash(Boolean.hashCode(images) * 31, 31, videos);
        return Boolean.hashCode(limited) + hash;
    }

    @Override
    public final String toString() {
        return "StoryCameraGalleryAccess(images=" + images + ", videos=" + videos + ", limited=" + limited + ")";
    }
}
