/*
 * Emits an editable text field whose text, fonts and alignment are read from three state holders,
 * with a fixed color and font size. Each run reads textState for the value and styleState for the
 * two DoodleOverlayKt font lookups and the italic flag. It reads weightState for the alignment
 * value. The text style, cursor brush and a StyledTextContent lambda built from the same color,
 * size and states are then passed to d2.o_2.b.
 */
package app.chat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextStyleContent implements Function2 {
   public final int colorArgb;
   public final long fontSize;
   public final q3.u_2 modifier;
   public final x2.c1_2 textState;
   public final x2.c1_2 styleState;
   public final x2.c1_2 weightState;

   public TextStyleContent(int colorArgb, long fontSize, q3.u_2 modifier, x2.c1_2 textState, x2.c1_2 styleState, x2.c1_2 weightState) {
      this.colorArgb = colorArgb;
      this.fontSize = fontSize;
      this.modifier = modifier;
      this.textState = textState;
      this.styleState = styleState;
      this.weightState = weightState;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      x2.s_2 composer = (x2.s_2)composerArg;
      int changed = (Integer)changedArg;
      // Defaults are upright (0) and alignment value 1; the branches below only overwrite them.
      int fontStyleValue = 0;
      int textAlign = 1;
      if(composer.T(changed & 1, (changed & 3) != 2)) {
         x2.c1_2 textState = this.textState;
         String value = (String)textState.getValue();
         int colorArgb = this.colorArgb;
         long color = s3.d0_2.c(colorArgb);
         x2.d3_2 styleState = this.styleState;
         a5.l fontWeight = DoodleOverlayKt.fontFamilyFor((FontVariant)styleState.getValue());
         a5.n_2 fontFamily = DoodleOverlayKt.fontWeightFor((FontVariant)styleState.getValue());
         // Only FontVariant.Italic sets the style value to 1; every other variant stays upright.
         if((FontVariant)styleState.getValue() == FontVariant.Italic) {
            fontStyleValue = 1;
         }

         x2.c1_2 weightState = this.weightState;
         // Ordinal mapping: 0 keeps alignment 1, 1 gives 3 and 2 gives 2. Any further ordinal
         // throws NoWhenBranchMatchedException.
         int ordinal = ((TextVariant)weightState.getValue()).ordinal();
         if(ordinal != 0) {
            if(ordinal != 1) {
               if(ordinal != 2) {
                  throw new NoWhenBranchMatchedException();
               }

               textAlign = 2;
            } else {
               textAlign = 3;
            }
         }

         Object defaultStyle = w4.p0_2.d;
         a5.j_2 fontStyle = new a5.j_2(fontStyleValue);
         long fontSize = this.fontSize;
         w4.p0_2 textStyle = new w4.p0_2(color, fontSize, fontWeight, fontStyle, fontFamily, 0L, textAlign, 0L, null, 0, 16744400);
         // The cursor brush uses the same colorArgb as the text, so the cursor always matches the
         // text color.
         long cursorColor = s3.d0_2.c(colorArgb);
         androidx.compose.ui.graphics.SolidColor cursorBrush = s3.Brushes.w0_2(cursorColor);
         l3.r_2 fieldModifier = t1.d_2.y(q3.d_2.d(l3.o_2.a, this.modifier), 10, 5);
         // The StateSetterLambda(textState, 2) is rebuilt and stored with composer.n0 only when
         // composer.g reports textState as changed or composer.Q returns x2.o_2.a. Otherwise the
         // stored one is reused.
         boolean textStateChanged = composer.g(textState);
         Object onValueChange = composer.Q();
         if(textStateChanged || onValueChange == x2.o_2.a) {
            onValueChange = new StateSetterLambda(textState, 2);
            composer.n0(onValueChange);
         }

         d2.o_2.b(value, (Function1)onValueChange, fieldModifier, false, false, textStyle, null, null, false, 0, 0, null, null, null, cursorBrush, f3.t_2.d(-728832519, new StyledTextContent(colorArgb, fontSize, textState, weightState), composer), composer, 0, 196608, 16344);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
