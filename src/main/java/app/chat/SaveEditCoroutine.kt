/*
 * This suspend block exports an edited image and then loads it for preview. It first runs
 * DoodleExporter on the IO dispatcher, passing the caller's job, the cancel flag and
 * dismissCallback as progress. A null URI ends the block with an error message. Otherwise Coil
 * loads the URI at the current size, and only a successful load publishes the size, filter and
 * URI. A successful load also reports the aspect ratio, waits two frames and then starts doodling.
 * The error and cancellation paths clear savingState and set dismissCallback to -1, and
 * loadingState is reset to null however the block ends.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntSize
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Precision
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SaveEditCoroutine(
    private val context: Context,
    private val bitmap: Bitmap,
    private val onResult: (Uri, Float) -> Unit,
    private val enabled: Boolean,
    private val items: List<MarkerInterface>,
    private val sourceUri: Uri,
    private val backgroundState: MutableState<Any?>,
    private val cancelled: AtomicBoolean,
    private val scope: CoroutineScope,
    private val dismissCallback: MutableIntState,
    private val savingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val sizeState: MutableState<IntSize>,
    private val sizeOutput: MutableState<IntSize?>,
    private val filterState: MutableState<r3.c_2?>,
    private val selectedFilter: MutableState<r3.c_2?>,
    private val resultUri: MutableState<Uri?>,
    private val onDone: (Uri?) -> Unit,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val renderState: MutableState<*>,
    private val previewState: MutableState<*>,
    private val exportState: MutableState<*>,
    private val overlayState: MutableState<*>,
    private val trimState: MutableState<*>,
    private val cancelState: MutableState<Boolean>,
    private val loadingState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        // The job is captured before the switch to IO, so the exporter receives the job of the
        // coroutine that runs this block.
        val parentJob = receiver.coroutineContext[Job]
        try {
            val uri = withContext(Dispatchers.IO) {
                DoodleExporter(
                    animated = enabled,
                    context = context,
                    bitmap = bitmap,
                    overlays = items,
                    uri = sourceUri,
                    backgroundState = backgroundState,
                    cancelled = cancelled,
                    scope = scope,
                    progress = dismissCallback,
                    job = parentJob
                ).invoke()
            }
            // A null URI means the export produced nothing. The block returns early, and the
            // finally clause still clears loadingState.
            if (uri == null) {
                DoodleOverlayKt.writeBoolState(savingState, false)
                setIntState(-1, dismissCallback)
                errorMessage.value = "Could not save this edit."
                return
            }
            val imageLoader = context.imageLoader
            val request = ImageRequest.Builder(context).apply {
                data(uri)
                // A width or height of 0 becomes 1, so the request never asks for a zero
                // dimension.
                size(
                    sizeState.value.width.coerceAtLeast(1),
                    sizeState.value.height.coerceAtLeast(1)
                )
                precision(Precision.INEXACT)
                crossfade(false)
                // The memory cache key comes from the URI, so each export URI maps to its own
                // preview entry.
                memoryCacheKey("media-preview:$uri")
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
                allowHardware(true)
            }.build()
            // The branch depends on the result type: only a SuccessResult publishes the edit, and
            // every other result is handled as a failure below.
            val image = coroutineScope { imageLoader.execute(request) }
            if (image is SuccessResult) {
                sizeOutput.value = IntSize(bitmap.width, bitmap.height)
                selectedFilter.value = filterState.value
                resultUri.value = uri
                // This is width divided by height, with the height floored at 1 so it cannot
                // divide by zero. For example, 1080×720 gives 1.5.
                onResult(uri, bitmap.width.toFloat() / bitmap.height.coerceAtLeast(1))
                // Both frame waits run after the results are published and before savingState is
                // cleared and doodling begins.
                withFrameNanos(DelayAction(6))
                withFrameNanos(DelayAction(7))
                DoodleOverlayKt.writeBoolState(savingState, false)
                DoodleOverlayKt.beginDoodling(
                    EditedMediaCallback(onDone, uri, dismissCallback, 7),
                    keyboardController,
                    focusManager,
                    savingState,
                    renderState,
                    previewState,
                    exportState,
                    overlayState,
                    trimState
                )
            } else {
                val cause = (image as? ErrorResult)?.throwable
                // A failed result whose cause is a cancellation is rethrown. The cancellation
                // catch below then clears the error message instead of showing the retry text.
                if (cause is CancellationException) throw cause
                DoodleOverlayKt.writeBoolState(savingState, false)
                setIntState(-1, dismissCallback)
                errorMessage.value = "Could not prepare this edit. Please try again."
            }
        } catch (e: CancellationException) {
            DoodleOverlayKt.writeBoolState(savingState, false)
            setIntState(-1, dismissCallback)
            // On cancellation, the cancel state and error message are cleared and the exception is
            // rethrown, so the coroutine still ends as cancelled.
            cancelState.value = false
            errorMessage.value = null
            throw e
        } catch (e: Exception) {
            DoodleOverlayKt.writeBoolState(savingState, false)
            setIntState(-1, dismissCallback)
            cancelState.value = false
            errorMessage.value = "Could not prepare this edit. Please try again."
        } finally {
            // This runs after success, an early return, an error or a cancellation alike.
            loadingState.value = null
        }
    }
}
