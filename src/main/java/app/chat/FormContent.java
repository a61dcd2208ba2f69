/*
 * Repeats one ImageUtils2.FormScreen call with the values captured at construction, each time it
 * is invoked with a composer and a changed flag. The changed argument is unboxed, but its value is
 * not forwarded: FormScreen receives x2.j_2.G(1) instead.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormContent implements Function2 {
   public final SavedMessageRow state;
   public final boolean isVisible;
   public final boolean isExpanded;
   public final boolean isSelected;
   public final boolean isEnabled;
   public final float elevation;
   public final String label;
   public final Function0 onDismissRequest;
   public final Function0 onConfirm;
   public final Function0 onBack;
   public final Function0 onClick;
   public final Function0 onRetry;
   public final Function1 onLongPress;
   public final Function1 onItemSelected;
   public final Function1 onSwipe;
   public final Function1 onValueChange;
   public final Function1 onChange;
   public final Function0 onAction;
   public final Function0 onFinish;

   /**
    * FormScreen receives the values in this parameter order, not in the order the fields are
    * declared. A new value must take the same position in the constructor and in the call in
    * invoke.
    */
   public FormContent(SavedMessageRow state, boolean isVisible, float elevation, Function1 onChange, String label, Function0 onClick, Function1 onValueChange, Function0 onConfirm, Function1 onItemSelected, Function0 onBack, Function0 onRetry, Function0 onAction, Function1 onLongPress, Function1 onSwipe, Function0 onDismissRequest, boolean isExpanded, boolean isSelected, boolean isEnabled, Function0 onFinish, int mask) {
      this.state = state;
      this.isVisible = isVisible;
      this.elevation = elevation;
      this.onChange = onChange;
      this.label = label;
      this.onClick = onClick;
      this.onValueChange = onValueChange;
      this.onConfirm = onConfirm;
      this.onItemSelected = onItemSelected;
      this.onBack = onBack;
      this.onRetry = onRetry;
      this.onAction = onAction;
      this.onLongPress = onLongPress;
      this.onSwipe = onSwipe;
      this.onDismissRequest = onDismissRequest;
      this.isExpanded = isExpanded;
      this.isSelected = isSelected;
      this.isEnabled = isEnabled;
      this.onFinish = onFinish;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      x2.s_2 composer = (x2.s_2)composerArg;
      ((Integer)changedArg).intValue();
      int updatedChanged = x2.j_2.G(1);
      ImageUtils2.FormScreen(this.state, this.isVisible, this.elevation, this.onChange, this.label, this.onClick, this.onValueChange, this.onConfirm, this.onItemSelected, this.onBack, this.onRetry, this.onAction, this.onLongPress, this.onSwipe, this.onDismissRequest, this.isExpanded, this.isSelected, this.isEnabled, this.onFinish, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
