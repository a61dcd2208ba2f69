/*
 * Runs an action chosen by kind on the object held in target, with branches casting target to the
 * type they need, so a target that does not match its kind fails with ClassCastException when
 * invoked. Most branches are short: reading a State, marking layout nodes for remeasure, toggling
 * a flag, lazily creating a graphics layer, checking a preferences file extension or dismissing.
 * Kind 6 decodes a still image in two passes, bounds first and then pixels, applying sample size,
 * density scaling and EXIF rotation and flip. Kind 7 decodes a GIF into an animated drawable
 * configured from request parameters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.input.InputMethodManagerImpl

import app.reflect.LibraryPrivates

import b5.a
import b5.f0_2

import e4.V0
import e4.d

import ga.g0

import ha.a
import ha.b
import ha.d

import i1.c

import ja.g0
import ja.h0
import ja.i0_3

import kb.a_2

import p3.b
import p3.c
import p3.f0

import t2.y

import app.compose.lambdas.Z
import app.compose.lambdas.a
import app.compose.lambdas.c
import app.compose.lambdas.d
import app.compose.lambdas.f
import app.compose.lambdas.g
import app.compose.lambdas.i0_2
import app.compose.lambdas.w1_2

import java.io.File

import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

import kotlinx.coroutines.cancel

import app.bringintoview.n1_2

import l4.l0_2

import m4.c
import m4.i2_2
import m4.s0_2

import m5.a0_2

import m9.h0_2

import q3.X0
import q3.d0_2

import u2.c7_2
import u2.z6_2

import bare.c1_2
import m9.o
import x2.o

/**
 * Holds a fixed target and kind. invoke takes no arguments, matching the arity 0 given to Lambda,
 * and returns whatever the chosen branch yields, with Unit from the pure actions.
 */
class ActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // The State's value must be a Number; an Int 3 comes back as 3.0f.
        0 -> ((target as State<*>).value as Number).toFloat()
        // Reads the private view field through LibraryPrivates and asks that view's context for
        // the input method service.
        1 -> (LibraryPrivates.field(target as InputMethodManagerImpl, "view") as View).context.getSystemService("input_method") as InputMethodManager
        // false is the fullEditor flag of BaseInputConnection.
        2 -> BaseInputConnection((target as f0_2).a, false)
        3 -> (target as e4.d_2).d
        4 -> (target as e4.i_2).V0()
        5 -> (target as ga.o_2).g0.value as qa.i_2
        6 -> {
            val decoder = target as ha.e_2
            val options = BitmapFactory.Options()
            val requestOptions = decoder.b
            val imageSource = decoder.a
            // Wrapping the source lets an error it records in b be rethrown after the bounds pass,
            // after the EXIF read and after the final decode.
            val safeSource = ha.b_2(imageSource.source())
            val bufferedSource = yh.b_2.c(safeSource)

            // Decode the image bounds.
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, only the out fields such as size, mime type and config
            // are filled in. Reading through a peek leaves the buffered bytes for the EXIF read
            // and the final decode.
            BitmapFactory.decodeStream(yh.h_2(bufferedSource.peek(), 1), null, options)
            safeSource.b?.let { throw it }
            // Cleared so that the final decode returns pixels instead of only bounds.
            options.inJustDecodeBounds = false
            ha.n_2.a
            val outMimeType = options.outMimeType
            val policyOrdinal = decoder.d.ordinal
            ha.o_2.a

            // Read the rotation and flip from the EXIF data when the policy asks for it.
            val exifData = when (policyOrdinal) {
                0 -> ha.k_2.c
                1, 2 -> if (policyOrdinal == 1 && (outMimeType == null || !ha.o_2.a.contains(outMimeType))) {
                    ha.k_2.c
                } else {
                    t6.g_2.t
                    val exif = t6.g_2(ha.l(yh.h_2(bufferedSource.peek(), 1)))
                    val orientation = exif.d(1, "Orientation")
                    // EXIF orientations 2, 4, 5 and 7 are mirrored. With the degree mapping below,
                    // orientation 7 yields a flip plus 90 degrees and orientation 3 yields 180
                    // without a flip.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exif.d(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ha.k_2(degrees, flipped)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            val rotationDegrees = exifData.b
            val isFlipped = exifData.a
            safeSource.b?.let { throw it }

            // Create the "real" decode options.
            options.inMutable = false
            val colorSpace = requestOptions.colorSpace
            val context = requestOptions.context
            val size = ra.g_2(requestOptions.size)
            if (colorSpace != null) options.inPreferredColorSpace = colorSpace
            options.inPremultiplied = requestOptions.premultipliedAlpha

            // Decode the config.
            var config = requestOptions.config
            // Flipped or rotated images are redrawn through a Canvas into a new bitmap of the
            // decoded config, so a null or HARDWARE request is replaced by ARGB_8888.
            if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG has no alpha, so allowRgb565 drops an ARGB_8888 request to RGB_565, which uses
            // two bytes per pixel instead of four.
            if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            val outConfig = options.outConfig
            // A source that the bounds pass reported as RGBA_F16 keeps that config unless HARDWARE
            // was requested.
            options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }

            val metadata = imageSource.metadata
            // For a source with ha.e0_2 metadata and size ra.g_2.c, no sampling is done and the
            // platform scales from the source density to the display density.
            if (metadata is ha.e0_2 && size == ra.g_2.c) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Zero or negative bounds mean the bounds pass found no size, so the image is
                // decoded at sample 1 without scaling.
                if (outWidth > 0 && outHeight > 0) {
                    // A 90 or 270 degree rotation swaps the sides: a 4000x3000 image with rotation
                    // 90 is measured as 3000x4000 against the target.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val scale = requestOptions.scale
                    // Size ra.g_2.c keeps the source dimensions as the target. Otherwise each side
                    // comes from va.h_2.d with the scale.
                    val dstWidth = if (size == ra.g_2.c) srcWidth else va.h_2.d(size.a, scale)
                    val dstHeight = if (size == ra.g_2.c) srcHeight else va.h_2.d(size.b, scale)

                    // Calculate the inSampleSize.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    // Ordinal 0 takes the smaller sample, so both sampled sides stay at or above
                    // the target. Ordinal 1 takes the larger, so one side may fall below it.
                    val sample = when (scale.ordinal) {
                        0 -> minOf(widthSample, heightSample)
                        1 -> maxOf(widthSample, heightSample)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    options.inSampleSize = sample.coerceAtLeast(1)
                    val sampleSize = options.inSampleSize.toDouble()

                    // Calculate the inScaled, inDensity, and inTargetDensity.
                    val widthPercent = dstWidth / (srcWidth / sampleSize)
                    val heightPercent = dstHeight / (srcHeight / sampleSize)
                    var multiplier = when (scale.ordinal) {
                        0 -> maxOf(widthPercent, heightPercent)
                        1 -> minOf(widthPercent, heightPercent)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Caps the multiplier at 1.0 so the image is never scaled up.
                    if (requestOptions.allowInexactSize) {
                        multiplier = multiplier.coerceAtMost(1.0)
                    }
                    val isUnscaled = multiplier == 1.0
                    options.inScaled = !isUnscaled
                    // BitmapFactory scales by inTargetDensity / inDensity, and fixing one side at
                    // Int.MAX_VALUE keeps the ratio precise. For example, 0.667 sets
                    // inTargetDensity to about 1.43 billion over Int.MAX_VALUE.
                    if (!isUnscaled) {
                        if (multiplier > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }

            // Decode the image data.
            val decoded = bufferedSource.use {
                BitmapFactory.decodeStream(yh.h_2(it, 1), null, options)
            }
            safeSource.b?.let { throw it }
            if (decoded == null) {
                throw IllegalStateException(
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data " +
                        "read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                )
            }
            var bitmap: Bitmap = decoded
            // Matching the bitmap density to the display density lets the drawable draw one image
            // pixel per screen pixel.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Apply the EXIF flip and rotation.
            if (isFlipped || rotationDegrees > 0) {
                // Mirrors horizontally about the center, then rotates about the center. mapRect
                // gives the transformed bounds and the translation moves them back to the origin:
                // a 100x50 bitmap rotated 90 maps to left 25, top -25, so it is shifted by (-25,
                // 25) into a 50x100 output.
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                val outputBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outputBitmap).drawBitmap(bitmap, matrix, ha.n_2.a)
                // The source bitmap is recycled once drawn, since only the output bitmap is
                // returned.
                bitmap.recycle()
                bitmap = outputBitmap
            }

            // Return the result.
            val resources = context.resources
            // The flag is true when sampling or density scaling was applied, meaning the bitmap is
            // not at the source's own pixel size.
            ha.h_2(BitmapDrawable(resources, bitmap), options.inSampleSize > 1 || options.inScaled)
        }
        7 -> {
            val decoder = target as ha.t_2
            val imageSource = decoder.a
            val requestOptions = decoder.b
            ha.q_2.c
            val source = yh.b_2.c(ha.q_2(imageSource.source()))
            // Movie reads the whole stream. A null result or a non-positive side counts as a
            // failed decode.
            val movie: Movie? = source.use { Movie.decodeStream(it.inputStream()) }
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            // An opaque GIF may use RGB_565 when that is allowed. Otherwise the requested config
            // is used, with HARDWARE replaced by ARGB_8888.
            val config = if (movie.isOpaque && requestOptions.allowRgb565) {
                Bitmap.Config.RGB_565
            } else {
                val requested = requestOptions.config
                if (requested == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else requested
            }
            val parameters = requestOptions.parameters
            val drawable = ja.b_2(movie, config, requestOptions.scale)
            // Repeat count defaults to -1 when the parameter is absent. -1 and above are accepted,
            // so -2 throws.
            val repeatCount = (parameters.value<Any>("coil#repeat_count") as Int?) ?: -1
            if (repeatCount < -1) {
                throw IllegalArgumentException("Invalid repeatCount: $repeatCount")
            }
            drawable.setRepeatCount(repeatCount)
            val onStart = parameters.value<Any>("coil#animation_start_callback") as Function0<Unit>?
            val onEnd = parameters.value<Any>("coil#animation_end_callback") as Function0<Unit>?
            if (onStart != null || onEnd != null) {
                drawable.registerAnimationCallback(va.b_2(onStart, onEnd))
            }
            if (parameters.value<Any>("coil#animated_transformation") != null) {
                throw ClassCastException()
            }
            drawable.g0 = null
            drawable.h0 = ta.a_2.UNCHANGED
            drawable.i0_3 = false
            drawable.invalidateSelf()
            // Returned with false, since a GIF is not sampled or scaled here.
            ha.h_2(drawable, false)
        }
        8 -> {
            val state = target as i0_2
            // o() is called on the scope in c only when the state's g value is false and c is set.
            if (!(state.g.value as Boolean)) {
                val scope = state.c
                if (scope != null) {
                    (scope as x2.z_2).o()
                }
            }
            Unit
        }
        9 -> {
            // When the recorded count Z no longer equals the node's folded children count, every
            // element in set f gets d = true and the node is scheduled for remeasure.
            val owner = (target as w1_2).a() as LayoutNodeSubcompositionsState
            val layoutNode = owner.a as LayoutNode
            val current = layoutNode.foldedChildren.size
            if (owner.Z != current) {
                val set = owner.f
                val elements = set.c
                val metadata = set.metadata
                // Metadata packs eight control bytes per long. The walk stops at size - 2, so the
                // final word is not visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // Walk the occupied slots of the set and mark every element.
                    while (true) {
                        var slot = metadata[i]
                        // Groups that fail this mask test are skipped whole. In the remaining
                        // groups, each control byte below 128 marks an occupied slot at index i *
                        // 8 + j.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every group before lastIndex and 7 at lastIndex,
                            // because (i - lastIndex).inv() ushr 31 is 0 for a negative difference
                            // and 1 for zero.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as i0_2).d = true
                                }
                                slot = slot shr 8
                            }
                            // A count below 8 occurs only at lastIndex, which ends the walk.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // A node under a lookahead root needs a lookahead remeasure. Either request is
                // skipped when one is already pending.
                if (layoutNode.lookaheadRoot != null) {
                    if (!layoutNode.lookaheadMeasurePending) {
                        layoutNode.requestLookaheadRemeasure()
                    }
                } else if (!layoutNode.measurePending) {
                    layoutNode.requestRemeasure()
                }
            }
            Unit
        }
        10 -> {
            val transition = target as n1_2
            val current = transition.currentState
            val postExit = k1.e0_2.PostExit
            // True only when both the current and the target state equal PostExit.
            current == postExit && transition.targetState == postExit
        }
        11 -> kb.a_2(target as kb.b_2, 0)
        12 -> {
            (target as l4.c_2).element!!
            throw ClassCastException()
        }
        13 -> {
            // Marks the child delegates dirty on the measure pass and, when present, on the
            // lookahead pass.
            val delegate = (target as LayoutNode).layoutDelegate
            delegate.measurePassDelegate.childDelegatesDirty = true
            val lookahead = delegate.lookaheadPassDelegate
            if (lookahead != null) {
                lookahead.childDelegatesDirty = true
            }
            Unit
        }
        14 -> target as r3.c_2
        15 -> {
            (target as s0_2).c.cancel()
            Unit
        }
        16 -> Unit
        17 -> {
            // Flag b skips entry entirely. Flag c records an earlier entry, and a second entry
            // reports the message before calling a() again.
            val store = (target as i2_2).a.a_3 as g3.c_2
            if (!store.b) {
                if (store.c) {
                    h3.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                store.a()
                store.c = true
            }
            Unit
        }
        18 -> {
            val popup = target as a0_2
            val coordinates = a0_2.j(popup)
            // True only when the popup's coordinates exist and are attached and its content size
            // is known.
            val attached = if (coordinates != null && coordinates.isAttached) coordinates else null
            attached != null && popup.popupContentSize != null
        }
        19 -> m9.i0_2()
        20 -> {
            (target as h0_2).o()
            Unit
        }
        21 -> {
            val node = target as p3.c_2
            // Creates the layer on first use and stores it in f0. The graphics context is bound
            // once, after c() on the layer, so later calls return the same layer.
            var layer = node.f0
            if (layer == null) {
                layer = p3.n_2()
                node.f0 = layer
            }
            if (layer.b == null) {
                val graphicsContext = (l4.m_2.h(node) as m4.x_2).graphicsContext
                layer.c()
                layer.b = graphicsContext
            }
            layer
        }
        22 -> {
            // The supplied file must have the extension preferences_pb: settings.preferences_pb
            // passes and settings.pb throws. The absolute form is returned.
            val file = (target as Function0<*>).invoke() as File
            if (file.extension != "preferences_pb") {
                throw IllegalStateException(
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                )
            }
            file.absoluteFile
        }
        23 -> {
            (target as d0_2).X0()
            Unit
        }
        24 -> {
            val expanded = (target as t2.a_2).y
            // Flips the boolean held in y.
            expanded.value = !(expanded.value as Boolean)
            Unit
        }
        25 -> {
            l4.o_2.h(target as t2.b_2)
            Unit
        }
        26 -> (target as c1_2).value as t2.g_2
        27 -> (target as i5.c_2).h0(125)
        28 -> {
            (target as z6_2).i.value as Boolean
            Unit
        }
        else -> {
            (target as c7_2).dismiss()
            true
        }
    }
}
