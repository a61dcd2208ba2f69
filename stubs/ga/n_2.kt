// Stand-in: an R8-merged flow operator under the minified name ga.n_2 (kind 2: DataStore's data flow's map from
// a state to its value, as app.bringintoview.ScopedTaskLambda kind 13 builds it): a read failure rethrows its
// error, data gives its value, any other state is DataStore's bug.
package ga

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class n_2(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { state ->
            collector.emit(
                when (state) {
                    is l6.p0_2 -> throw state.b
                    is l6.d_2 -> state.b
                    else -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            )
        }
    }
}
