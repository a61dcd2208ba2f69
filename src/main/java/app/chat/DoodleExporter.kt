package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.util.MultiTypeHolder
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Renders the doodle and its overlays into a file under cacheDir/channel_files and returns a
 * FileProvider uri for it. The animated mode writes a 60-frame GIF. The static mode writes a
 * single PNG or JPEG.
 */
class DoodleExporter(
    private val animated: Boolean,
    private val context: Context,
    private val bitmap: Bitmap,
    private val overlays: List<DoodleOverlayState>,
    private val uri: Uri,
    private val backgroundState: MutableState<Any?>,
    private val cancelled: AtomicBoolean,
    private val scope: CoroutineScope,
    private val progress: x2.i1_2,
    private val job: Job
) {
    operator fun invoke(): Uri? {
        // Only the animated export lets cancellation propagate; any other failure yields no file.
        return if (animated) {
            try {
                exportAnimated()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
        } else {
            try {
                exportStatic()
            } catch (e: Throwable) {
                null
            }
        }
    }

    private fun exportAnimated(): Uri {
        val value = backgroundState.value
        val cached = value as Bitmap?
        val reportProgress = ChatLambda(cancelled, scope, progress, 17)
        val cancellationCheck = DispatchAction(13, cancelled, job)

        reportProgress.invoke(0)
        val stickers = loadStickerDrawables(context, overlays)
        // The animated export needs at least one sticker. With none, check throws and invoke
        // returns null.
        check(stickers.isNotEmpty())
        val renderedBitmap = renderDoodleBitmap(bitmap, cached, overlays)

        reportProgress.invoke(4)
        // Caps the longer side at 1080 and never upscales. For example, 2160x1440 gives 0.5 and
        // becomes 1080x720. coerceAtLeast(1) avoids dividing by zero on an empty bitmap.
        val scaled = (1080f / max(renderedBitmap.width, renderedBitmap.height).coerceAtLeast(1)).coerceAtMost(1f)
        val targetWidth = (renderedBitmap.width * scaled).roundToInt().coerceAtLeast(1)
        val targetHeight = (renderedBitmap.height * scaled).roundToInt().coerceAtLeast(1)
        // The bitmap is reused when no resize is needed. The cleanup below relies on this
        // identity.
        val exportBitmap = if (targetWidth == renderedBitmap.width && targetHeight == renderedBitmap.height) {
            renderedBitmap
        } else {
            Bitmap.createScaledBitmap(
                renderedBitmap,
                targetWidth,
                targetHeight,
                true
            )
        }
        val exportDir = File(context.cacheDir, "channel_files").also { it.mkdirs() }
        val outputFile = File(exportDir, "doodle_${System.currentTimeMillis()}.gif")
        var completed = false

        try {
            // Cancellation is checked before the file is opened, then again around every frame.
            ensureExportActive(cancellationCheck)
            FileOutputStream(outputFile).use { output ->
                val gif = GifWriter(output, targetWidth, targetHeight)
                val controlExtension = MultiTypeHolder(4, 0.toByte()).apply {
                    data = GifFlags.DEFAULT
                    cursor = 0
                    // 33 ms divided by 10 gives 3 by integer division.
                    cursor = (TimeUnit.MILLISECONDS.toMillis(33L) / 10L).toInt()
                    data = GifFlags.FRAME
                }
                // One pixel buffer is shared by all frames, sized to the export dimensions.
                val pixels = IntArray(targetWidth * targetHeight)
                val totalFrames = 60

                repeat(totalFrames) { frame ->
                    ensureExportActive(cancellationCheck)
                    // Each frame starts from a fresh mutable copy, so stickers from earlier frames
                    // do not pile up.
                    val frameBitmap = exportBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    try {
                        val canvas = Canvas(frameBitmap)
                        // timeSeconds runs from 0 to 59/60 across the frames.
                        drawStickers(
                            canvas = canvas,
                            width = targetWidth,
                            height = targetHeight,
                            drawables = stickers,
                            timeSeconds = frame.toFloat() / totalFrames.toFloat()
                        )
                        frameBitmap.getPixels(pixels, 0, targetWidth, 0, 0, targetWidth, targetHeight)
                        gif.writeFrame(pixels, targetWidth, controlExtension)
                        ensureExportActive(cancellationCheck)
                        // Progress climbs from 4 to 99 (4 + 60 * 95 / 60). It reaches 100 only
                        // after the file is closed.
                        reportProgress.invoke(
                            4 + (frame + 1) * 95 / totalFrames
                        )
                    } finally {
                        frameBitmap.recycle()
                    }
                }

                ensureExportActive(cancellationCheck)
                synchronized(gif) {
                    // GIF trailer byte
                    (gif.output as FileOutputStream).write(59)
                }
                output.flush()
            }
            completed = true
            reportProgress.invoke(100)
        } finally {
            // On any failure or cancellation, the partial GIF is removed.
            if (!completed) {
                runCatching { outputFile.delete() }
            }
            // The identity check skips a second recycle when exportBitmap is renderedBitmap
            // itself.
            if (exportBitmap !== renderedBitmap && !exportBitmap.isRecycled) {
                exportBitmap.recycle()
            }
            if (!renderedBitmap.isRecycled) {
                renderedBitmap.recycle()
            }
        }
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            outputFile
        )
    }

    private fun exportStatic(): Uri {
        val value = backgroundState.value
        val cached = value as Bitmap?
        val renderedBitmap = renderDoodleBitmap(bitmap, cached, overlays)

        val stickers = loadStickerDrawables(context, overlays)
        if (stickers.isNotEmpty()) {
            drawStickers(
                canvas = Canvas(renderedBitmap),
                width = renderedBitmap.width,
                height = renderedBitmap.height,
                drawables = stickers,
                timeSeconds = 0.5f
            )
        }
        // PNG and WebP sources are saved as PNG at quality 100. Everything else, including a null
        // type, is saved as JPEG at 96.
        val sourceType = context.contentResolver.getType(uri).orEmpty()
        val usePng: Boolean
        if (!sourceType.contains("png")) {
            usePng = sourceType.contains("webp")
        } else {
            usePng = true
        }
        val format = if (usePng) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        val quality = if (usePng) 100 else 96
        val extension = if (usePng) "png" else "jpg"
        val exportDir = File(context.cacheDir, "channel_files").also { it.mkdirs() }
        val outputFile = File(
            exportDir,
            "doodle_${System.currentTimeMillis()}.$extension"
        )
        try {
            FileOutputStream(outputFile).use { output ->
                check(renderedBitmap.compress(format, quality, output))
                output.flush()
            }
        } finally {
            // The rendered bitmap is recycled whether or not compress succeeds.
            renderedBitmap.recycle()
        }
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            outputFile
        )
    }
}
