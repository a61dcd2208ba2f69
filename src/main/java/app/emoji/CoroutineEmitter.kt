package app.emoji

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector ModeFlow wraps around each of its collectors: every stored Preferences the flow gives is read at
 * [key] and handed on; mode 0 hands on the value as stored (null when unset), mode 1 only a value that is set.
 */
class CoroutineEmitter(
    private val collector: FlowCollector<Any?>,
    private val key: Preferences.Key<*>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val read = (value as Preferences)[key]
        if (mode == 0 || read != null) collector.emit(read)
    }
}
