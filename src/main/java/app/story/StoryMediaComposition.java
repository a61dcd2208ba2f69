/*
 * Immutable value holding a media item's scale, rotation, x and y offsets and aspect ratio.
 * Equality and hashing cover all five floats. aspectRatio has no getter and is read through its
 * public field.
 */
package app.story;

import app.hash.HashUtils;

public final class StoryMediaComposition {
   public final float scale;
   public final float rotation;
   public final float offsetX;
   public final float offsetY;
   public final float aspectRatio;

   public StoryMediaComposition(float scale, float rotation, float offsetX, float offsetY, float aspectRatio) {
      this.scale = scale;
      this.rotation = rotation;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.aspectRatio = aspectRatio;
   }

   public final float getOffsetX() {
      return this.offsetX;
   }

   public final float getOffsetY() {
      return this.offsetY;
   }

   public final float getRotation() {
      return this.rotation;
   }

   public final float getScale() {
      return this.scale;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoryMediaComposition)) {
         return false;
      } else {
         StoryMediaComposition composition = (StoryMediaComposition) other;
         // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
         // which keeps equals consistent with Float.hashCode.
         if (Float.compare(this.scale, composition.scale) != 0) {
            return false;
         } else if (Float.compare(this.rotation, composition.rotation) != 0) {
            return false;
         } else if (Float.compare(this.offsetX, composition.offsetX) != 0) {
            return false;
         } else if (Float.compare(this.offsetY, composition.offsetY) != 0) {
            return false;
         } else {
            return Float.compare(this.aspectRatio, composition.aspectRatio) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The scale hash is multiplied by 31 first. combineHash is then called with each following
      // float, the running value and 31. aspectRatio's hash is added last with no multiplier.
      int result = Float.hashCode(this.scale) * 31;
      int withRotation = HashUtils.combineHash(this.rotation, result, 31);
      int withOffsetX = HashUtils.combineHash(this.offsetX, withRotation, 31);
      int withOffsetY = HashUtils.combineHash(this.offsetY, withOffsetX, 31);
      return Float.hashCode(this.aspectRatio) + withOffsetY;
   }

   @Override
   public final String toString() {
      return "StoryMediaComposition(scale=" + this.scale + ", rotation=" + this.rotation + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ", aspectRatio=" + this.aspectRatio + ')';
   }
}
