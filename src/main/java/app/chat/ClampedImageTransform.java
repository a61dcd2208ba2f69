/*
 * Holds an immutable pair of a zoom factor and a long pan value, with value equality, hashing and
 * a readable string, so two transforms built from the same numbers compare and hash alike.
 */
package app.chat;

public final class ClampedImageTransform {
	public final long pan;
	public final float zoom;

	/**
	 * Takes zoom before pan, the reverse of the field declaration order.
	 */
	public ClampedImageTransform(float zoom, long pan) {
		this.pan = pan;
		this.zoom = zoom;
	}

	@Override
	public boolean equals(Object that) {
		if (this != that) {
			if (that instanceof ClampedImageTransform) {
				ClampedImageTransform other = (ClampedImageTransform)that;
				boolean matches;
				if (r3.b_2.c(this.pan, other.pan) && Float.compare(this.zoom, other.zoom) == 0) {
					matches = true;
				} else {
					matches = false;
				}
				return matches;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		long v = this.pan;
		int code = (int)(v ^ v >>> 32) * 31;
		return code + Float.hashCode(this.zoom);
	}

	@Override
	public String toString() {
		return "ClampedImageTransform(pan=" + r3.b_2.j(this.pan) + ", zoom=" + this.zoom + ")";
	}
}
