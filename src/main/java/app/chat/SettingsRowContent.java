/*
 * Keeps a title, two colors, an enabled flag and changed flags. On each invocation it passes them
 * with the composer to ChatComposables.EmptyStateText, so that call can be run again later as a
 * two-argument function.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {
   public final String title;
   public final long backgroundColor;
   public final long contentColor;
   public final boolean enabled;
   public final int changedFlags;

   public SettingsRowContent(String title, long backgroundColor, long contentColor, boolean enabled, int changedFlags) {
      this.title = title;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      x2.s_2 composer = (x2.s_2)composerObject;
      ((Number)changedObject).intValue();
      // Bit 1 is forced on before x2.j_2.G, so stored flags 4 become 5; the second invoke argument
      // does not affect the result.
      int changed = x2.j_2.G(this.changedFlags | 1);
      String title = this.title;
      long backgroundColor = this.backgroundColor;
      long contentColor = this.contentColor;
      boolean enabled = this.enabled;
      ChatComposables.EmptyStateText(title, backgroundColor, contentColor, enabled, composer, changed);
      return Unit.INSTANCE;
   }
}
