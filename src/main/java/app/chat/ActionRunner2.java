/*
 * Captures four state holders, a channel view model and one more holder, then on each invocation
 * passes them all to AppActions.D together with a boolean chosen from the stored mode. Callers
 * choose the behavior by the int they give the constructor, and invoke always returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner2 implements Function0 {
   public final int mode;
   public final x2.c1_2 nameState;
   public final x2.c1_2 emailState;
   public final x2.c1_2 phoneState;
   public final x2.c1_2 addressState;
   public final app.channel3.ChannelViewModel viewModel;
   public final x2.c1_2 stateFlow;

   public ActionRunner2(x2.c1_2 nameState, x2.c1_2 emailState, x2.c1_2 phoneState, x2.c1_2 addressState, app.channel3.ChannelViewModel viewModel, x2.c1_2 stateFlow, int mode) {
      this.mode = mode;
      this.nameState = nameState;
      this.emailState = emailState;
      this.phoneState = phoneState;
      this.addressState = addressState;
      this.viewModel = viewModel;
      this.stateFlow = stateFlow;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      x2.c1_2 nameState = this.nameState;
      x2.c1_2 emailState = this.emailState;
      x2.c1_2 phoneState = this.phoneState;
      x2.c1_2 addressState = this.addressState;
      app.channel3.ChannelViewModel viewModel = this.viewModel;
      x2.c1_2 stateFlow = this.stateFlow;
      boolean flag;
      // Only mode 0 yields true; every other value, negatives included, yields false, so any
      // further mode needs its own case here.
      switch (mode) {
         case 0:
            flag = true;
            break;
         default:
            flag = false;
      }

      AppActions.D(nameState, emailState, phoneState, addressState, viewModel, stateFlow, flag);
      return Unit.INSTANCE;
   }
}
