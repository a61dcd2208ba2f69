/*
 * Renders the crop region of an image editor into a new bitmap, reproducing the pan, zoom and
 * rotation the bitmap was shown with, and returns a content Uri for it, or null if any step fails.
 * Crop, pan and container size are in container pixels. The output keeps about the source's
 * resolution, capped at 4096 px on the longer side. It is saved in the app cache as PNG for PNG or
 * WebP sources, otherwise as JPEG on black.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import androidx.core.content.FileProvider
import app.geometry.Rect2
import app.geometry.bottom
import app.geometry.left
import app.geometry.right
import app.geometry.top
import app.state2.FloatState
import bare.MutableState
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt

suspend fun CropImageToUri(
    context: Context,
    sourceUri: Uri,
    sourceBitmap: Bitmap,
    cropRectPx: Rect2,
    baseFitScale: Float,
    rotationDeg: Float,
    containerSizePx: MutableState,
    zoomScale: FloatState,
    panOffset: MutableState
): Uri? {
    val bitmap = sourceBitmap
    val containerSize = getSizeValue(containerSizePx)
    val panOffsetPx = getOffsetValue(panOffset)
    val userZoom = zoomScale.value

    return try {
        // This is the combined on-screen scale, and the floor keeps the divisions below finite;
        // for example, base 0.5 and zoom 2 give 1.
        val fitScale = (baseFitScale * userZoom).coerceAtLeast(0.001f)
        val cropWidthPx = cropRectPx.right - cropRectPx.left
        val cropHeightPx = cropRectPx.bottom - cropRectPx.top
        // Dividing by the on-screen scale sizes the output in source pixels: a crop 600 px wide at
        // scale 0.5 gives 1200.
        val outputWidthPx = (cropWidthPx / fitScale).roundToInt().coerceAtLeast(1)
        val outputHeightPx = (cropHeightPx / fitScale).roundToInt().coerceAtLeast(1)
        // Cap the longer output side at 4096 px
        val maxOutputDimension = max(outputWidthPx, outputHeightPx)
        // For example, 8192x4096 gives a factor of 0.5 and an output of 4096x2048.
        val resizeFactor = if (maxOutputDimension > 4096) 4096f / maxOutputDimension else 1f
        val finalOutputWidthPx = (outputWidthPx * resizeFactor).roundToInt().coerceAtLeast(1)
        val finalOutputHeightPx = (outputHeightPx * resizeFactor).roundToInt().coerceAtLeast(1)
        // This is output pixels per container pixel, used for both axes; 1200 over a 600 px crop
        // gives 2.
        val finalSampleScale = finalOutputWidthPx / cropWidthPx
        val outputBitmap = Bitmap.createBitmap(
            finalOutputWidthPx,
            finalOutputHeightPx,
            Bitmap.Config.ARGB_8888
        )
        // An unknown type reads as empty here, so it falls through to JPEG.
        val mimeType = context.contentResolver.getType(sourceUri).orEmpty().lowercase()
        val preserveAlpha =
            mimeType == "image/png" ||
                mimeType == "image/webp"
        val canvas = Canvas(outputBitmap)

        // JPEG output has no alpha channel, so fill the background
        if (!preserveAlpha) {
            canvas.drawColor(android.graphics.Color.BLACK)
        }

        // Canvas transforms act on drawn points in reverse order: the bitmap is centred on the
        // origin, scaled, rotated, placed at the container centre plus pan, shifted so the crop's
        // top-left corner is the origin, then scaled to output pixels.
        canvas.scale(finalSampleScale, finalSampleScale)
        canvas.translate(-cropRectPx.left, -cropRectPx.top)
        canvas.translate(
            containerSize.width / 2f + panOffsetPx.x,
            containerSize.height / 2f + panOffsetPx.y
        )
        canvas.rotate(rotationDeg)
        canvas.scale(fitScale, fitScale)
        canvas.translate(-bitmap.width / 2f, -bitmap.height / 2f)
        canvas.drawBitmap(bitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        val fileExtension = if (preserveAlpha) "png" else "jpg"
        val compressFormat =
            if (preserveAlpha) Bitmap.CompressFormat.PNG
            else Bitmap.CompressFormat.JPEG
        val outputDir = File(context.cacheDir, "channel_files").apply { mkdirs() }
        val outputFile = File(outputDir, "cropped_${System.currentTimeMillis()}.$fileExtension")

        try {
            // check turns a false compress result into an exception, so a failed write makes the
            // function return null.
            outputFile.outputStream().use { outputStream ->
                check(
                    outputBitmap.compress(
                        compressFormat,
                        if (preserveAlpha) 100 else 96,
                        outputStream
                    )
                )
                outputStream.flush()
            }
        } finally {
            // The bitmap is recycled whether or not the write succeeds.
            outputBitmap.recycle()
        }

        // The authority must match a FileProvider declared for this package that shares this cache
        // path; otherwise this throws and null is returned.
        FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            outputFile
        )
    } catch (_: Throwable) {
        null
    }
}
