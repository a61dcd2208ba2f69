// Stand-in: Compose ui-graphics brushes, images and effects under minified names: s3.w0_2 = SolidColor
// (Kotlin callers build it from the raw color long), s3.h0_2 = LinearGradient (colors as boxed s3.w_2,
// stops, start/end as packed offsets), s3.f_2 = the Android ImageBitmap of a Bitmap, s3.m_2 = the
// RenderEffect of an android.graphics.RenderEffect, s3.j_2 = the PathEffect of an android one.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("Brushes")

package s3

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.asImageBitmap

typealias w0_2 = SolidColor

fun w0_2(color: Long): SolidColor = SolidColor(colorOf(color))

/** LinearGradient(colors, stops, start, end, tileMode): a shader brush made by the real linearGradient. */
class h0_2(colors: List<*>, stops: List<Float>?, start: Long, end: Long, tileMode: Int = 0) : ShaderBrush() {
    private val real: ShaderBrush = run {
        val c = colors.map { (it as w_2).real }
        val tm = TileMode(tileMode)
        (if (stops == null) Brush.linearGradient(c, Offset(start), Offset(end), tm)
        else Brush.linearGradient(*stops.zip(c).toTypedArray(), start = Offset(start), end = Offset(end), tileMode = tm)) as ShaderBrush
    }

    override fun createShader(size: Size): Shader = real.createShader(size)
    override fun equals(other: Any?) = other is h0_2 && other.real == real
    override fun hashCode() = real.hashCode()
}

typealias f_2 = ImageBitmap

fun f_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

fun m_2(effect: android.graphics.RenderEffect): RenderEffect = effect.asComposeRenderEffect()

fun j_2(effect: android.graphics.PathEffect): PathEffect = effect.toComposePathEffect()

/** Brush under its minified name (a vector path's fill/stroke brush, a text field's cursor brush). */
typealias s_2 = Brush

/** Brush.verticalGradient(colors) with its defaults (colors as boxed s3.w_2, top to bottom): s3.n0_2(colors). */
fun n0_2(colors: List<*>): Brush = Brush.verticalGradient(colors.map { (it as w_2).real })
