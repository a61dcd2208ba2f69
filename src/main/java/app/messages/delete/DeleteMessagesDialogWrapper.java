/*
 * Holds the arguments for one DialogsKt.tickCrossSwitch call and replays them against the composer
 * given to invoke, then returns Unit.
 */
package app.messages.delete;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l3.r_2;

import x2.s_2;

public final class DeleteMessagesDialogWrapper implements Function2 {
   public final boolean checked;
   public final Function1 onCheckedChange;
   public final r_2 modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final int value;
   public final int properties;

   public DeleteMessagesDialogWrapper(boolean checked, Function1 onCheckedChange, r_2 modifier, boolean enabled, boolean readOnly, int value, int properties) {
      this.checked = checked;
      this.onCheckedChange = onCheckedChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.value = value;
      this.properties = properties;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      s_2 composer = (s_2) composerArg;
      ((Integer) changedArg).getClass();
      // changedArg is only null-checked through getClass. The flags come from value with its
      // lowest bit forced on before G is applied: value 4 becomes 5, and value 5 stays 5.
      int flags = x2.j_2.G(this.value | 1);
      DialogsKt.tickCrossSwitch(this.checked, this.onCheckedChange, this.modifier, this.enabled, this.readOnly, composer, flags, this.properties);
      return Unit.INSTANCE;
   }
}
