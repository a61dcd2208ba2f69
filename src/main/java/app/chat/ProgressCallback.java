/*
 * Turns a pointer offset into a progress value from 0 to 1 and passes it, boxed as a Float, to
 * onProgress. kind 0 and every other kind compute it the same way.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ProgressCallback implements Function1 {
   public final int kind;
   public final Function1 onProgress;
   public final androidx.compose.ui.input.pointer.PointerInputScope target;

   public ProgressCallback(Function1 onProgress, androidx.compose.ui.input.pointer.PointerInputScope target, int kind) {
      this.kind = kind;
      this.onProgress = onProgress;
      this.target = target;
   }

   @Override
   public final Object invoke(Object offsetArg) {
      int kind = this.kind;
      r3.b_2 offset = (r3.b_2)offsetArg;
      Function1 onProgress = this.onProgress;
      switch (kind) {
         // y is the low 32 bits of offset.a read as float bits. Height is the low 32 bits of
         // PointerNodes.n0(target) read as an int and raised to at least 1, so a zero height never
         // divides by zero. Example: with height 200, y 50 gives 0.75, y -10 gives 1.05 clamped to
         // 1, and y 300 gives -0.5 clamped to 0.
         case 0: {
            // 1 - y / height, clamped to [0, 1]
            Float progress = RangesKt.coerceIn(1.0F - Float.intBitsToFloat((int)(offset.a & 0xffffffffL)) / RangesKt.coerceAtLeast((int)(f4.PointerNodes.n0(this.target) & 0xffffffffL), 1), 0.0F, 1.0F);
            onProgress.invoke(progress);
            return Unit.INSTANCE;
         }
         default: {
            Float progress = RangesKt.coerceIn(1.0F - Float.intBitsToFloat((int)(offset.a & 0xffffffffL)) / RangesKt.coerceAtLeast((int)(f4.PointerNodes.n0(this.target) & 0xffffffffL), 1), 0.0F, 1.0F);
            onProgress.invoke(progress);
            return Unit.INSTANCE;
         }
      }
   }
}
