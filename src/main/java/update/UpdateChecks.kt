package update

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AppUpdateInfo
import app.media.LatestReleaseCheck
import kotlinx.coroutines.delay
import updater.UpdateSignals

// The update check that LaunchUpdateTask (the prompt's and the dialog's retry) and ProfileSyncObserver
// (on resume) start. It does what AppUtils.runUpdateCheck does with the same states in the same order
// (AppUtils itself, an R8 pool, is not in the build): a forced check opens the dialog on Checking and
// reports what it found; an automatic one only stores a found release, unless it is optional and was
// dismissed or snoozed.

/** A forced check, as the inline prompt's retry asks for ([force] false: an automatic one). */
internal suspend fun fetchLatestAppVersion(
    context: Context,
    downloading: MutableState<*>,
    checkGeneration: MutableLongState,
    dialogVisible: MutableState<in Boolean>,
    stage: MutableState<in UpdateStage>,
    statusMessage: MutableState<in String?>,
    errorMessage: MutableState<in String?>,
    dismissed: MutableState<in Boolean>,
    updateInfo: MutableState<in AppUpdateInfo>,
    force: Boolean = true,
) {
    // A check never replaces the info or stage of an update being downloaded.
    if (downloading.value == true) return
    val prefs = context.applicationContext.getSharedPreferences("quatetix_update_prefs", Context.MODE_PRIVATE)
    val snoozedAt = prefs.getLong("auto_prompt_snoozed_at", 0L)
    // Automatic prompts stay snoozed for 24 hours.
    val snoozed = !force && snoozedAt > 0L && System.currentTimeMillis() - snoozedAt < 86_400_000L
    val startedAt = System.currentTimeMillis()
    if (force) {
        // A newer forced check makes every earlier one stale.
        checkGeneration.longValue += 1L
        dialogVisible.value = true
        stage.value = UpdateStage.Checking
        statusMessage.value = null
        errorMessage.value = null
        dismissed.value = false
    }
    val generation = checkGeneration.longValue
    val result = runCatching { LatestReleaseCheck.check() }
    if (force) {
        // Checking stays on screen for at least six seconds in all.
        val remaining = 6000L - (System.currentTimeMillis() - startedAt)
        if (remaining > 0L) delay(remaining)
    }
    val latest = result.getOrNull()
    // Only an answer changes the shared signal; a failed check leaves it.
    if (result.isSuccess) UpdateSignals.updateAvailable.value = latest != null
    // A forced result is dropped when the dialog was closed meanwhile or a newer check started.
    if (force && (dialogVisible.value != true || generation != checkGeneration.longValue)) return
    if (latest != null) {
        val required = latest.mandatory
        if (!force && !required && (dismissed.value == true || snoozed)) return
        dismissed.value = false
        // A required update ends an earlier snooze.
        if (required) prefs.edit().remove("auto_prompt_snoozed_at").apply()
        updateInfo.value = latest
        if (force) stage.value = UpdateStage.Available
    } else if (force) {
        val message = result.exceptionOrNull()?.message
        statusMessage.value = message ?: "The latest version is already installed."
        stage.value = if (message == null) UpdateStage.UpToDate else UpdateStage.Error
    }
}

/**
 * A check whose kind follows the dialog: forced while the dialog is open (its retry), automatic
 * otherwise (on resume, where the caller only starts it while the dialog is closed).
 */
internal suspend fun fetchLatestAppVersionDynamic(
    context: Context,
    downloading: MutableState<*>,
    checkGeneration: MutableLongState,
    dialogVisible: MutableState<in Boolean>,
    stage: MutableState<in UpdateStage>,
    statusMessage: MutableState<in String?>,
    errorMessage: MutableState<in String?>,
    dismissed: MutableState<in Boolean>,
    updateInfo: MutableState<in AppUpdateInfo>,
) = fetchLatestAppVersion(
    context, downloading, checkGeneration, dialogVisible, stage, statusMessage, errorMessage, dismissed,
    updateInfo, force = dialogVisible.value == true
)
