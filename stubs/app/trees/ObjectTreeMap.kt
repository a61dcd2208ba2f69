// Stand-in: the step of app.dispatch4.DispatchRunnable kind 13 under the name app.trees.ObjectTreeMap: map hands the
// keyed values (a LongSparseArray) to the collector.
package app.trees

import android.util.LongSparseArray

object ObjectTreeMap {
    @JvmStatic fun map(collector: app.flows.FlowCollector2, values: LongSparseArray<*>) {
        collector.collect(values)
    }
}
