package work

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The camera frame's encoding (ChatTaskLambda kind 18, on the Default dispatcher): the captured [bitmap] as JPEG
 * bytes (quality 95, as the story camera's other saves). The overlay, flash and job states ride along; no file
 * shows that encoding reads them (GUESS).
 */
class ImageEncodeTask(
    private val bitmap: Bitmap,
    private val overlayVisible: x2.h1_2,
    private val flashTrigger: x2.h1_2,
    private val jobState: x2.c1_2<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            it.toByteArray()
        }
}
