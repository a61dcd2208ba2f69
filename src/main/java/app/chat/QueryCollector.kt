package app.chat

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import service.LookupService

/**
 * The username field's check (UploadCoroutine.collectSuggestions collects the typed name into it once typing
 * pauses): a name is looked up once ([history] keeps each looked-up name's answer); [status] and [available] tell
 * whether it is free, and a taken name gets free alternatives in [results], shown in the dropdown ([expanded]) from
 * its top. A new name drops the chosen suggestion ([selection]), unless the name is that suggestion. A failed lookup
 * leaves its message in [errorText]. Blank input clears it all.
 */
@Suppress("UNCHECKED_CAST")
class QueryCollector(
    private val results: x2.c1_2<*>,
    private val loading: x2.c1_2<*>,
    private val errorText: x2.c1_2<*>,
    private val selection: x2.c1_2<*>,
    private val history: x2.c1_2<*>,
    private val uid: String,
    private val context: Context,
    private val service: LookupService,
    private val query: x2.c1_2<*>,
    private val list: v1.e0_2,
    private val available: x2.c1_2<*>,
    private val checking: x2.c1_2<*>,
    private val status: x2.c1_2<*>,
    private val expanded: x2.c1_2<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val name = normalizeUsername(value as? String ?: "")
        val suggestions = results as x2.c1_2<List<String>>
        val open = expanded as x2.c1_2<Boolean>
        val free = available as x2.c1_2<Boolean>
        val state = status as x2.c1_2<UsernameStatus>
        (errorText as x2.c1_2<String?>).value = null
        if (name != selection.value) (selection as x2.c1_2<String?>).value = null
        if (name.isBlank()) {
            suggestions.value = emptyList()
            open.value = false
            free.value = false
            state.value = UsernameStatus.Idle
            return
        }
        val known = history as x2.c1_2<Map<String, Boolean>>
        val busy = loading as x2.c1_2<Boolean>
        val asking = checking as x2.c1_2<Boolean>
        busy.value = true
        asking.value = true
        state.value = UsernameStatus.Checking
        try {
            val isFree = known.value[name] ?: service.isAvailable(name, uid)
            known.value = known.value + (name to isFree)
            free.value = isFree
            state.value = if (isFree) UsernameStatus.Available else UsernameStatus.Taken
            suggestions.value = if (isFree) emptyList() else service.suggest(name, uid)
            open.value = suggestions.value.isNotEmpty() && selection.value == null
            if (open.value) list.l(0, 0)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            (errorText as x2.c1_2<String?>).value = e.message ?: "Could not check the username"
            state.value = UsernameStatus.Idle
        } finally {
            busy.value = false
            asking.value = false
        }
    }
}
