/*
 * Turns blur settings into graphics layer changes. blurModifier derives a radius and scale from
 * its input and flag, and applyBlurLayer writes a BlurSettings' scale and blur to a layer.
 */
package app.avatar

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import s3.d0_2
import s3.r0_2
import t1.l0_2

fun applyBlurLayer(blurSettings: BlurSettings, graphicsLayer: r0_2) {
    val scale = blurSettings.scale
    graphicsLayer.m(scale)
    graphicsLayer.n(scale)
    val radius = blurSettings.radius
    // With radius 0 or below API 31 the render effect is set to null, and only the scale is still
    // written.
    val renderEffect = if (radius > 0.0f && Build.VERSION.SDK_INT >= 31) {
        val radiusPx = graphicsLayer.g0.a() * radius
        val effect = RenderEffect.createBlurEffect(radiusPx, radiusPx, Shader.TileMode.CLAMP)
        s3.m_2(effect)
    } else {
        null
    }
    graphicsLayer.h(renderEffect)
}

fun blurModifier(radius: Float, modifier: l3.r_2, enabled: Boolean): l3.r_2 {
    val supported = Build.VERSION.SDK_INT >= 31
    val blurSettings = if (enabled && supported) {
        // A radius that is not finite falls back to the default blur.
        val finiteRadius: Float? = if (Math.abs(radius) <= Float.MAX_VALUE) radius else null
        // NaN also fails the comparison and gets 18. Finite values are kept within 4..32, and the
        // scale grows by radius / 180, so 18 gives 1.1 and 32 about 1.18.
        val blurRadius = finiteRadius?.coerceIn(4.0f, 32.0f) ?: 18.0f
        BlurSettings(blurRadius, blurRadius / 180.0f + 1.0f)
    } else {
        // When blur is disabled or unsupported, radius 0 and scale 1 are used.
        BlurSettings(0.0f, 1.0f)
    }
    return d0_2.s(modifier, l0_2(blurSettings, 20))
}
