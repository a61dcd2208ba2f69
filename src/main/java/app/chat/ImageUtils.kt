/*
 * Loads an image from a content URI into a bitmap whose longest side is at most 2048 pixels, and
 * builds the crop dialog that uses it. On API 28 and up, decodeBitmap uses ImageDecoder with
 * limitDecodedSize as its listener; on older versions it does a two-pass BitmapFactory decode with
 * a power-of-two sample size. CropImageDialog keeps states for the bitmap, loading flag, packed
 * pan offset, zoom and step, builds a LaunchedEffectLambda from them and passes them to
 * PhotoCropContent. clampOffset and getOffset work on offsets packed as two float bit patterns in
 * one Long.
 */
package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import m4.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import components.LaunchedEffectLambda
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import theme.ThemeMode
import util.Helpers
import bare.X2 as x2

object ImageUtils {
    private const val decodeLimit = 2048

    /**
     * Forces software allocation. Only when the longest side exceeds decodeLimit are both sides
     * scaled by decodeLimit / longest, which keeps the aspect ratio: 4000x3000 gives a ratio of
     * 0.512 and a 2048x1536 result.
     */
    @JvmStatic fun limitDecodedSize(it: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        it.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        val maxSize = Math.max(info.size.width, info.size.height)
        if (maxSize > decodeLimit) {
            val ratio = decodeLimit.toFloat() / maxSize
            // coerceAtLeast(1) stops a thin side from rounding to zero: 10000x1 gives ratio 0.2048
            // and a height of 0 before the clamp, 1 after.
            val outW = (info.size.width * ratio).roundToInt().coerceAtLeast(1)
            val outH = (info.size.height * ratio).roundToInt().coerceAtLeast(1)
            it.setTargetSize(outW, outH)
        }
    }

