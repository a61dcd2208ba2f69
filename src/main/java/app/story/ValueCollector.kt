package app.story

import app.chat.ComponentRegistry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps each value a flow gives under [key]. Kind 6, a channel list's position watcher (AppTaskContinuation
 * case 17): the list's ChannelScrollPosition goes into the in-memory registry under the channel's key, where
 * PostLoader looks for it before the stored setting.
 */
class ValueCollector(private val key: String, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind != 6) throw UnsupportedOperationException("ValueCollector($kind) is not joined")
        (ComponentRegistry.registeredItems as MutableMap<Any?, Any?>)[key] = value
    }
}
