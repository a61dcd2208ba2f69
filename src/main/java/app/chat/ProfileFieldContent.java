/*
 * Packs the arguments of one AnimatedMessageKt.AnimatedTimedText call and repeats that call
 * whenever it is invoked with a composer. The arguments are three strings, three booleans, three
 * floats, a DeliveryStatus, a ChatTextFlightDestination, a MessageState, a boolean, three more
 * strings and a click callback. Each invocation copies the fields into locals and forwards them in
 * constructor order. After them come the composer, two flag values derived from the stored flags,
 * and the stored groupId.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldContent implements Function2 {
   public final String title;
   public final String subtitle;
   public final String label;
   public final boolean enabled;
   public final boolean visible;
   public final boolean editable;
   public final float paddingStart;
   public final float paddingEnd;
   public final float paddingTop;
   public final DeliveryStatus textStyle;
   public final ChatTextFlightDestination modifier;
   public final MessageState options;
   public final boolean singleLine;
   public final String placeholder;
   public final String contentDescription;
   public final String testTag;
   public final Function0 onClick;
   public final int changedFlags;
   public final int defaultFlags;
   public final int groupId;

   public ProfileFieldContent(String title, String subtitle, String label, boolean enabled, boolean visible, boolean editable, float paddingStart, float paddingEnd, float paddingTop, DeliveryStatus textStyle, ChatTextFlightDestination modifier, MessageState options, boolean singleLine, String placeholder, String contentDescription, String testTag, Function0 onClick, int changedFlags, int defaultFlags, int groupId) {
      this.title = title;
      this.subtitle = subtitle;
      this.label = label;
      this.enabled = enabled;
      this.visible = visible;
      this.editable = editable;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.paddingTop = paddingTop;
      this.textStyle = textStyle;
      this.modifier = modifier;
      this.options = options;
      this.singleLine = singleLine;
      this.placeholder = placeholder;
      this.contentDescription = contentDescription;
      this.testTag = testTag;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
      this.groupId = groupId;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      x2.s_2 composer = (x2.s_2)composerObject;
      ((Number)changedObject).intValue();
      // Only changedFlags gets bit 1 forced on before x2.j_2.G. defaultFlags go through x2.j_2.G
      // as stored, and groupId is passed with no change. For example, changedFlags 0 becomes 1
      // while defaultFlags 0 stays 0.
      int changed = x2.j_2.G(this.changedFlags | 1);
      int defaultChanged = x2.j_2.G(this.defaultFlags);
      String title = this.title;
      String subtitle = this.subtitle;
      String label = this.label;
      boolean enabled = this.enabled;
      boolean visible = this.visible;
      boolean editable = this.editable;
      float paddingStart = this.paddingStart;
      float paddingEnd = this.paddingEnd;
      float paddingTop = this.paddingTop;
      DeliveryStatus textStyle = this.textStyle;
      ChatTextFlightDestination modifier = this.modifier;
      MessageState options = this.options;
      boolean singleLine = this.singleLine;
      String placeholder = this.placeholder;
      String contentDescription = this.contentDescription;
      String testTag = this.testTag;
      Function0 onClick = this.onClick;
      // Several neighbouring arguments share a type: three floats in a row, and placeholder,
      // contentDescription and testTag as strings. Swapping two of them still compiles, so the
      // order here has to be checked against the target's parameters by hand.
      AnimatedMessageKt.AnimatedTimedText(title, subtitle, label, enabled, visible, editable, paddingStart, paddingEnd, paddingTop, textStyle, modifier, options, singleLine, placeholder, contentDescription, testTag, onClick, composer, changed, defaultChanged, this.groupId);
      return Unit.INSTANCE;
   }
}
