/*
 * Decides whether a single-pointer drag is a horizontal swipe. Deltas add up until one axis passes
 * the threshold: a vertical lead cancels the gesture, while a horizontal lead returns the excess
 * beyond the threshold. After that, each raw x delta is returned. Once a second pointer is seen,
 * every later call returns null.
 */
package app.story;

public final class SwipeGestureTracker {
   public final float threshold;
   public boolean committed;
   public boolean consumed;
   public boolean cancelled;
   public float totalX;
   public float totalY;

   public SwipeGestureTracker(float threshold) {
      this.threshold = threshold;
   }

   public final Float trackDelta(float dragAmount, float deltaY, int pointerCount) {
      if (pointerCount > 1) {
         this.committed = true;
      }

      if (!this.committed && !this.cancelled && pointerCount == 1) {
         // non-finite deltas or an invalid threshold cancel the gesture
         if (Math.abs(dragAmount) <= Float.MAX_VALUE && Math.abs(deltaY) <= Float.MAX_VALUE) {
            float threshold = this.threshold;
            if (Math.abs(threshold) <= Float.MAX_VALUE && !(threshold < 0.0F)) {
               if (this.consumed) {
                  return dragAmount;
               }

               this.totalX += dragAmount;
               this.totalY += deltaY;
               // Ties go to vertical: equal totals above the threshold cancel.
               if (Math.abs(this.totalY) > threshold && Math.abs(this.totalY) >= Math.abs(this.totalX)) {
                  this.cancelled = true;
                  return null;
               }

               if (Math.abs(this.totalX) > threshold && Math.abs(this.totalX) > Math.abs(this.totalY)) {
                  this.consumed = true;
                  float totalX = this.totalX;
                  // Example: with threshold 10 and totals x = 15, y = 3, this returns 15 - 1 * 10
                  // = 5. With x = -15 it returns -5.
                  return totalX - Math.signum(totalX) * threshold;
               }

               return null;
            }
         }

         this.cancelled = true;
      }

      return null;
   }
}
