/*
 * Handles a send action for a picked video. It either forwards the video untouched through
 * ChatUtils2.sendWithoutTrim or clips it with a Media3 Transformer into a cache file. Any raised
 * error, validity, pending or processing flag makes the action do nothing, as does an alpha
 * animation still below 0.999. The trim path sets trimStartedState before starting the export, so
 * later calls return early while that flag stays true, and it stores the running Transformer in
 * outputState.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Transformer
import app.preview.IndexedCallback
import app.preview.TrimCompletion
import java.io.File
import kotlin.math.max
import kotlin.math.min

class VideoTrimAction(
    private val alphaAnimatable: Animatable<Float, AnimationVector1D>,
    private val focusHandle: FocusManager,
    private val isTrimmingEnabled: Boolean,
    private val videoUri: Uri?,
    private val appContext: Context,
    private val errorState: MutableState<Boolean>,
    private val validityState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val processingState: MutableState<Boolean>,
    private val startTimeMs: MutableLongState,
    private val endTimeMs: MutableLongState,
    private val currentPositionMs: MutableLongState,
    private val onSuccess: (Any?, Any?, Any?) -> Unit,
    private val onError: (Any?) -> Unit,
    private val resultState: MutableState<Any?>,
    private val progressState: MutableFloatState,
    private val trimStartedState: MutableState<Boolean>,
    private val outputState: MutableState<Any?>,
) : () -> Unit {

    override fun invoke() {
        if (
            ChatUtils2.readErrorState(errorState) ||
            ChatUtils2.readValidityState(validityState) ||
            ChatUtils2.readPendingState(pendingState) ||
            ChatUtils2.readProcessingState(processingState) ||
            (alphaAnimatable.value < 0.999f)
        ) {
            return
        }

        focusHandle.clearFocus(true)
        if (!isTrimmingEnabled) {
            ChatUtils2.sendWithoutTrim(
                onSuccess,
                onError,
                resultState,
                progressState,
                videoUri,
            )
            return
        }

        val startMs = startTimeMs.longValue
        // A zero or negative startTimeMs also sends the untouched video, so the clipping below
        // only runs when that value is positive.
        if (startMs <= 0L) {
            ChatUtils2.sendWithoutTrim(
                onSuccess,
                onError,
                resultState,
                progressState,
                videoUri,
            )
            return
        }

        val endMs = endTimeMs.longValue

        // Nothing was cut off at either end
        if (endMs <= 100L && currentPositionMs.longValue >= max(startTimeMs.longValue - 100L, 0L)) {
            ChatUtils2.sendWithoutTrim(
                onSuccess,
                onError,
                resultState,
                progressState,
                videoUri,
            )
            return
        }

        if (trimStartedState.value) {
            return
        }

        trimStartedState.value = true
        // The clip start is read from endTimeMs, and the clip end is the smaller of
        // currentPositionMs and startTimeMs. For example, endTimeMs 1000, currentPositionMs 6000
        // and startTimeMs 9000 clip from 1000 ms to 6000 ms.
        val clipStartMs = endTimeMs.longValue
        val clampedDuration =
            min(
                currentPositionMs.longValue,
                startTimeMs.longValue,
            )
        val onCompleted =
            TrimCompletion(outputState, trimStartedState, onSuccess, onError, resultState, progressState)
        val onFailed = IndexedCallback(28, appContext, trimStartedState, outputState)
        // The millisecond timestamp in the name gives each trim its own file in the app cache
        // directory.
        val outputFile =
            File(
                appContext.cacheDir,
                "sampleapp_trimmed_" + System.currentTimeMillis() + ".mp4",
            )

        val mediaItem =
            MediaItem.Builder()
                .setUri(videoUri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(clipStartMs)
                        .setEndPositionMs(clampedDuration)
                        .setStartsAtKeyFrame(false)
                        .build(),
                )
                .build()
        val editedMediaItem = EditedMediaItem.Builder(mediaItem).build()
        val transformer =
            Transformer.Builder(appContext)
                .addListener(TrimListener(onCompleted, outputFile, onFailed))
                .build()
        transformer.start(editedMediaItem, outputFile.absolutePath)
        // The Transformer is stored only after start is called, so any code reading outputState
        // sees an export that is already running.
        outputState.value = transformer
    }
}
