/*
 * Downloads an update APK while publishing its progress and outcome through the supplied state
 * holders. download first resets the download state, then runs downloadApk on the IO dispatcher
 * with a progress object built over bytesDownloaded, totalBytes and progressFraction. It then
 * either hands the file to AppUtils.downloadAndInstallUpdate or records an error message with
 * Error status.
 */
package update

import android.content.Context
import android.os.Handler
import app.common.AppUtils
import app.media.ApkInstaller
import app.media.AppUpdateInfo
import app.imageloader.downloadApk
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import x2.getValue
import x2.setFloatValue
import x2.setLongValue
import x2.setValue

class UpdateDownloader(
    private val request: AppUpdateInfo,
    private val downloading: app.state2.MutableState<Any?>,
    private val errorMessage: app.state2.MutableState<Any?>,
    private val progressInfo: app.state2.MutableState<Any?>,
    private val resultFile: app.state2.MutableState<Any?>,
    private val status: app.state2.MutableState<Any?>,
    private val progressFraction: androidx.compose.runtime.MutableFloatState,
    private val bytesDownloaded: app.state2.LongStateHolder,
    private val totalBytes: app.state2.LongStateHolder,
    private val context: Context,
    private val handler: Handler,
    private val fileNameState: app.state2.MutableState<Any?>,
    private val lengthState: app.state2.MutableState<Any?>,
    private val mimeState: app.state2.MutableState<Any?>,
    private val errorText: app.state2.MutableState<Any?>,
) {
    companion object {
        /** The client the APK download requests go through. */
        val httpClient get() = ApkInstaller.httpClient

        /** Moves a finished download onto the APK's file. */
        fun promote(source: File, target: File) = ApkInstaller.replaceWith(source, target)
    }

    suspend fun download() {
        downloading.setValue(true)
        errorMessage.setValue(null)
        progressInfo.setValue(null)
        resultFile.setValue(null)
        status.setValue(UploadResult.Downloading)
        progressFraction.setFloatValue(0.0f)
        bytesDownloaded.setLongValue(0L)
        // totalBytes holds the size the request reports before any bytes arrive.
        totalBytes.setLongValue(request.sizeBytes)
        
        // Any exception from the download is captured here, so the state below is reset instead of
        // the exception reaching the caller; cancellation is still passed on after the reset.
        val result = runCatching<File> {
            // Building this inside runCatching means a failure while constructing it is caught as
            // well.
            val progress = ChatListMessageLayout0(0, handler, bytesDownloaded, totalBytes, progressFraction)
            withContext(Dispatchers.IO) {
                downloadApk(context, request, progress)
            }
        }
        // The flag is cleared before either outcome is handled, so it is also off when a
        // cancellation is rethrown below.
        downloading.setValue(false)
        result.onSuccess { file ->
            AppUtils.downloadAndInstallUpdate(
                context, progressInfo, resultFile, fileNameState, lengthState, mimeState, status, errorText,
                errorMessage, request, file
            )
        }
        result.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
            // A throwable without a message falls back to "Update failed.", and errorText is then
            // given the same value.
            errorMessage.setValue(throwable.message ?: "Update failed.")
            errorText.setValue(errorMessage.getValue())
            status.setValue(UploadResult.Error)
        }
    }
}
