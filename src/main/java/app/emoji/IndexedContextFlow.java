/*
 * Wraps a flow so that every collection runs through a SettingsFlowCollector, which carries the
 * downstream collector, the context and a kind derived from index.
 */
package app.emoji;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedContextFlow implements Flow {
  public final int index;
  public final Flow flow;
  public final Context context;

  public IndexedContextFlow(Flow flow, Context context, int index) {
    this.index = index;
    this.flow = flow;
    this.context = context;
  }

  /** {@inheritDoc} */
  @Override
  public Object collect(FlowCollector collector, Continuation completion) {
    // Indexes outside 0..13 are collected as 14.
    int kind = index >= 0 && index <= 13 ? index : 14;
    // For example, index 5 is passed as 5, while -1 and 20 both reach the collector as 14.
    Object collect = flow.collect(new SettingsFlowCollector(collector, context, kind), completion);
    // Passes the suspension marker through, and otherwise returns Unit when collection finishes.
    return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
  }
}
