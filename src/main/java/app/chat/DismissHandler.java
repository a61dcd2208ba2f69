/*
 * Acts as a no-argument callback that closes a sheet flag, clears a selected value and then hands
 * the input state and message to a ChatMessageUtils toggle helper.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissHandler implements Function0 {
   public final int mode;
   public final x2.c1_2 inputState;
   public final ChatMessage state;
   public final x2.c1_2 selectedState;
   public final x2.c1_2 sheetState;

   public DismissHandler(ChatMessage state, x2.c1_2 sheetState, x2.c1_2 selectedState, x2.c1_2 inputState, int mode) {
      this.mode = mode;
      this.state = state;
      this.sheetState = sheetState;
      this.selectedState = selectedState;
      this.inputState = inputState;
   }

   @Override
   public Object invoke() {
      // Modes 0 and 1 use setFlag and toggleSelection; mode 2 and every other value use
      // setFlagValue and toggleSelection2. In all cases the flag is set to false and selectedState
      // is set to null before the toggle helper runs.
      switch(this.mode) {
      case 0:
         ChatMessageUtils.setFlag(this.sheetState, false);
         this.selectedState.setValue(null);
         ChatMessageUtils.toggleSelection(this.inputState, this.state);
         return Unit.INSTANCE;
      case 1:
         ChatMessageUtils.setFlag(this.sheetState, false);
         this.selectedState.setValue(null);
         ChatMessageUtils.toggleSelection(this.inputState, this.state);
         return Unit.INSTANCE;
      case 2:
         ChatMessageUtils.setFlagValue(this.sheetState, false);
         this.selectedState.setValue(null);
         ChatMessageUtils.toggleSelection2(this.inputState, this.state);
         return Unit.INSTANCE;
      default:
         ChatMessageUtils.setFlagValue(this.sheetState, false);
         this.selectedState.setValue(null);
         ChatMessageUtils.toggleSelection2(this.inputState, this.state);
         return Unit.INSTANCE;
      }
   }
}
