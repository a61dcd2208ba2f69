package app.story

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.chat.CameraViewState
import app.chat.clearInput
import app.messages.delete.dismissOnce

/**
 * Effect bodies for camera, input, timer and download state.
 */
object AnimationState {

    // The torch is switched on only while it is requested, allowed, not suppressed,
    // the camera is streaming and the zoom level index is 1; otherwise it is switched off.
    suspend fun checkCameraInfo(
        uiState: CameraViewState,
        allowed: Boolean,
        torchRequested: MutableState<Boolean>,
        workflowStatusNotificationEnabled: MutableState<Boolean>,
    ) {
        // Without camera info the effect returns and the torch is left as it is.
        val camera = uiState.cameraInfoState ?: return
        if (camera.b().n()) {
            // A failure while switching the torch is swallowed, so the effect still completes and
            // the torch keeps its previous state.
            runCatching {
                camera.a().j(
                    torchRequested.value && allowed && !workflowStatusNotificationEnabled.value &&
                        uiState.streaming && uiState.zoomLevelIndex.intValue == 1
                )
            }
        }
    }

    /**
     * Sets both flags when [visible] is true; otherwise clears the input once both flags are set.
     */
    suspend fun syncFlags(
        visible: Boolean,
        primaryFlag: MutableState<Boolean>,
        secondaryFlag: MutableState<Boolean>,
        controller: m4.t2_2,
        focus: q3.l,
    ) {
        if (visible) {
            primaryFlag.value = true
            secondaryFlag.value = true
        } else if (secondaryFlag.value && primaryFlag.value) {
            // Hiding clears the input only if a show set both flags first; otherwise nothing
            // happens.
            clearInput(controller, focus, secondaryFlag, primaryFlag)
        }
    }

    /**
     * Resets the three timestamps to zero and the last one to [Long.MAX_VALUE].
     */
    suspend fun resetLongs(
        reset: Boolean,
        sessionDetailedTime: MutableLongState,
        sessionTotalTime: MutableLongState,
        modelInference: MutableLongState,
        uploadLastMdySimpleYearTime: MutableLongState,
    ) {
        // When reset is false, all four values keep what they held.
        if (reset) {
            sessionDetailedTime.longValue = 0L
            sessionTotalTime.longValue = 0L
            modelInference.longValue = 0L
            uploadLastMdySimpleYearTime.longValue = Long.MAX_VALUE
        }
    }

    /**
     * Reports a loading message while the calendar is loading, else the current label and flag.
     */
    suspend fun reportLoading(
        calendarPermissionLoadingComplete: Boolean,
        postNotificationPermissionRationale: (String, Boolean) -> Unit,
        calendarLabel: MutableState<Boolean>,
        remainingNanos: MutableState<String>,
        calendarPermissionRationale: MutableState<Boolean>,
    ) {
        // The loading message is sent only when both this flag and calendarLabel are true; every
        // other case sends the same label and flag.
        if (calendarPermissionLoadingComplete) {
            if (calendarLabel.value) {
                postNotificationPermissionRationale("Loading economic calendar", true)
            } else {
                postNotificationPermissionRationale(remainingNanos.value, calendarPermissionRationale.value)
            }
        } else {
            postNotificationPermissionRationale(remainingNanos.value, calendarPermissionRationale.value)
        }
    }

    suspend fun finishDownload(
        deleteCalendarConfirmationShown: (Boolean) -> Unit,
        isCalendarDownloading: (File) -> Unit,
        downloadedCalendarFile: File,
        showToast: Boolean,
        downloadedAlpha: Context,
    ) {
        // The confirmation is closed before the file is handed on, and the toast comes last.
        deleteCalendarConfirmationShown.invoke(false)
        isCalendarDownloading.invoke(downloadedCalendarFile)
        if (showToast) {
            Toast.makeText(downloadedAlpha, "Downloaded", Toast.LENGTH_SHORT).show()
        }
    }

    suspend fun confirmAndDismiss(
        enabled: Boolean,
        scope: CoroutineScope,
        deletingCalendar: MutableState<Boolean>,
        isCalendarDownloading: l1.c_2,
        deleteCalendarConfirmationShown: MutableState<Boolean>,
    ) {
        // When disabled, nothing is dismissed and the states are left untouched.
        if (enabled) {
            @Suppress("UNCHECKED_CAST")
            dismissOnce(
                scope, deletingCalendar as x2.c1_2<Any?>, isCalendarDownloading,
                deleteCalendarConfirmationShown as x2.d3_2<*>,
            )
        }
    }
}
