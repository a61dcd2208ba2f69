/*
 * Resume state for AppActions.syncChatState. The file-level suppressions let it extend the
 * internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for AppActions.syncChatState: spilled locals, last result and resume label.
class SuspendContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
   @JvmField var `L$0`: Any? = null;
   @JvmField var `L$1`: Any? = null;
   @JvmField var `L$2`: Any? = null;
   @JvmField var `Z$0`: Boolean = false;
   @JvmField var `Z$1`: Boolean = false;
   var result: Result<Any?> = Result.success(null);
   @JvmField var label: Int = 0;

   public override fun invokeSuspend(result: Result<Any?>): Any? {
      this.result = result;
      // OR-ing Int.MIN_VALUE sets the top bit and keeps the low bits, so label 2 becomes
      // Int.MIN_VALUE + 2.
      label = label or Int.MIN_VALUE;
      return AppActions.syncChatState(null, null, false, null, false, this);
   }
}
