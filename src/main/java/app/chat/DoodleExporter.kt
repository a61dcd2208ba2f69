package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.util.MultiTypeHolder
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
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
    private val overlays: List<MarkerInterface>,
    private val uri: Uri,
    private val backgroundState: MutableState<Any?>,
    private val cancelled: AtomicBoolean,
    private val scope: CoroutineScope,
    private val progress: MutableIntState,
    private val job: Job?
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

/**
 * Throws CancellationException once [check] (DispatchAction kind 13: the export was cancelled, or
 * its job is gone or no longer active) answers true.
 */
private fun ensureExportActive(check: DispatchAction) {
    if (check.invoke() == true) throw CancellationException("Doodle export cancelled")
}

/**
 * The doodle's stickers with their Lottie animations, loaded from the app's assets (the sticker's
 * assetPath, as its picker plays it). A sticker whose asset does not load is left out.
 */
private fun loadStickerDrawables(context: Context, overlays: List<MarkerInterface>): List<Pair<Sticker, LottieDrawable>> =
    overlays.filterIsInstance<Sticker>().mapNotNull { sticker ->
        val composition = LottieCompositionFactory.fromAssetSync(context, sticker.assetPath).value
            ?: return@mapNotNull null
        sticker to LottieDrawable().apply { setComposition(composition) }
    }

/**
 * A mutable copy of [bitmap] with the doodle's strokes and labels drawn on it by drawElement, in
 * their order (stickers are drawn apart, by drawStickers). A cutting stroke shows [cached], the photo
 * under the doodle, or [bitmap] itself when there is none.
 */
private fun renderDoodleBitmap(bitmap: Bitmap, cached: Bitmap?, overlays: List<MarkerInterface>): Bitmap {
    val rendered = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = androidx.compose.ui.graphics.Canvas(Canvas(rendered))
    val size = Size(rendered.width.toFloat(), rendered.height.toFloat())
    CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, canvas, size) {
        overlays.filter { it !is Sticker }.forEach { drawElement(this, it, cached ?: bitmap) }
    }
    return rendered
}

/**
 * Draws each sticker at [timeSeconds] of its animation's loop (0 to 1) on [canvas] of [width] x
 * [height]: centred at its position (fractions of the canvas), its side a fraction of the shorter
 * side, as drawElement places a sticker.
 */
private fun drawStickers(
    canvas: Canvas,
    width: Int,
    height: Int,
    drawables: List<Pair<Sticker, LottieDrawable>>,
    timeSeconds: Float
) {
    val side = minOf(width, height)
    for ((sticker, drawable) in drawables) {
        val half = sticker.sizeFraction * side / 2f
        val x = sticker.position.x * width
        val y = sticker.position.y * height
        drawable.progress = timeSeconds
        drawable.setBounds((x - half).roundToInt(), (y - half).roundToInt(), (x + half).roundToInt(), (y + half).roundToInt())
        drawable.draw(canvas)
    }
}

/** The packed fields of a frame's graphics control extension (disposal method in bits 2-4). */
object GifFlags {
    /** No disposal given. */
    const val DEFAULT: Byte = 0

    /** Disposal 1: the frame stays in place under the next one. */
    const val FRAME: Byte = 4
}

/**
 * Writes an endlessly looping GIF89a of [width] x [height] to [output]: the header, the logical screen
 * and the NETSCAPE2.0 loop at once, then one image per writeFrame. The caller writes the trailer.
 */
class GifWriter(val output: OutputStream, private val width: Int, private val height: Int) {
    init {
        output.write("GIF89a".toByteArray(Charsets.US_ASCII))
        writeShort(width)
        writeShort(height)
        // No global colour table: each frame carries its own.
        output.write(byteArrayOf(0, 0, 0))
        output.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
        output.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
        output.write(byteArrayOf(3, 1, 0, 0, 0))
    }

