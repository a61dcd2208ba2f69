package update

import android.content.Context
import android.os.Handler
import app.common.AppUtils
import app.media.ApkInstaller
import app.media.AppUpdateInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import x2.getValue
import x2.setFloatValue
import x2.setLongValue
import x2.setValue

class UpdateDownloader(
    private val request: AppUpdateInfo,
    private val downloading: app.state2.MutableState<Boolean>,
    private val errorMessage: app.state2.MutableState<String?>,
    private val progressInfo: app.state2.MutableState<String?>,
    private val resultFile: app.state2.MutableState<File?>,
    private val status: app.state2.MutableState<UploadResult>,
    private val progressFraction: app.state2.FloatState,
    private val bytesDownloaded: app.state2.LongStateHolder,
    private val totalBytes: app.state2.LongStateHolder,
    private val context: Context,
    private val handler: Handler,
    private val fileNameState: app.state2.MutableState<String?>,
    private val lengthState: app.state2.MutableState<String?>,
    private val mimeState: app.state2.MutableState<String?>,
    private val errorText: app.state2.MutableState<String?>,
) {
    /**
     * Resets every state to a known start before the download, so values left from an earlier
     * attempt never show while this one runs.
     */
    suspend fun download() {
        downloading.setValue(true)
        errorMessage.setValue(null)
        progressInfo.setValue(null)
        resultFile.setValue(null)
        status.setValue(UploadResult.Downloading)
        progressFraction.setFloatValue(0.0f)
        bytesDownloaded.setLongValue(0L)
        // The total starts as the size declared in the request, so progress has a denominator
        // before the first byte arrives.
        totalBytes.setLongValue(request.sizeBytes)
        
        // Any exception from the download is captured here, so the state below is reset instead of
        // the exception reaching the caller.
        val result = runCatching<File> {
            val progress = ChatListMessageLayout0(0, handler, bytesDownloaded, totalBytes, progressFraction)
            // Network and file I/O run on the IO dispatcher; the caller's context is used for all
            // state updates.
            withContext(Dispatchers.IO) {
                ApkInstaller.httpClient.download(context, request, progress)
            }
        }
        // Cleared before either outcome is handled, so it is false on both the success and failure
        // paths.
        downloading.setValue(false)
        result.onSuccess { file ->
            AppUtils.downloadAndInstallUpdate(
                context = context,
                progressInfo = progressInfo,
                resultFile = resultFile,
                fileNameState = fileNameState,
                lengthState = lengthState,
                mimeState = mimeState,
                status = status,
                errorText = errorText,
                errorMessage = errorMessage,
                updateInfo = request,
                file = file
            )
        }
        result.onFailure { throwable ->
            errorMessage.setValue(throwable.message ?: "Update failed.")
            // Copied after the fallback is applied, so errorText is never null here.
            errorText.setValue(errorMessage.getValue())
            status.setValue(UploadResult.Error)
        }
    }
}
