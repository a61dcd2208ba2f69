/*
 * Wraps a source flow so that every collection runs through a FlowCollector2. That collector is
 * built from the constant 1, the downstream collector, the preference key, the context and the
 * name, and it receives the source's values.
 */
package app.emoji;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import app.ui2.FlowCollector2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ContextFlow implements Flow {

  public final Flow source;

  public final Preferences.Key transform;

  public final Context context;

  public final String name;

  public ContextFlow(Flow source, Preferences.Key transform, Context context, String name) {
    this.source = source;
    this.transform = transform;
    this.context = context;
    this.name = name;
  }

  @Override
  public Object collect(
      FlowCollector collector, Continuation completion) {
    Object collect = source.collect(new FlowCollector2(1, collector, transform, context, name), completion);
    // Returns the suspension marker unchanged so the caller suspends, and otherwise reports
    // finished collection as Unit.
    return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
  }
}
