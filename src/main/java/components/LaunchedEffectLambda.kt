package components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.chat.ImageUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The crop dialog's load (ImageUtils.CropImageDialog's LaunchedEffect keyed on the picked uri): decodes
 * the photo off the main thread with ImageUtils.decodeBitmap into bitmapState; failedState turns true
 * when nothing could be decoded, which the dialog tells as "Could not open photo". kind is the effect's
 * case in the merged class; the crop dialog's load is the one the app constructs.
 */
class LaunchedEffectLambda(
    private val failedState: x2.c1_2<Any?>,
    private val context: Context,
    private val uri: Uri,
    private val bitmapState: x2.c1_2<Any?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::load.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun load() {
        failedState.value = false
        val bitmap: Bitmap? = withContext(Dispatchers.IO) { ImageUtils.decodeBitmap(context, uri) }
        bitmapState.value = bitmap
        failedState.value = bitmap == null
    }
}
