/*
 * Draws the delete-messages dialog content: a column with a title, a message and a row holding
 * Cancel and Confirm buttons. The text and colors depend on messageCount and isDestructive, and a
 * null messageText falls back to a default sentence. Each button's action is read back from the
 * composer and is rebuilt only when one of its checked inputs changed or the stored value is the
 * empty marker. Confirm uses a ConfirmDeleteAction that shares the busy, deleting and onConfirm
 * state holders with this class. Cancel stays enabled until deleting turns true, while Confirm
 * also needs busy to be false and a positive count.
 */
package app.messages.delete;

import app.chat.ActionThunk;
import app.chat.DialogButtonContent;

import f3.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l3.o_2;
import l3.r_2;

import s3.d0_2;

import t1.d2_2;
import t1.x_2;
import t1.y1_2;
import t1.y_2;
import t1.z1_2;

import u2.z7_2;

import app.video.q_2;

import x2.c1_2;
import x2.s1_2;
import x2.s_2;

public final class DeleteMessagesContent implements Function2 {
   public final int messageCount;
   public final boolean isDestructive;
   public final String messageText;
   public final a4.a_2 dialogState;
   public final c1_2 pendingState;
   public final c1_2 onConfirmState;
   public final c1_2 isDeletingState;
   public final c1_2 isBusyState;

   public DeleteMessagesContent(int messageCount, boolean isDestructive, String messageText, a4.a_2 dialogState, c1_2 pendingState, c1_2 onConfirmState, c1_2 isDeletingState, c1_2 isBusyState) {
      this.messageCount = messageCount;
      this.isDestructive = isDestructive;
      this.messageText = messageText;
      this.dialogState = dialogState;
      this.pendingState = pendingState;
      this.onConfirmState = onConfirmState;
      this.isDeletingState = isDeletingState;
      this.isBusyState = isBusyState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      s_2 composer = (s_2) composerArg;
      int changed = (Integer) changedArg;
      // Both arguments come from the low two bits of changed: for changed 2 they are 0 and false,
      // and for changed 3 they are 1 and true. When T returns false, the else branch runs only W.
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         // smallPadding (8) is also used for the message text's modifier and for the spacer
         // between the two buttons.
         float smallPadding = 8;
         o_2 modifier = o_2.a;
         r_2 columnModifier = t1.d_2.A(modifier, 24, 20, smallPadding, smallPadding);
         y_2 columnPolicy = x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
         // The key hash, local map and materialized modifier are read before the node starts, then
         // applied in the setter sequence below.
         int keyHash = Long.hashCode(composer.T);
         s1_2 localMap = composer.m();
         r_2 materialized = l3.a_2.c(columnModifier, composer);
         l4.j_2.V.getClass();
         // This node factory and the setter objects fetched below are reused for the row node, so
         // the column and the row receive the same setters in the same order.
         l4.h_2 nodeFactory = l4.i_2.b;
         // Column node holding the title, the message and the button row
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }
         l4.g_2 setMeasurePolicy = l4.i_2.f;
         x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
         l4.g_2 setLocalMap = l4.i_2.e;
         x2.j_2.B(localMap, setLocalMap, composer);
         Integer keyHashBoxed = keyHash;
         l4.g_2 setKeyHash = l4.i_2.g;
         x2.j_2.m(composer, keyHashBoxed, setKeyHash);
         l4.d_2 setNodeExtra = l4.i_2.h;
         x2.j_2.x(setNodeExtra, composer);
         l4.g_2 setModifier = l4.i_2.d;
         x2.j_2.B(materialized, setModifier, composer);
         int count = this.messageCount;
         // A count of 1, 0 or a negative number gives the singular title; only a count above 1
         // goes through q_2.c with the plural wording.
         String title = count > 1 ? q_2.c(count, "Delete ", " messages") : "Delete message";
         boolean destructive = this.isDestructive;
         // The title, message and both button colors are each chosen by the isDestructive flag and
         // passed through d0_2.d.
         long titleColor = d0_2.d(destructive ? 4294309882L : 4279704610L);
         long titleSize = a.a_2.A(20);
         long titleLineHeight = a.a_2.A(26);
         z7_2.b(title, null, titleColor, titleSize, null, a5.l.f, null, 0L, null, titleLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130002);
         t1.d_2.f(d2_2.f(modifier, 14), composer);
         String message = this.messageText;
         // A null messageText falls back to a default that uses the same count > 1 split as the
         // title. Any non-null text, even an empty one, is shown as it is.
         if (message == null) {
            if (count > 1) {
               message = "Are you sure you want to delete these messages?";
            } else {
               message = "Are you sure you want to delete this message?";
            }
         }

