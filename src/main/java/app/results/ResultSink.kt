package app.results

import app.holders.ResultHolder
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a [ResultCollector]'s updates into [holder]. GUESS: no file shows more than that the latest update is kept.
 */
class ResultSink(private val holder: ResultHolder, @Suppress("unused") private val collector: ResultCollector) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.value = value
    }
}
