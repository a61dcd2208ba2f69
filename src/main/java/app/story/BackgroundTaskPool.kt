package app.story

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch blocks that BackgroundTasks.kt holds as top-level functions, under the one name R8 gave
 * them, selected by [kind] (the null completion is the lowered form's continuation slot). The kinds that
 * first-commit code in the build launches:
 * 19: syncConference (app.call.PermissionResultCallback once a conference's permissions are granted).
 * 20: turnOffPasscode (app.chat.ChatSettingsHandler when the passcode switch is turned off).
 * 21: animateFloat, the swipe row's snap-back (app.chat.SwipeDismissAction when a drag ends short of the
 *     dismiss threshold; DispatchAction(9) as the drag's cancel).
 */
class BackgroundTasks(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            19 -> syncConference(target as app.call.ConferenceState)
            20 -> turnOffPasscode(target as android.content.Context)
            21 -> animateFloat(target as app.state2.FloatState)
            else -> throw UnsupportedOperationException("BackgroundTasks($kind) is not joined")
        }
    }

    companion object {
        /** The scope of work that outlives the screen that starts it. */
        @JvmField val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
    }
}
