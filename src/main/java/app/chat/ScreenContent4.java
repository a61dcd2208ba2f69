/*
 * Renders one of several small composables around a single Function0, chosen by screenIndex. Cases
 * 0 to 16 each have their own branch, and any other value falls to the default icon button. The
 * self-drawing cases (0, 4, 7, 8, 9, 11 to 14 and the default) draw only when composer.T returns
 * true and call composer.W otherwise. The delegating cases (1, 2, 3, 5, 6, 10, 15 and 16) have no
 * such check: they pass x2.j_2.G of a fixed number and content to a helper. content is never
 * called in this class; each case hands it on.
 */
package app.chat;

import app.download.ChannelFileUtils;
import app.download.ChatComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * screenIndex is fixed at construction, so one instance always renders the same case; a different
 * layout needs a new instance.
 */
public final class ScreenContent4 implements Function2 {
   public final int screenIndex;
   public final Function0 content;

   public ScreenContent4(Function0 content, int screenIndex) {
      this.screenIndex = screenIndex;
      this.content = content;
   }

   public ScreenContent4(Function0 content, int extra, int screenIndex) {
      this.screenIndex = screenIndex;
      this.content = content;
   }

   /**
    * Every case casts composerArg to x2.s_2 and unboxes changedArg, so changedArg must be a
    * non-null Integer even in cases that ignore its value.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int index = this.screenIndex;
      l3.o_2 modifier = l3.o_2.a;
      Function0 content = this.content;
      switch (index) {
         case 0: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               // content is ScreenTopBar's third argument; the title is fixed, and every later
               // optional argument is null or false.
               ChatMessageUtils.ScreenTopBar("Admin inbox", null, this.content, false, null, null, null, null, null, null, composer, 3126, 1008);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            // Cases 1 and 16 pass G(7); the other delegating cases pass G(1).
            ChatMessageUtils.ClickableRow(x2.j_2.G(7), content, composer);
            return Unit.INSTANCE;
         }
         case 2: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            ChatComposables.ClickableItem(x2.j_2.G(1), content, composer);
            return Unit.INSTANCE;
         }
         case 3: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            ListDefaults.ClickableHeader(x2.j_2.G(1), content, composer);
            return Unit.INSTANCE;
         }
         case 4: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               l3.r_2 buttonModifier = t1.d2_2.m(modifier, 34);
               f3.s_2 iconContent = ChatComposables.sizedIconContent;
               // Cases 4, 13, 14 and the default all call u2.c5_2.g with content. Only case 4 adds
               // buttonModifier, with masks 196656 and 28 instead of 196608 and 30; the other
               // three differ only in their icon content.
               u2.c5_2.g(this.content, buttonModifier, false, null, null, iconContent, composer, 196656, 28);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 5: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            PanelComposables.ClickablePanel(x2.j_2.G(1), content, composer);
            return Unit.INSTANCE;
         }
         case 6: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            PanelComposables.ClickableCard(x2.j_2.G(1), content, composer);
            return Unit.INSTANCE;
         }
         case 7: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               l3.r_2 buttonModifier = t1.d2_2.f(t1.d2_2.d(modifier, 1.0F), 48);
               c2.f_2 buttonShape = c2.g_2.a(16);
               t1.s1_2 contentPadding = u2.e0_2.a;
               // Cases 7 and 11 both build colors through u2.e0_2.a from a fixed literal. Case 7
               // also adds a modifier, uses shape 16 instead of 14 and passes 484 instead of 486
               // as its last mask.
               u2.d0_2 buttonColors = u2.e0_2.a(s3.d0_2.d(4281455211L), 0L, 0L, 0L, composer, 14);
               f3.s_2 buttonContent = ChatComposables.filledButtonContent;
               u2.c5_2.b(this.content, buttonModifier, false, buttonShape, buttonColors, null, null, null, null, buttonContent, composer, 805306416, 484);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 8: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               f3.s_2 buttonContent = ChatComposables.textButtonContent;
               // Cases 8 and 12 make the same u2.c5_2.k call and differ only in the content
               // lambda; case 9 uses the same call for its trailing action.
               u2.c5_2.k(this.content, null, false, null, null, null, buttonContent, composer, 805306368, 510);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 9: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               l3.r_2 fillWidth = t1.d2_2.d(modifier, 1.0F);
               float verticalPadding = 7;
               // Case 9 lays out one row: a badge surface, a gap of 11, the text "Chat archived"
               // with weight 1, and a button that gets content. The row opens with g0 and is
               // matched by the q(true) at the end of the case.
               l3.r_2 paddedModifier = t1.d_2.A(fillWidth, 14, verticalPadding, 6, verticalPadding);
               l3.i_2 verticalAlignment = l3.c_2.k;
               t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, verticalAlignment, composer, 48);
               int keyHash = Long.hashCode(composer.T);
               x2.s1_2 locals = composer.m();
               l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
               l4.j_2.V.getClass();
               l4.h_2 nodeFactory = l4.i_2.b;
               composer.g0();
               if (composer.S) {
                  composer.l(nodeFactory);
               } else {
                  composer.q0();
               }

               x2.j_2.B(rowPolicy, l4.i_2.f, composer);
               x2.j_2.B(locals, l4.i_2.e, composer);
               x2.j_2.m(composer, keyHash, l4.i_2.g);
               x2.j_2.x(l4.i_2.h, composer);
               x2.j_2.B(rowModifier, l4.i_2.d, composer);
               l3.r_2 badgeModifier = t1.d2_2.m(modifier, 25);
               c2.f_2 badgeShape = c2.g_2.a(5);
               // contentColor colors both the badge surface and the label text, so changing it
               // changes both.
               long contentColor = s3.w_2.d;
               float zero = 0;
               u2.r7_2.a(badgeModifier, badgeShape, contentColor, 0L, zero, zero, null, ChatComposables.archivedBadgeContent, composer, 12804486, 72);
               t1.d_2.f(t1.d2_2.q(modifier, 11), composer);
               long textSize = a.a_2.A(14);
               long lineHeight = a.a_2.A(17);
               a5.l textWeight = a5.l.e;
               if (!(1.0F > 0.0)) {
                  u1.a_2.a("invalid weight; must be greater than zero");
               }

               u2.z7_2.b("Chat archived", new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), contentColor, textSize, null, textWeight, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 200070, 6, 130000);
               f3.s_2 actionContent = ChatComposables.archivedActionContent;
               u2.c5_2.k(this.content, null, false, null, null, null, actionContent, composer, 805306368, 510);
               // Matches the g0 above; the action button is emitted before it, inside the row.
               composer.q(true);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 10: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            // Cases 5, 6 and 10 hand content to three different PanelComposables helpers, each
            // with G(1).
            PanelComposables.ClickableBanner(x2.j_2.G(1), content, composer);
            return Unit.INSTANCE;
         }
         case 11: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               c2.f_2 buttonShape = c2.g_2.a(14);
               t1.s1_2 contentPadding = u2.e0_2.a;
               u2.d0_2 buttonColors = u2.e0_2.a(s3.d0_2.d(4294929259L), 0L, 0L, 0L, composer, 14);
               f3.s_2 buttonContent = ChatComposables.accentButtonContent;
               u2.c5_2.b(this.content, null, false, buttonShape, buttonColors, null, null, null, null, buttonContent, composer, 805306368, 486);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 12: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               f3.s_2 buttonContent = ChatComposables.plainTextButtonContent;
               u2.c5_2.k(this.content, null, false, null, null, null, buttonContent, composer, 805306368, 510);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 13: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               f3.s_2 iconContent = ChatComposables.iconContent;
               u2.c5_2.g(this.content, null, false, null, null, iconContent, composer, 196608, 30);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 14: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               f3.s_2 iconContent = ChatComposables.alternateIconContent;
               u2.c5_2.g(this.content, null, false, null, null, iconContent, composer, 196608, 30);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
         case 15: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            EntryComposables.ClickableEntry(x2.j_2.G(1), content, composer);
            return Unit.INSTANCE;
         }
         case 16: {
            x2.s_2 composer = (x2.s_2)composerArg;
            ((Integer)changedArg).getClass();
            // Case 16 and the default are the only cases whose helper or content comes from
            // app.download.
            ChannelFileUtils.ClickableSection(x2.j_2.G(7), content, composer);
            return Unit.INSTANCE;
         }
         // Any screenIndex outside 0 to 16, negative values included, lands here and draws an icon
         // button with ChatComponentsKt.iconButtonContent.
         default: {
            x2.s_2 composer = (x2.s_2)composerArg;
            int changed = (Integer)changedArg;
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               f3.s_2 iconContent = ChatComponentsKt.iconButtonContent;
               u2.c5_2.g(this.content, null, false, null, null, iconContent, composer, 196608, 30);
            } else {
               composer.W();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