    /**
     * One frame of ARGB [pixels], [stride] to a row: [control] (a graphics control extension: data the
     * GifFlags byte, cursor the delay in hundredths of a second), then the image with its own 256-colour
     * table (the 256 most used colours of 4 bits a channel) and its LZW data.
     */
    fun writeFrame(pixels: IntArray, stride: Int, control: MultiTypeHolder) {
        output.write(byteArrayOf(0x21, 0xF9.toByte(), 4, (control.data as Byte)))
        writeShort(control.cursor)
        output.write(byteArrayOf(0, 0))

        val counts = IntArray(4096)
        for (y in 0 until height) for (x in 0 until width) counts[bucket(pixels[y * stride + x])]++
        val palette = (0 until 4096).filter { counts[it] > 0 }.sortedByDescending { counts[it] }.take(256)
        val table = ByteArray(768)
        palette.forEachIndexed { i, b ->
            table[i * 3] = ((b shr 8 and 15) * 17).toByte()
            table[i * 3 + 1] = ((b shr 4 and 15) * 17).toByte()
            table[i * 3 + 2] = ((b and 15) * 17).toByte()
        }
        // A colour left out of a full palette maps to the nearest one in it.
        val lookup = ByteArray(4096)
        for (b in 0 until 4096) {
            if (counts[b] > 0 && palette.size == 256) {
                var best = 0
                var bestDistance = Int.MAX_VALUE
                palette.forEachIndexed { i, p ->
                    val dr = (b shr 8 and 15) - (p shr 8 and 15)
                    val dg = (b shr 4 and 15) - (p shr 4 and 15)
                    val db = (b and 15) - (p and 15)
                    val d = dr * dr + dg * dg + db * db
                    if (d < bestDistance) { bestDistance = d; best = i }
                }
                lookup[b] = best.toByte()
            }
        }
        palette.forEachIndexed { i, b -> lookup[b] = i.toByte() }

        output.write(0x2C)
        writeShort(0)
        writeShort(0)
        writeShort(width)
        writeShort(height)
        output.write(0x87)
        output.write(table)
        val indices = ByteArray(width * height)
        for (y in 0 until height) for (x in 0 until width) indices[y * width + x] = lookup[bucket(pixels[y * stride + x])]
        writeLzw(indices)
    }

    private fun bucket(argb: Int): Int = (argb shr 12 and 0xF00) or (argb shr 8 and 0xF0) or (argb shr 4 and 0xF)

    private fun writeShort(value: Int) {
        output.write(value and 0xFF)
        output.write(value shr 8 and 0xFF)
    }

    /** The image data: LZW codes of 8-bit indices, up to 12 bits, in blocks of at most 255 bytes. */
    private fun writeLzw(indices: ByteArray) {
        val clear = 256
        val end = 257
        output.write(8)
        val block = ByteArray(255)
        var blockSize = 0
        var bits = 0L
        var bitCount = 0
        var codeSize = 9
        fun put(code: Int) {
            bits = bits or (code.toLong() shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                block[blockSize++] = bits.toByte()
                bits = bits ushr 8
                bitCount -= 8
                if (blockSize == 255) {
                    output.write(255)
                    output.write(block, 0, 255)
                    blockSize = 0
                }
            }
        }
        val table = HashMap<Int, Int>()
        var next = 258
        put(clear)
        var prefix = -1
        for (b in indices) {
            val c = b.toInt() and 0xFF
            if (prefix < 0) { prefix = c; continue }
            val key = prefix shl 8 or c
            val known = table[key]
            if (known != null) { prefix = known; continue }
            put(prefix)
            if (next < 4096) {
                table[key] = next++
                if (next > (1 shl codeSize) && codeSize < 12) codeSize++
            } else {
                put(clear)
                table.clear()
                next = 258
                codeSize = 9
            }
            prefix = c
        }
        if (prefix >= 0) put(prefix)
        put(end)
        if (bitCount > 0) {
            block[blockSize++] = bits.toByte()
            if (blockSize == 255) {
                output.write(255)
                output.write(block, 0, 255)
                blockSize = 0
            }
        }
        if (blockSize > 0) {
            output.write(blockSize)
            output.write(block, 0, blockSize)
        }
        output.write(0)
    }
}