         z7_2.b(message, t1.d_2.B(modifier, 0.0F, 0.0F, smallPadding, 0.0F, 11), d0_2.d(destructive ? 4293389553L : 4281349952L), a.a_2.A(16),
               null, null, null, 0L, null, a.a_2.A(20), 0, false, 0, 0, null, composer, 3120, 6, 130032);
         composer.c0(12051427);
         composer.q(false);
         r_2 rowModifier = pb.a_2.o(modifier, 18, composer, modifier, 1.0F);
         z1_2 rowPolicy = y1_2.a(t1.j_2.b, l3.c_2.k, composer, 54);
         int rowKeyHash = Long.hashCode(composer.T);
         s1_2 rowLocalMap = composer.m();
         r_2 rowMaterialized = l3.a_2.c(rowModifier, composer);
         // Row node holding the two buttons
         composer.g0();
         if (composer.S) {
            composer.l(nodeFactory);
         } else {
            composer.q0();
         }
         x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
         x2.j_2.B(rowLocalMap, setLocalMap, composer);
         kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, setNodeExtra);
         x2.j_2.B(rowMaterialized, setModifier, composer);
         c1_2 deleting = this.isDeletingState;
         // Cancel is disabled only while deleting is true; busy on its own does not disable it.
         boolean cancelEnabled = !(Boolean) deleting.getValue();
         float buttonHeight = 48;
         r_2 cancelModifier = d2_2.f(modifier, buttonHeight);
         float buttonPadding = 12;
         t1.s1_2 cancelPadding = t1.d_2.c(buttonPadding, 0.0F, 2);
         long cancelColor = d0_2.d(destructive ? 4284790248L : 4280781001L);
         a4.a_2 haptics = this.dialogState;
         // The checks are joined with | rather than ||, so every check call runs even after an
         // earlier one has already reported a change.
         boolean hapticsChanged = composer.i(haptics) | composer.h(false);
         c1_2 pending = this.pendingState;
         boolean cancelChanged = hapticsChanged | composer.g(pending);
         Object cancelAction = composer.Q();
         x2.f_2 empty = x2.o_2.a;
         // A new ActionThunk is built only when a checked input changed or the stored value is the
         // empty marker; otherwise the instance from an earlier pass is reused.
         if (cancelChanged || cancelAction == empty) {
            cancelAction = new ActionThunk(haptics, deleting, pending, 12);
            composer.n0(cancelAction);
         }

         DialogsKt.dialogActionButton((Function0) cancelAction, cancelModifier, cancelEnabled, cancelColor, cancelPadding, DialogsKt.cancelButtonContent, composer, 221232, 0);
         t1.d_2.f(d2_2.q(modifier, smallPadding), composer);
         c1_2 busy = this.isBusyState;
         // Confirm is only possible while nothing is running and there is something to delete
         boolean confirmEnabled;
         if (!(Boolean) busy.getValue() && !(Boolean) deleting.getValue() && count > 0) {
            confirmEnabled = true;
         } else {
            confirmEnabled = false;
         }

         r_2 confirmModifier = d2_2.f(modifier, buttonHeight);
         t1.s1_2 confirmPadding = t1.d_2.c(buttonPadding, 0.0F, 2);
         long confirmColor = d0_2.d(destructive ? 4293816185L : 4292231760L);
         // Busy and deleting are not among these checks, because ConfirmDeleteAction reads their
         // values when it is invoked, so a reused instance still sees the current state. Count is
         // checked, so a new count builds a new action.
         boolean inputsChanged = composer.h(false) | composer.h(true) | composer.e(count) | composer.i(haptics);
         c1_2 onConfirm = this.onConfirmState;
         boolean confirmChanged = inputsChanged | composer.g(onConfirm);
         Object confirmAction = composer.Q();
         if (confirmChanged || confirmAction == empty) {
            ConfirmDeleteAction action = new ConfirmDeleteAction(count, haptics, busy, deleting, onConfirm);
            composer.n0(action);
            confirmAction = action;
         }

         // The Confirm button's content is a DialogButtonContent built with the destructive flag
         // and passed through t_2.d with a fixed key.
         DialogsKt.dialogActionButton((Function0) confirmAction, confirmModifier, confirmEnabled, confirmColor, confirmPadding, t_2.d(1848371665, new DialogButtonContent(destructive), composer), composer, 221232, 0);
         // q(true) is called twice, matching the two g0 calls that began the column and the row.
         composer.q(true);
         composer.q(true);
      } else {
         composer.W();
      }

      return Unit.INSTANCE;
   }
}
