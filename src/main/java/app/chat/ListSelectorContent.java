/*
 * Stores a list, a selected index, two booleans, two colors, a content lambda, two callbacks and a
 * modifier, and on each invocation passes them with the composer to ChatUtils2.t1. Whatever the
 * stored mode, the flags handed on come from the fixed constant 805306369 through x2.j_2.G. They
 * do not come from the incoming argument or from a stored field.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSelectorContent implements Function2 {
   public final int mode;
   public final List items;
   public final int selectedIndex;
   public final boolean expanded;
   public final boolean checked;
   public final long color;
   public final long background;
   public final Function2 content;
   public final Function1 onSelect;
   public final Function1 onDismiss;
   public final l3.r_2 modifier;

   public ListSelectorContent(List items, int selectedIndex, boolean expanded, boolean checked, long color, long background, Function2 content, Function1 onSelect, Function1 onDismiss, l3.r_2 modifier, int changedFlags, int mode) {
      this.mode = mode;
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.expanded = expanded;
      this.checked = checked;
      this.color = color;
      this.background = background;
      this.content = content;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      int mode = this.mode;
      x2.s_2 composer = (x2.s_2)composerObject;
      // Mode 0 and every other value run identical bodies, so editing one branch alone makes the
      // two modes differ.
      switch (mode) {
         case 0: {
            ((Number)changedObject).intValue();
            int changed = x2.j_2.G(805306369);
            ChatUtils2.t1(this.items, this.selectedIndex, this.expanded, this.checked, this.color, this.background, this.content, this.onSelect, this.onDismiss, this.modifier, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            ((Number)changedObject).intValue();
            int changed = x2.j_2.G(805306369);
            ChatUtils2.t1(this.items, this.selectedIndex, this.expanded, this.checked, this.color, this.background, this.content, this.onSelect, this.onDismiss, this.modifier, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }
}
