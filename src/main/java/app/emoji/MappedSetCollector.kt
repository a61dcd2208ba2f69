package app.emoji

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the string set stored under [key] in each emitted [Preferences], or an empty set
 * when the key is absent.
 */
internal class MappedSetCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<Set<String>>
) : FlowCollector<Any?> {
    /**
     * A value that is not Preferences throws ClassCastException rather than being skipped.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(
            ((value as Preferences).get(key)) ?: emptySet<String>()
        )
    }
}
