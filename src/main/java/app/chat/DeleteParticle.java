/*
 * Holds the immutable numbers for one particle (start point, travel offsets, size scale, delay and
 * color index), with value equality, hashing and a readable string.
 */
package app.chat;

import app.util.HashUtils;

public final class DeleteParticle {
	public final float delay;
	public final int colorIndex;
	public final float travelX;
	public final float travelY;
	public final float sizeScale;
	public final float startX;
	public final float startY;

	/**
	 * Parameters come in start, travel, size, delay, color order, which differs from the field
	 * declaration order.
	 */
	public DeleteParticle(float startX, float startY, float travelX, float travelY, float sizeScale, float delay, int colorIndex) {
		this.startX = startX;
		this.startY = startY;
		this.travelX = travelX;
		this.travelY = travelY;
		this.sizeScale = sizeScale;
		this.delay = delay;
		this.colorIndex = colorIndex;
	}

	@Override
	public boolean equals(Object that) {
		if (this == that) {
			return true;
		}
		if (!(that instanceof DeleteParticle)) {
			return false;
		}
		DeleteParticle other = (DeleteParticle)that;
		// Each float is compared with Float.compare, which treats NaN as equal to NaN and 0.0 as
		// different from -0.0; colorIndex is compared with plain ==.
		if (Float.compare(this.startX, other.startX) != 0) {
			return false;
		}
		if (Float.compare(this.startY, other.startY) != 0) {
			return false;
		}
		if (Float.compare(this.travelX, other.travelX) != 0) {
			return false;
		}
		if (Float.compare(this.travelY, other.travelY) != 0) {
			return false;
		}
		if (Float.compare(this.sizeScale, other.sizeScale) != 0) {
			return false;
		}
		if (Float.compare(this.delay, other.delay) != 0) {
			return false;
		}
		return this.colorIndex == other.colorIndex;
	}

	@Override
	public int hashCode() {
		// The hash starts from Float.hashCode(startX) * 31, passes the running result through
		// HashUtils.combine with 31 for the next five floats in the order equals checks them, and
		// adds colorIndex's hash last.
		int result = Float.hashCode(this.startX) * 31;
		result = HashUtils.combine(this.startY, result, 31);
		result = HashUtils.combine(this.travelX, result, 31);
		result = HashUtils.combine(this.travelY, result, 31);
		result = HashUtils.combine(this.sizeScale, result, 31);
		result = HashUtils.combine(this.delay, result, 31);
		return Integer.hashCode(this.colorIndex) + result;
	}

	@Override
	public String toString() {
		return android.support.v4.media.session.a_2.p(new StringBuilder("DeleteParticle(startX=").append(this.startX)
				.append(", startY=").append(this.startY).append(", travelX=").append(this.travelX).append(", travelY=").append(this.travelY)
				.append(", sizeScale=").append(this.sizeScale).append(", delay=").append(this.delay).append(", colorIndex="), this.colorIndex, ")");
	}
}
