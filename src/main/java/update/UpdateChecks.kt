package update

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.common.AppUtils
import app.media.AppUpdateInfo

// The update check that LaunchUpdateTask (the prompt's and the dialog's retry) and ProfileSyncObserver
// (on resume) start: AppUtils.runUpdateCheck with the same states in the same order.

/** A forced check, as the inline prompt's retry asks for ([force] false: an automatic one). */
@Suppress("UNCHECKED_CAST")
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
) = AppUtils.runUpdateCheck(
    context, downloading as x2.c1_2<Any?>, checkGeneration as app.state2.LongStateHolder,
    dialogVisible as x2.c1_2<Any?>, stage as x2.c1_2<Any?>, statusMessage as x2.c1_2<Any?>,
    errorMessage as x2.c1_2<Any?>, dismissed as x2.c1_2<Any?>, updateInfo as x2.c1_2<Any?>, force
)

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
