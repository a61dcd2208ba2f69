package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

// Finishes doodle editing: without entities the editor is closed directly, otherwise
// a save job is started for the current bitmap and a snapshot of the entities.
class DoodleFinishAction(
    val entities: SnapshotStateList<MarkerInterface>,
    val onDone: () -> Unit,
    val savingFlag: AtomicBoolean,
    val scope: CoroutineScope,
    val bitmap: MutableState<Bitmap?>,
    val finishing: MutableState<Boolean>,
    val pending: MutableState<Boolean>,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val textState: MutableState<Any?>,
    val colorState: MutableState<Int>,
    val brushState: MutableState<Float>,
    val fontState: MutableState<Int>,
    val errorMessage: MutableState<String?>,
    val stageState: MutableState<Boolean>,
    val indexState: MutableIntState,
    val context: Context,
    val onResult: (Uri, Float) -> Unit,
    val mediaUri: Uri,
    val backgroundState: MutableState<Any?>,
    val sizeState: MutableState<IntSize>,
    val sizeOutput: MutableState<IntSize?>,
    val cropState: MutableState<r3.c_2?>,
    val appliedCrop: MutableState<r3.c_2?>,
    val resultUri: MutableState<Uri?>,
    val onExit: (Uri?) -> Unit,
    val jobState: MutableState<Any?>
) : () -> Unit {
    override fun invoke() {
        // Without a bitmap there is nothing to save.
        val bmp = bitmap.value ?: return
        if (DoodleOverlayKt.isDoodling(finishing)) return
        // A pending finish blocks another one, so repeated calls do not start a second save.
        if (pending.value) return
        val nothingToSend = entities.isEmpty()
        // With no entities nothing is saved; beginDoodling leaves the editor (keyboard hidden,
        // focus cleared, finishing set) and runs onDone.
        if (nothingToSend) {
            DoodleOverlayKt.beginDoodling(
                onDone, keyboardController, focusManager, finishing, pending,
                textState, colorState, brushState, fontState
            )
            return
        }
        // finishing is set and the last error cleared before the job starts.
        finishing.value = true
        errorMessage.value = null
        // toList copies the entities, so later edits to the list do not reach the running save.
        val entitySnapshot = entities.toList()
        // A sticker among the entities selects index 0 instead of -1.
        val hasAttachment = entitySnapshot.any { it is Sticker }
        // savingFlag is reset before the save task receives it.
        savingFlag.set(false)
        stageState.value = false
        val activeIndex = if (hasAttachment) 0 else -1
        DoodleOverlayKt.setIntState(activeIndex, indexState)
        // The launched Job is kept in jobState, which the task also receives.
        jobState.value = scope.launch(
            block = SaveEditCoroutine(
                context, bmp, onResult, hasAttachment, entitySnapshot, mediaUri,
                backgroundState, savingFlag, scope, indexState, finishing, errorMessage,
                sizeState, sizeOutput, cropState, appliedCrop, resultUri,
                onExit, focusManager, keyboardController, pending, textState, colorState,
                brushState, fontState, stageState, jobState
            )
        )
    }
}
