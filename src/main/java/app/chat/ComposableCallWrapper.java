/*
 * Stores the arguments of one PaymentUtils.rowHeader call and replays that call with a composer
 * when invoked, so the row header can be drawn again later with the same title, colours, enabled
 * flag, click handler and defaults.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
  public final String title;
  public final String subtitle;
  public final long color;
  public final long contentColor;
  public final boolean enabled;
  public final Function0 onClick;
  public final int changed;
  public final int defaults;

  public ComposableCallWrapper(String title, String subtitle, long color, long contentColor, boolean enabled, Function0 onClick, int changed, int defaults) {
    this.title = title;
    this.subtitle = subtitle;
    this.color = color;
    this.contentColor = contentColor;
    this.enabled = enabled;
    this.onClick = onClick;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    x2.s_2 composer = (x2.s_2) obj;
    // The lowest bit of the stored changed value is set before it goes through x2.j_2.G: a stored
    // 4 becomes 5. defaults is passed on unchanged.
    int updatedChanged = x2.j_2.G(this.changed | 1);
    PaymentUtils.rowHeader(this.title, this.subtitle, this.color, this.contentColor, this.enabled, this.onClick, composer, updatedChanged, this.defaults);
    return Unit.INSTANCE;
  }
}
