/*
 * Holds the arguments for one call to ChatUtils2.R1 and repeats that call each time it is invoked
 * with a composer, so the item, colors, callbacks, count, modifier, selection and flags can be
 * handed around as a two-argument function and run again later. The flags sent on come from the
 * stored fields, not from the second invoke argument.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionItemContent implements Function2 {
   public final AttachmentMediaItem item;
   public final boolean enabled;
   public final long color;
   public final Function1 onChange;
   public final Function1 onValueChange;
   public final Integer count;
   public final Function0 onClick;
   public final l3.r_2 modifier;
   public final boolean selected;
   public final int changedFlags;
   public final int defaultFlags;

   public ActionItemContent(AttachmentMediaItem item, boolean enabled, long color, Function1 onChange, Function1 onValueChange, Integer count, Function0 onClick, l3.r_2 modifier, boolean selected, int changedFlags, int defaultFlags) {
      this.item = item;
      this.enabled = enabled;
      this.color = color;
      this.onChange = onChange;
      this.onValueChange = onValueChange;
      this.count = count;
      this.onClick = onClick;
      this.modifier = modifier;
      this.selected = selected;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      x2.s_2 composer = (x2.s_2)composerObject;
      ((Number)changedObject).intValue();
      // Only changedFlags gets bit 1 forced on before x2.j_2.G, so a stored 6 becomes 7;
      // defaultFlags go to R1 unchanged.
      int changed = x2.j_2.G(this.changedFlags | 1);
      ChatUtils2.R1(this.item, this.enabled, this.color, this.onChange, this.onValueChange, this.count, this.onClick, this.modifier, this.selected, composer, changed, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