    fun CropImageDialog(
        imageUri: Uri,
        title: String?,
        confirmLabel: String?,
        onCancel: Function0<*>,
        onCropped: Function1<*, *>,
        composer: x2.s_2,
        changed: Int,
        defaults: Int
    ) {
        composer.e0(1581269481)
        // Each parameter owns a group of bits in dirty. imageUri and onCropped are always checked.
        // The title, confirmLabel and onCancel checks run only when changed leaves their group at
        // zero. A defaulted title or label sets both of its bits.
        var dirty = (if (composer.i(imageUri)) 4 else 2) or changed
        val titleDefault = defaults and 2
        if (titleDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(title)) 32 else 16)
        }
        val confirmDefault = defaults and 4
        if (confirmDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(confirmLabel)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.i(onCancel)) 2048 else 1024)
        }
        dirty = (if (composer.i(onCropped)) 16384 else 8192) or dirty
        val resolvedTitle: String?
        val resolvedConfirm: String?
        if (composer.T(dirty and 1, (dirty and 0x2493) != 9362)) {
            val dialogTitle = if (titleDefault != 0) "Set profile photo" else title
            val confirmText = if (confirmDefault != 0) "Set photo" else confirmLabel
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            var scopeValue = composer.Q()
            // A value read by Q is compared with this marker by identity. On a match, or when the
            // key check reports a change, a fresh state is built and given to n0.
            val empty = x2.o_2.a
            if (scopeValue === empty) {
                scopeValue = x2.m0.j(EmptyCoroutineContext, composer)
                composer.n0(scopeValue)
            }
            val coroutineScope = scopeValue as CoroutineScope
            val feedback = composer.k(m4.q1_2.l) as a4.a_2?
            // The states below are recreated whenever the image changes.
            val bitmapKeyChanged = composer.g(imageUri)
            var bitmapValue = composer.Q()
            if (bitmapKeyChanged || bitmapValue === empty) {
                bitmapValue = x2.j_2.s(null)
                composer.n0(bitmapValue)
            }
            val bitmapState = bitmapValue as x2.c1_2
            val loadingKeyChanged = composer.g(imageUri)
            var loadingValue = composer.Q()
            if (loadingKeyChanged || loadingValue === empty) {
                loadingValue = x2.j_2.s(false)
                composer.n0(loadingValue)
            }
            val loadingState = loadingValue as x2.c1_2
            val offsetKeyChanged = composer.g(imageUri)
            var offsetValue = composer.Q()
            if (offsetKeyChanged || offsetValue === empty) {
                // 0L packs two zero float bit patterns, so the pan starts at x = 0.0 and y = 0.0.
                offsetValue = x2.j_2.s(r3.b_2(0L))
                composer.n0(offsetValue)
            }
            val offsetState = offsetValue as x2.c1_2
            val zoomKeyChanged = composer.g(imageUri)
            val zoomValue = composer.Q()
            val zoomState = (if (zoomKeyChanged || zoomValue === empty) Helpers.newFloatState(1.0f, composer) else zoomValue) as x2.h1_2
            val stepKeyChanged = composer.g(imageUri)
            var stepValue = composer.Q()
            if (stepKeyChanged || stepValue === empty) {
                stepValue = x2.j_2.s(10)
                composer.n0(stepValue)
            }
            val stepState = stepValue as x2.c1_2
            // baseScale and cropping have no key check, so they keep their values when imageUri
            // changes.
            val baseScaleValue = composer.Q()
            val baseScaleState = (if (baseScaleValue === empty) Helpers.newFloatState(1.0f, composer) else baseScaleValue) as x2.h1_2
            var croppingValue = composer.Q()
            if (croppingValue === empty) {
                croppingValue = x2.j_2.s(false)
                composer.n0(croppingValue)
            }
            val croppingState = croppingValue as x2.c1_2
            val dark = ThemeMode.isDark(composer)
            val backgroundColor = (composer.k(u2.z0_2.a) as u2.x0_2).a
            val borderColor = s3.d0_2.d(if (dark) 4284838532L else 4288193457L)
            val buttonColors = u2.b6_2.g(backgroundColor, backgroundColor, 0L, borderColor, 0L, composer, 1012)
            val effectKeyChanged = composer.g(loadingState) or composer.g(bitmapState) or composer.i(context) or composer.i(imageUri)
            var effect = composer.Q()
            if (effectKeyChanged || effect === empty) {
                effect = LaunchedEffectLambda(loadingState, context, imageUri, bitmapState, null, 15)
                composer.n0(effect)
            }
            x2.m0.g(imageUri, effect as Function2<*, *, *>, composer)
            // onCancel's dirty bits are shifted down by 9, so 1024 becomes 2 and 2048 becomes 4,
            // and then 0x180 is ORed in.
            a.b_2.f(
                onCancel, null,
                f3.t_2.d(
                    -1751419150,
                    PhotoCropContent(
                        dialogTitle, offsetState, zoomState, bitmapState, stepState, feedback, buttonColors,
                        baseScaleState, loadingState, backgroundColor, onCancel, coroutineScope, onCropped,
                        croppingState, confirmText, 0
                    ),
                    composer
                ),
                composer, ((dirty shr 9) and 0xe) or 0x180, 2
            )
            resolvedTitle = dialogTitle
            resolvedConfirm = confirmText
        } else {
            composer.W()
            resolvedTitle = title
            resolvedConfirm = confirmLabel
        }
        val restartScope = composer.u()
        if (restartScope != null) {
            // The record holds the resolved texts together with the raw changed and defaults, so
            // the same default bits apply again when it runs.
            restartScope.d = t1.k0_2(imageUri, resolvedTitle, resolvedConfirm, onCancel, onCropped, changed, defaults, 3)
        }
    }

    fun getOffset(offsetState: x2.c1_2): Long {
        return (offsetState.value as r3.b_2).a
    }

    /**
     * runCatching turns an exception from either path into null. A null input stream also yields
     * null.
     */
    fun decodeBitmap(context: Context, file: Uri): Bitmap? {
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, file)
                ImageDecoder.decodeBitmap(source, ImageUtils::limitDecodedSize)
            } else {
                // The first pass reads only the dimensions and uses up its stream, so a second
                // stream is opened for the real decode.
                val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                context.contentResolver.openInputStream(file)?.use { stream ->
                    BitmapFactory.decodeStream(stream, null, boundsOptions)
                }
                var sampleSize = 1
                val width = boundsOptions.outWidth
                val height = boundsOptions.outHeight
                if (width > 0 && height > 0) {
                    // The sample size doubles until both sides fit. For 5000x3000 it goes from 1
                    // to 2 (2500 is still too wide) and then to 4, giving about 1250x750. If the
                    // bounds were not read, it stays 1.
                    while (width / sampleSize > decodeLimit || height / sampleSize > decodeLimit) {
                        sampleSize *= 2
                    }
                }
                val decodeOptions = BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                context.contentResolver.openInputStream(file)?.use { stream ->
                    BitmapFactory.decodeStream(stream, null, decodeOptions)
                }
            }
        }.getOrNull()
    }

    /**
     * Returns 0L when there is no bitmap. The bitmap is fitted inside the square container using
     * the smaller ratio and multiplied by zoom. Each axis may then pan half of its overflow, or
     * not at all if it fits. For a container of 1000 and a 2000x1000 bitmap the scale is 0.5; at
     * zoom 2 this gives 2000x1000, maxX 500 and maxY 0, so (800, 30) becomes (500, 0).
     */
    fun clampOffset(packedOffset: Long, containerSize: Float, zoom: Float, bitmap: Bitmap?): Long {
        if (bitmap == null) return 0L
        val scale = min(containerSize / bitmap.width, containerSize / bitmap.height)
        val renderedW = bitmap.width * scale * zoom
        val renderedH = bitmap.height * scale * zoom
        val maxX = ((renderedW - containerSize) / 2f).coerceAtLeast(0f)
        val maxY = ((renderedH - containerSize) / 2f).coerceAtLeast(0f)
        val currentX = Float.fromBits((packedOffset shr 32).toInt()).coerceIn(-maxX, maxX)
        val currentY = Float.fromBits((packedOffset and 0xffffffffL).toInt()).coerceIn(-maxY, maxY)
        // x sits in the high 32 bits. y is masked because a negative float has a negative Int bit
        // pattern, and toLong would sign-extend it over x.
        return (currentX.toRawBits().toLong() shl 32) or (currentY.toRawBits().toLong() and 0xffffffffL)
    }
}
