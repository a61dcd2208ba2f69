/*
 * Serves as a two-argument Compose content lambda whose behaviour depends on which constructor
 * built it. The constructor that takes Function0 first sets mode 0. In that mode invoke emits a
 * full-width row: a clickable avatar box, a 12-unit spacer, then a weighted column with a display
 * name, an @-handle line and a fixed hint line. The other constructor sets mode 1. In that mode
 * invoke only forwards the stored values to ChannelFileUtils.DownloadRow. The Object fields hold
 * different things in each mode, so the casts in invoke must match the mode.
 */
package app.chat;

import app.download.ChannelFileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class ContactCard implements Function2 {
   /**
    * 0 selects the contact row; 1, and any other value, takes the default branch that forwards to
    * ChannelFileUtils.DownloadRow.
    */
   public final int mode;
   public final long subtitleColor;
   public final long textColor;
   public final Function0 onClick;
   public final String title;
   /**
    * These three fields are typed Object because the two constructors store different values in
    * them. Mode 0 stores the contactName, fallbackName and handle strings; mode 1 stores
    * textStyle, onValueChange and onAction.
    */
   public final Object contactName;
   public final Object fallbackName;
   public final Object handle;

   public ContactCard(String title, long textColor, long subtitleColor, w4.p0_2 textStyle, Function1 onValueChange, Function0 onClick, Function0 onAction, int changedFlags) {
      this.mode = 1;
      this.title = title;
      this.textColor = textColor;
      this.subtitleColor = subtitleColor;
      this.contactName = textStyle;
      this.fallbackName = onValueChange;
      this.onClick = onClick;
      this.handle = onAction;
   }

   public ContactCard(Function0 onClick, String title, String contactName, String fallbackName, long textColor, String handle, long subtitleColor) {
      this.mode = 0;
      this.onClick = onClick;
      this.title = title;
      this.contactName = contactName;
      this.fallbackName = fallbackName;
      this.textColor = textColor;
      this.handle = handle;
      this.subtitleColor = subtitleColor;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.mode) {
      case 0: {
         String contactName = (String)this.contactName;
         String fallbackName = (String)this.fallbackName;
         String handle = (String)this.handle;
         x2.s_2 composer = (x2.s_2)composerArg;
         int changed = (Integer)changedArg;
         // composer.T gets the low bit of changed and whether its low two bits differ from 2. For
         // changed 2 the second argument is false, and for 0, 1 or 3 it is true. When T returns
         // false, the whole row is skipped and only composer.W() runs.
         if(composer.T(changed & 1, (changed & 3) != 2)) {
            l3.o_2 modifierBase = l3.o_2.a;
            // The row fills the full width (fraction 1.0) and gets padding values 14 and 11.
            l3.r_2 rowPadding = t1.d_2.y(t1.d2_2.d(modifierBase, 1.0F), 14, 11);
            t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
            int rowKey = Long.hashCode(composer.T);
            x2.s1_2 rowLocals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(rowPadding, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            // Each layout node below repeats this order. First composer.g0, then
            // composer.l(nodeFactory) when composer.S is true or composer.q0 otherwise. Then come
            // measure policy, locals, composite key, init node and modifier, and finally a
            // composer.q(true) once its children are emitted.
            composer.g0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.q0();
            }

            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(rowLocals, setLocals, composer);
            Integer rowKeyBoxed = rowKey;
            l4.g_2 setCompositeKey = l4.i_2.g;
            x2.j_2.m(composer, rowKeyBoxed, setCompositeKey);
            l4.d_2 initNode = l4.i_2.h;
            x2.j_2.x(initNode, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(rowModifier, setModifier, composer);
            // Tapping the avatar lets the user pick a contact picture
            l3.r_2 avatarClickable = n1.w_2.b(modifierBase, false, null, null, this.onClick, 15);
            androidx.compose.ui.layout.MeasurePolicy avatarPolicy = t1.p_2.d(l3.c_2.a, false);
            int avatarKey = Long.hashCode(composer.T);
            x2.s1_2 avatarLocals = composer.m();
            l3.r_2 avatarModifier = l3.a_2.c(avatarClickable, composer);
            composer.g0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.q0();
            }

            x2.j_2.B(avatarPolicy, setMeasurePolicy, composer);
            x2.j_2.B(avatarLocals, setLocals, composer);
            kotlin.collections.c_2.v(avatarKey, composer, setCompositeKey, composer, initNode);
            x2.j_2.B(avatarModifier, setModifier, composer);
            String avatarName;
            // A blank contactName (empty or whitespace only) falls back to fallbackName. For
            // example, "  " shows fallbackName, while "Sam" is used as is.
            if(StringsKt.isBlank(contactName)) {
               avatarName = fallbackName;
            } else {
               avatarName = contactName;
            }

            // The avatar receives title, the chosen name and the size 52.
            AnimatedMessageKt.Avatar(this.title, avatarName, 52, null, composer, 384, 8);
            composer.q(true);
            t1.d_2.f(t1.d2_2.q(modifierBase, 12), composer);
            if(!(1.0F > 0.0)) {
               u1.a_2.a("invalid weight; must be greater than zero");
            }

            // The text column gets weight 1.0 (coerceAtMost leaves 1.0 unchanged), so it takes the
            // row width left after the avatar and the spacer.
            t1.h1_2 weight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            t1.y_2 textColumnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
            int textColumnKey = Long.hashCode(composer.T);
            x2.s1_2 textColumnLocals = composer.m();
            l3.r_2 textColumnModifier = l3.a_2.c(weight, composer);
            composer.g0();
            if(composer.S) {
               composer.l(nodeFactory);
            } else {
               composer.q0();
            }

            x2.j_2.B(textColumnPolicy, setMeasurePolicy, composer);
            x2.j_2.B(textColumnLocals, setLocals, composer);
            kotlin.collections.c_2.v(textColumnKey, composer, setCompositeKey, composer, initNode);
            x2.j_2.B(textColumnModifier, setModifier, composer);
            // Same blank check as the avatar, so the avatar and the name line always agree on
            // which name is shown.
            String displayName = StringsKt.isBlank(contactName) ? fallbackName : contactName;
            long nameFontSize = a.a_2.A(16);
            a5.l nameWeight = a5.l.f;
            u2.z7_2.b(displayName, null, this.textColor, nameFontSize, null, nameWeight, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120786);
            t1.d_2.f(t1.d2_2.f(modifierBase, 2), composer);
            // The handle is trimmed and one leading "@" is removed. For example, "  @user1 "
            // becomes "user1" and is shown as "@user1". "@@user1" keeps one "@" and shows
            // "@@user1". " @ " ends up blank, becomes null and gets the fixed label.
            String bareHandle = StringsKt.removePrefix(StringsKt.trim(handle).toString(), "@");
            if(StringsKt.isBlank(bareHandle)) {
               bareHandle = null;
            }

            String handleText;
            // The concat result is never null, so the fixed label is used only when bareHandle is
            // null.
            if(bareHandle == null || (handleText = "@".concat(bareHandle)) == null) {
               handleText = "Acme contact";
            }

            long handleFontSize = a.a_2.A(13);
            u2.z7_2.b(handleText, null, this.subtitleColor, handleFontSize, null, null, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 3072, 3120, 120818);
            // The hint line uses its own fixed color and size 11, independent of textColor and
            // subtitleColor.
            u2.z7_2.b("Tap photo to set a private contact picture", null, s3.d0_2.d(4281569516L), a.a_2.A(11), null, null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 3462, 3072, 122866);
            // The first close ends the text column; the second ends the outer row.
            composer.q(true);
            composer.q(true);
         } else {
            composer.W();
         }

         return Unit.INSTANCE;
      }
      default: {
         w4.p0_2 textStyle = (w4.p0_2)this.contactName;
         Function1 onValueChange = (Function1)this.fallbackName;
         Function0 onAction = (Function0)this.handle;
         x2.s_2 composer = (x2.s_2)composerArg;
         ((Integer)changedArg).getClass();
         int changed = x2.j_2.G(1);
         ChannelFileUtils.DownloadRow(this.title, this.textColor, this.subtitleColor, textStyle, onValueChange, this.onClick, onAction, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
