/*
 * Wraps one call to ChatMessageUtils.showFileMessage as a two-argument Compose lambda. It passes
 * the stored message, text, DeliveryStatus, enabled flag and click callback together with the
 * composer it is invoked with.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
   public final int mode;
   public final boolean enabled;
   public final Function0 onClick;
   public final DeliveryStatus shape;
   public final ChatMessage state;
   public final String text;

   public ContentWrapper(ChatMessage state, String text, DeliveryStatus shape, boolean enabled, Function0 onClick, int changedFlags, int mode) {
      this.mode = mode;
      this.state = state;
      this.text = text;
      this.shape = shape;
      this.enabled = enabled;
      this.onClick = onClick;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // Both branches make the same call, so every mode value gives identical output. In each, the
      // incoming changed Integer is replaced by the value from x2.j_2.G(1).
      switch(this.mode) {
      case 0: {
         x2.s_2 composer = (x2.s_2)composerArg;
         ((Integer)changedArg).getClass();
         int changed = x2.j_2.G(1);
         ChatMessageUtils.showFileMessage(this.state, this.text, this.shape, this.enabled, this.onClick, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         x2.s_2 composer = (x2.s_2)composerArg;
         ((Integer)changedArg).getClass();
         int changed = x2.j_2.G(1);
         ChatMessageUtils.showFileMessage(this.state, this.text, this.shape, this.enabled, this.onClick, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
