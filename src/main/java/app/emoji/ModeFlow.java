/*
 * Wraps a flow so that every collection feeds a CoroutineEmitter built from the downstream
 * collector, a preference key and a normalized mode.
 */
package app.emoji;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ModeFlow implements Flow {
  /**
   * Only zero versus non-zero matters, so mode 2 or -3 behaves exactly like 1.
   */
  public final int mode;

  public final Flow flow;

  public final Preferences.Key transform;

  public ModeFlow(Flow flow, Preferences.Key transform, int mode) {
    this.mode = mode;
    this.flow = flow;
    this.transform = transform;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation completion) {
    // Any mode other than 0 is collected as mode 1.
    Object collect = flow.collect(new CoroutineEmitter(collector, transform, mode == 0 ? 0 : 1), completion);
    // Passes the suspension marker through, and otherwise returns Unit when collection finishes.
    return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
  }
}
