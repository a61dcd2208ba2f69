/*
 * Starts a fresh crop-and-save of a bitmap each time it is invoked. It cancels the job held in
 * saveJob, returns early when there is no bitmap or no crop rect, sets isSaving and clears
 * saveError, then launches CropPhotoLambda on the given CoroutineScope. That launch receives the
 * context, rect, bitmap and the shared state holders.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain click callback is expected.
 * All state lives in the MutableState holders it is given, which are shared with the caller and
 * with CropPhotoLambda.
 */
class ImageSaveAction(private val src: Bitmap?, private val onBack: CoroutineScope, private val saveJob: MutableState<Job?>, private val fitted: MutableState<Rect?>, private val isSaving: MutableState<Boolean>, private val saveError: MutableState<String?>, private val pressed: Context, private val progressState: (Context, String) -> Unit, private val textfieldValueState: Uri, private val iconMasks: Float, private val placeholder: Float, private val hasFocus: MutableState<Any?>, private val textfieldColor: FloatState, private val isLoading: MutableState<Float>, private val focusRequester: MutableState<Float>, private val textfieldValueState2: MutableState<Any?>, private val progressState2: MutableState<Any?>, private val onBack2: MutableState<Any?>, private val saveResult: MutableState<Any?>, private val useSafeArea2: (Float) -> Unit, private val drawerState2: MutableState<Any?>, private val onClear2: MutableState<String?>, private val gestureEnabled2: MutableState<Boolean>) : () -> Unit {override fun invoke() {
                    // Cancel any running save, then crop and save again
                    saveJob.value?.cancel()
                    // The previous job is cancelled before these checks, so a call with no bitmap
                    // or no rect still stops an earlier save but starts none.
                    val bmp = src ?: return
                    // The crop editor keeps its rect as r3.c_2 (the boxed Rect of lowered code).
                    val box = when (val held = (fitted as MutableState<*>).value) { is r3.c_2 -> held.real; else -> held as Rect? } ?: return
                    // isSaving and saveError change only after both inputs are present, so an
                    // early return leaves them as they were.
                    isSaving.value = true
                    saveError.value = null
                    // The Job returned by launch is not stored here. Instead, saveJob, isSaving
                    // and saveError are passed into CropPhotoLambda.
                    onBack.launch(block = CropPhotoLambda(pressed, box, progressState, textfieldValueState, bmp, iconMasks, placeholder, hasFocus, textfieldColor, isLoading, focusRequester, textfieldValueState2, progressState2, onBack2, saveResult, isSaving, useSafeArea2, drawerState2, saveJob, onClear2, gestureEnabled2, saveError))
                }}
