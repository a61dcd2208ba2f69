package app.preview

import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.chat.ChatUtils2
import java.io.File

/**
 * VideoTrimAction's end of a finished trim: the running transformer ([outputState]) and the one-trim-at-a-time flag
 * ([trimStartedState]) are let go, then the trimmed [File] is sent the way an untrimmed video is
 * (ChatUtils2.sendWithoutTrim, with the same send, failure, caption and aspect-ratio values).
 */
class TrimCompletion(
    private val outputState: MutableState<Any?>,
    private val trimStartedState: MutableState<Boolean>,
    private val onSuccess: (Any?, Any?, Any?) -> Unit,
    private val onError: (Any?) -> Unit,
    private val resultState: MutableState<Any?>,
    private val progressState: MutableFloatState,
) : (File) -> Unit {
    override fun invoke(file: File) {
        outputState.value = null
        trimStartedState.value = false
        ChatUtils2.sendWithoutTrim(onSuccess, onError, resultState, progressState, Uri.fromFile(file))
    }
}
