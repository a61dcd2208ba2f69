// Stand-in: a collector of keyed values under the name app.flows.FlowCollector2 (app.trees.ObjectTreeMap.map hands it
// a LongSparseArray). Nothing in the build makes one.
package app.flows

fun interface FlowCollector2 {
    fun collect(values: android.util.LongSparseArray<*>)
}
