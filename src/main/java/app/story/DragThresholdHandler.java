/*
 * Turns a drag amount into a consumed flag. The amount is clamped through
 * VideoPickerFunctions.clamp, and the callback in onDrag runs only when the handler is enabled,
 * not yet handled, and the clamp gives a non-null value.
 */
package app.story;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class DragThresholdHandler implements Function1 {
   public final float min;
   public final float max;
   public final boolean enabled;
   public final boolean handled;
   public final MutableState onDrag;

   public DragThresholdHandler(float min, float max, boolean enabled, boolean handled, MutableState onDrag) {
      this.min = min;
      this.max = max;
      this.enabled = enabled;
      this.handled = handled;
      this.onDrag = onDrag;
   }

   @Override
   public final Object invoke(Object dragAmount) {
      Float clamped = VideoPickerFunctions.clamp((Float) dragAmount, this.min, this.max);
      boolean consumed;
      // onDrag is read at call time, so the callback currently held there runs.
      if (this.enabled && !this.handled && clamped != null) {
         ((Function1) this.onDrag.getValue()).invoke(clamped);
         consumed = true;
      } else {
         consumed = false;
      }

      return consumed;
   }
}
