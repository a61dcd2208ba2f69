/*
 * Wraps an optional callback and a focus manager as a no-argument function; invoking it runs the
 * callback and clears the owner's focus, returning Unit. The constructor's argument order fixes
 * the order of those two steps: (owner, callback) sets variant 0, which clears focus first, and
 * (callback, owner) sets variant 1, which clears focus after the callback runs.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.callback.ActionCallback;
import app.focus.FocusManager;
import app.callback.ActionCallbackImpl;

public final class ActionCallback2 implements Function0 {
   // 0: clear focus before running the callback, otherwise the reverse
   public final int variant;
   public final ActionCallback callback;
   public final FocusManager owner;

   public ActionCallback2(ActionCallback callback, FocusManager owner) {
      this.variant = 1;
      this.callback = callback;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0: {
         FocusManager.clearFocus(this.owner);
         ActionCallback callback = this.callback;
         if (callback != null) {
            ((ActionCallbackImpl) callback).run();
         }

         return Unit.INSTANCE;
      }
      default: {
         ActionCallback callback = this.callback;
         // A null callback is skipped, but focus is still cleared afterwards.
         if (callback != null) {
            ((ActionCallbackImpl) callback).run();
         }

         FocusManager.clearFocus(this.owner);
         return Unit.INSTANCE;
      }
      }
   }

   public ActionCallback2(FocusManager owner, ActionCallback callback) {
      this.variant = 0;
      this.owner = owner;
      this.callback = callback;
   }
}
