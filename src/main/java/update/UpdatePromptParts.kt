package update

import android.content.Context
import android.os.Handler
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableFloatState
import androidx.lifecycle.LifecycleOwner
import app.common.AppUtils
import app.media.AppUpdateInfo
import app.state2.LongStateHolder
import app.state2.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The pieces AppUtils.UpdatePrompt and AppUtils.UpdateDialog build (effects, actions, tasks), each handing on to the
// first commit's code for its step: the resume observers, the check (UpdateCollector), the download
// (UpdateDownloader) and the install (SetupAction).

/** The dialog's install button: installs the downloaded APK (SetupAction, the same ten arguments). */
typealias InstallAction = SetupAction

/** The retry of a check (LaunchUpdateTask, the same eleven arguments). */
typealias RecheckAction = LaunchUpdateTask

/** The dialog's dismiss request: goes through only when the dialog may be dismissed. */
class DismissIfAllowed(private val dismissible: Boolean, private val onDismiss: Function0<*>) : () -> Unit {
    override fun invoke() {
        if (dismissible) onDismiss.invoke()
    }
}

/** The update button: starts downloading [info] (AppUtils.launchUpdateFlow with the prompt's states). */
class StartDownloadAction(
    private val context: Context,
    private val scope: CoroutineScope,
    private val updateInfo: MutableState<Any?>,
    private val dialogVisible: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val statusMessage: MutableState<Any?>,
    private val stage: MutableState<Any?>,
    private val downloading: MutableState<Any?>,
    private val pendingApk: MutableState<Any?>,
    private val pendingUpdate: MutableState<Any?>,
    private val downloadProgress: MutableFloatState,
    private val downloadedBytes: LongStateHolder,
    private val totalBytes: LongStateHolder,
    private val handler: Handler,
    private val dismissed: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) = AppUtils.launchUpdateFlow(
        context, scope, updateInfo, dialogVisible, errorMessage, statusMessage, stage, downloading, pendingApk,
        pendingUpdate, downloadProgress, downloadedBytes, totalBytes, handler, dismissed, info
    )
}

/** The check started when the prompt enters the composition: UpdateCollector's case [kind] with the prompt's states. */
@Suppress("UNUSED_PARAMETER")
fun UpdateCheckTask(
    context: Context,
    downloading: MutableState<Any?>,
    checkGeneration: LongStateHolder,
    dialogVisible: MutableState<Any?>,
    stage: MutableState<Any?>,
    statusMessage: MutableState<Any?>,
    errorMessage: MutableState<Any?>,
    dismissed: MutableState<Any?>,
    updateInfo: MutableState<Any?>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    UpdateCollector(
        kind, context, downloading, checkGeneration, dialogVisible, stage, statusMessage, errorMessage, dismissed,
        updateInfo
    ).invokeSuspend(Unit)
}

/** The download started by the update button: UpdateDownloader with the prompt's states. */
@Suppress("UNUSED_PARAMETER")
fun DownloadUpdateTask(
    info: AppUpdateInfo,
    downloading: MutableState<Any?>,
    errorMessage: MutableState<Any?>,
    pendingApk: MutableState<Any?>,
    pendingUpdate: MutableState<Any?>,
    stage: MutableState<Any?>,
    downloadProgress: MutableFloatState,
    downloadedBytes: LongStateHolder,
    totalBytes: LongStateHolder,
    context: Context,
    handler: Handler,
    dialogVisible: MutableState<Any?>,
    dismissed: MutableState<Any?>,
    updateInfo: MutableState<Any?>,
    statusMessage: MutableState<Any?>,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    UpdateDownloader(
        info, downloading, errorMessage, pendingApk, pendingUpdate, stage, downloadProgress, downloadedBytes,
        totalBytes, context, handler, dialogVisible, dismissed, updateInfo, statusMessage
    ).download()
}

/** DisposableEffect: while composed, each resume of [owner] may start an automatic check (ProfileSyncObserver). */
@Suppress("UNCHECKED_CAST")
class LifecycleCheckEffect(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val scope: CoroutineScope,
    private val updateInfo: MutableState<Any?>,
    private val dialogVisible: MutableState<Any?>,
    private val downloading: MutableState<Any?>,
    private val pendingApk: MutableState<Any?>,
    private val pendingUpdate: MutableState<Any?>,
    private val checkGeneration: LongStateHolder,
    private val stage: MutableState<Any?>,
    private val statusMessage: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
    private val dismissed: MutableState<Any?>,
) : (Any?) -> DisposableEffectResult {
    override fun invoke(scope: Any?): DisposableEffectResult {
        val observer = ProfileSyncObserver(
            context, this.scope, updateInfo as MutableState<AppUpdateInfo?>, dialogVisible as MutableState<Boolean>,
            downloading as MutableState<Boolean>, pendingApk as MutableState<java.io.File?>,
            pendingUpdate as MutableState<AppUpdateInfo?>, checkGeneration, stage, statusMessage, errorMessage, dismissed
        )
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() = owner.lifecycle.removeObserver(observer)
        }
    }
}

/** DisposableEffect: while composed, each resume of [owner] continues a pending install (InstallPermissionObserver). */
class PendingInstallEffect(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val pendingApk: MutableState<Any?>,
    private val pendingUpdate: MutableState<Any?>,
    private val dialogVisible: MutableState<Any?>,
    private val dismissed: MutableState<Any?>,
    private val updateInfo: MutableState<Any?>,
    private val stage: MutableState<Any?>,
    private val statusMessage: MutableState<Any?>,
    private val errorMessage: MutableState<Any?>,
) : (Any?) -> DisposableEffectResult {
    override fun invoke(scope: Any?): DisposableEffectResult {
        val observer = InstallPermissionObserver(
            context, pendingApk, pendingUpdate, dialogVisible, dismissed, updateInfo, stage, statusMessage, errorMessage
        )
        owner.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() = owner.lifecycle.removeObserver(observer)
        }
    }
}

