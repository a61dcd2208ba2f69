/*
 * Draws an instant-payment sheet: a root box holding a padded column, with a close button pinned
 * to the box's top-end corner. The column shows a tinted circular icon, the "Instant pay" title, a
 * recipient line built from username, an amount text field and a full-width confirm button. The
 * field is bound to label and onTextChange; the button calls onConfirm. The highlighted flag
 * switches alphas and fixed colors. The loading flag disables the field, the close button and the
 * confirm button together. The confirm button also depends on amount, which is read separately
 * from the field's text.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import app.story.ActionButtonLambda;
import text.TextSizing;
import update.DispatchAction;
import widgets.TintedContentLambda;

public final class InstantPaySheet implements Function2 {
   /**
    * Selects the stronger icon alpha and the alternate fixed colors for the disabled button and
    * the close background.
    */
   public final boolean highlighted;
   public final long accentColor;
   public final long amountColor;
   public final String username;
   public final long labelColor;
   public final Function0 onClick;
   public final Function0 onConfirm;
   public final boolean loading;
   /**
    * Compared against 0.0 to enable the confirm button; it is not parsed from label anywhere here.
    */
   public final double amount;
   public final long tintColor;
   public final long borderColor;
   /**
    * Current text of the amount field; edits go out through onTextChange.
    */
   public final String label;
   public final Function1 onTextChange;

   public InstantPaySheet(boolean highlighted, boolean loading, Function0 onClick, long accentColor, long amountColor, String username, long labelColor, long tintColor, long borderColor, String label, Function1 onTextChange, double amount, Function0 onConfirm) {
      this.highlighted = highlighted;
      this.loading = loading;
      this.onClick = onClick;
      this.accentColor = accentColor;
      this.amountColor = amountColor;
      this.username = username;
      this.labelColor = labelColor;
      this.tintColor = tintColor;
      this.borderColor = borderColor;
      this.label = label;
      this.onTextChange = onTextChange;
      this.amount = amount;
      this.onConfirm = onConfirm;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      x2.s_2 composer = (x2.s_2)composerArg;
      int changed = (Integer)changedArg;
      // The body runs only when composer.T returns true. It receives changed & 1 and whether
      // changed & 3 differs from 2 (false for changed 2, true otherwise). Otherwise composer.W()
      // is called.
      if(composer.T(changed & 1, (changed & 3) != 2)) {
         androidx.compose.ui.layout.MeasurePolicy rootPolicy = t1.p_2.d(l3.c_2.a, false);
         int rootKey = Long.hashCode(composer.T);
         x2.s1_2 rootLocals = composer.m();
         l3.o_2 modifierBase = l3.o_2.a;
         l3.r_2 rootModifier = l3.a_2.c(modifierBase, composer);
         l4.j_2.V.getClass();
         l4.h_2 nodeFactory = l4.i_2.b;
         composer.g0();
         if(composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         l4.g_2 setMeasurePolicy = l4.i_2.f;
         x2.j_2.B(rootPolicy, setMeasurePolicy, composer);
         l4.g_2 setLocals = l4.i_2.e;
         x2.j_2.B(rootLocals, setLocals, composer);
         Integer rootKeyBoxed = rootKey;
         l4.g_2 setCompositeKey = l4.i_2.g;
         x2.j_2.m(composer, rootKeyBoxed, setCompositeKey);
         l4.d_2 initNode = l4.i_2.h;
         x2.j_2.x(initNode, composer);
         l4.g_2 setModifier = l4.i_2.d;
         x2.j_2.B(rootModifier, setModifier, composer);
         // The content column is padded by 24 and holds every element except the close button.
         l3.r_2 columnPadding = t1.d_2.x(modifierBase, 24);
         t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.n, composer, 48);
         int columnKey = Long.hashCode(composer.T);
         x2.s1_2 columnLocals = composer.m();
         l3.r_2 columnModifier = l3.a_2.c(columnPadding, composer);
         composer.g0();
         if(composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
         x2.j_2.B(columnLocals, setLocals, composer);
         kotlin.collections.c_2.v(columnKey, composer, setCompositeKey, composer, initNode);
         x2.j_2.B(columnModifier, setModifier, composer);
         // 58 is also reused as the height of the confirm button further down.
         float iconBoxSize = 58;
         l3.r_2 iconBoxModifier = t1.d2_2.m(modifierBase, iconBoxSize);
         c2.f_2 circleShape = c2.g_2.a;
         boolean highlighted = this.highlighted;
         // Alpha 0.22 when highlighted and 0.14 otherwise, applied to accentColor for the circle
         // background behind the tinted icon.
         float iconBackgroundAlpha = highlighted ? 0.22F : 0.14F;
         long accentColor = this.accentColor;
         u2.r7_2.a(iconBoxModifier, circleShape, s3.w_2.c(iconBackgroundAlpha, accentColor), 0L, 0.0F, 0.0F, null, f3.t_2.d(196870364, new TintedContentLambda(accentColor, 8), composer), composer, 12582918, 120);
         float smallSpacing = 18;
         // The title size comes from TextSizing.scaledFontSize with 18 and 28. smallSpacing (18)
         // also sets the spacer height before the confirm button.
         long titleFontSize = TextSizing.scaledFontSize(modifierBase, smallSpacing, composer, 28);
         long titleLineHeight = a.a_2.A(31);
         a5.l titleWeight = a5.l.w;
         w4.p0_2 titleStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
         long amountColor = this.amountColor;
         u2.z7_2.b("Instant pay", null, amountColor, titleFontSize, null, titleWeight, null, 0L, null, titleLineHeight, 0, false, 0, 0, titleStyle, composer, 199686, 6, 64466);
         t1.d_2.f(t1.d2_2.f(modifierBase, 7), composer);
         // The literal already ends in '@'. The username's own leading "@" is removed
         // (StringsKt.removePrefix) before it is appended.
         String recipientText = g7.p1_2.i("Send USDT to @", StringsKt.removePrefix(this.username, "@"));
         long recipientFontSize = a.a_2.A(16);
         long recipientLineHeight = a.a_2.A(20);
         w4.p0_2 recipientStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
         long labelColor = this.labelColor;
         u2.z7_2.b(recipientText, null, labelColor, recipientFontSize, null, null, null, 0L, null, recipientLineHeight, 2, false, 2, 0, recipientStyle, composer, 3072, 3126, 54258);
         // 22 is used both for the spacer above the field and for the close icon size.
         float largeSpacing = 22;
         t1.d_2.f(t1.d2_2.f(modifierBase, largeSpacing), composer);
         boolean loading = this.loading;
         // The field and the close button's clickable both use this flag; the confirm button uses
         // canConfirm instead.
         boolean enabled = !loading;
         d2.h1_2 keyboardOptions = new d2.h1_2(0, 9, 7, 115);
         long amountFontSize = a.a_2.A(22);
         a5.l amountWeight = a5.l.f;
         w4.y_2 amountPlatformStyle = new w4.y_2();
         w4.p0_2 amountStyle = new w4.p0_2(amountColor, amountFontSize, amountWeight, null, null, 0L, 0, 0L, amountPlatformStyle, 0, 16252920);
         c2.f_2 fieldShape = c2.g_2.a(20);
         u2.a4_2 fieldDefaults = u2.a4_2.a_3;
         long tintColor = this.tintColor;
         // Faded variants use alpha 0.72 on the tint and 0.56 on the border. They are passed into
         // the field colors next to the full-strength values.
         long fadedTint = s3.w_2.c(0.72F, tintColor);
         long borderColor = this.borderColor;
         long fadedBorder = s3.w_2.c(0.56F, borderColor);
         u2.t7_2 fieldColors = u2.a4_2.c(amountColor, amountColor, labelColor, tintColor, tintColor, fadedTint, accentColor, accentColor, borderColor, fadedBorder, 0L, accentColor, labelColor, 0L, 0L, 0L, 0L, composer, 2122303112, 4095);
         l3.r_2 fieldModifier = t1.d2_2.d(modifierBase, 1.0F);
         f3.s_2 fieldLabel = AnimationUtils.amountLabel;
         f3.s_2 fieldPlaceholder = AnimationUtils.amountPlaceholder;
         u2.h4.a(this.label, this.onTextChange, fieldModifier, enabled, amountStyle, fieldLabel, fieldPlaceholder, null, null, null, false, null, keyboardOptions, null, true, 0, 0, fieldShape, fieldColors, composer, 14156160, 12779520, 1933072);
         t1.d_2.f(t1.d2_2.f(modifierBase, smallSpacing), composer);
         // Example: amount 5.0 with loading false enables the button. An amount of 0.0, a negative
         // amount, or any amount while loading leaves it disabled.
         double amount = this.amount;
         // Confirming needs a positive amount and no payment in progress.
         boolean canConfirm = amount > 0.0 && !loading;
         c2.f_2 buttonShape = c2.g_2.a(999);
         t1.s1_2 buttonPadding = u2.e0_2.a;
         // Disabled colors switch on highlighted. When not highlighted, the disabled content color
         // is the same contentColor used when enabled.
         long disabledContainer = s3.d0_2.d(highlighted ? 4281023046L : 4292402916L);
         long contentColor = s3.w_2.d;
         u2.d0_2 buttonColors = u2.e0_2.a(accentColor, contentColor, disabledContainer, highlighted ? s3.d0_2.d(4286747813L) : contentColor, composer, 0);
         // The button fills the full width and has height 58, the same value as the icon box.
         l3.r_2 buttonModifier = t1.d2_2.f(t1.d2_2.d(modifierBase, 1.0F), iconBoxSize);
         // The button content is an ActionButtonLambda built with 4 and the current loading flag.
         f3.s_2 buttonContent = f3.t_2.d(-999504217, new ActionButtonLambda(4, loading), composer);
         u2.c5_2.b(this.onConfirm, buttonModifier, canConfirm, buttonShape, buttonColors, null, null, null, null, buttonContent, composer, 805306416, 480);
         // Ends the column, so the close button that follows is a sibling inside the root box
         // rather than part of the column.
         composer.q(true);
         // Close button in the top-end corner
         l3.j_2 topEnd = l3.c_2.c;
         // The close button is aligned top-end in the root box, padded by 12 and sized 42. It is
         // clipped to the same circle shape and filled with one of two fixed colors chosen by
         // highlighted.
         l3.r_2 closeBackground = n1.m_2.g(p3.g_2.c(t1.d2_2.m(t1.d_2.x(t1.u_2.a.a(modifierBase, topEnd), 12), 42), circleShape), s3.d0_2.d(highlighted ? 4280562241L : 4293981174L), s3.d0_2.b);
         Function0 onClick = this.onClick;
         // A new DispatchAction(onClick, 18) is built and stored with composer.n0 only when
         // composer.g reports onClick as changed or composer.Q returns x2.o_2.a. Otherwise the
         // value from composer.Q is reused.
         boolean onClickChanged = composer.g(onClick);
         Object clickHandler = composer.Q();
         if(onClickChanged || clickHandler == x2.o_2.a) {
            clickHandler = new DispatchAction(onClick, 18);
            composer.n0(clickHandler);
         }

         // Clickable only while loading is false.
         l3.r_2 closeModifier = n1.w_2.b(closeBackground, enabled, null, null, (Function0)clickHandler, 14);
         androidx.compose.ui.layout.MeasurePolicy closePolicy = t1.p_2.d(l3.c_2.e, false);
         int closeKey = Long.hashCode(composer.T);
         x2.s1_2 closeLocals = composer.m();
         l3.r_2 closeNodeModifier = l3.a_2.c(closeModifier, composer);
         composer.g0();
         if(composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }

         x2.j_2.B(closePolicy, setMeasurePolicy, composer);
         x2.j_2.B(closeLocals, setLocals, composer);
         kotlin.collections.c_2.v(closeKey, composer, setCompositeKey, composer, initNode);
         x2.j_2.B(closeNodeModifier, setModifier, composer);
         // The close icon is labelled "Close", sized 22 and tinted with amountColor.
         u2.c2_2.b(pc.f_2.n(), "Close", t1.d2_2.m(modifierBase, largeSpacing), amountColor, composer, 432, 0);
         // The first close ends the close box; the second ends the root box.
         composer.q(true);
         composer.q(true);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
