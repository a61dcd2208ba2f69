package app.story

import kotlin.coroutines.Continuation

/**
 * A settings store edit (DataStore edit's block over the MutablePreferences), by kind: its steps are SuspendActions'
 * case of the same kind (2: the passcode lock off, its hash dropped; turnOffPasscode). [arity] is the lowered lambda's.
 */
class SettingsEdit(
    private val kind: Int,
    @Suppress("unused") private val arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(preferences: Any?) {
        SuspendActions(kind, preferences).run()
    }
}
