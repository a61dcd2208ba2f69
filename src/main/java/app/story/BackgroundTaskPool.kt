package app.story

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch blocks that BackgroundTasks.kt holds as top-level functions, under the one name R8 gave
 * them, selected by [kind] (the null completion is the lowered form's continuation slot). Only the kind
 * that first-commit code in the build launches is here:
 * 21: the swipe row's snap-back (app.chat.SwipeDismissAction when a drag ends short of the dismiss
 *     threshold; DispatchAction(9) as the drag's cancel). It repeats BackgroundTasks.kt's animateFloat,
 *     which stays out with that file: the float state animates from its value down to 0 over 260 ms with
 *     the standard easing, written frame by frame as FloatSliderLambda(state, 1) writes it.
 * 20: turnOffPasscode (app.chat.ChatSettingsHandler when the passcode switch is turned off): the passcode
 *     lock is saved off without its hash, the settings store's flag follows, and "Passcode lock off" is told.
 * Kind 19 (the conference call after the permission grant) is not written: its caller is out.
 */
class BackgroundTasks(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21 -> {
                val state = target as x2.h1_2
                animate(state.g(), 0f, 0f, tween(260, easing = FastOutSlowInEasing)) { value, _ -> state.h(value) }
            }
            20 -> {
                val context = target as android.content.Context
                app.emoji.SettingsStore.saveAppLockPasscode(context, false, null, null)
                settings.settingsDataStore(context).edit { it[app.emoji.SettingsStore.appLockPasscodeEnabledKey] = false }
                android.widget.Toast.makeText(context, "Passcode lock off", android.widget.Toast.LENGTH_SHORT).show()
            }
            else -> throw UnsupportedOperationException("BackgroundTasks($kind) is not joined")
        }
    }

    companion object {
        /** The scope of work that outlives the screen that starts it. */
        @JvmField val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
    }
}
