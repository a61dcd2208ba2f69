// Stand-in: GraphicsLayerScope members under the Java-style names that the graphics-layer blocks of package
// app.ui call on it (app.graphics.GraphicsLayerScope IS the real scope): setAlpha, setScaleX/Y,
// setTranslationX/Y, setShadowColor = transformOrigin (packed, see app.graphics.ColorUtils.tint),
// baseScale = scaleX as read back, width() = density, and Size.width(). Kotlin cannot call a Kotlin
// property's accessors by name, so these are extensions; declared in the callers' package, they need no
// import. They hand on to androidx.compose.ui.graphics.GraphicsLayerScope.
package app.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

fun GraphicsLayerScope.setAlpha(alpha: Float) { this.alpha = alpha }
fun GraphicsLayerScope.setScaleX(scaleX: Float) { this.scaleX = scaleX }
fun GraphicsLayerScope.setScaleY(scaleY: Float) { this.scaleY = scaleY }
fun GraphicsLayerScope.setTranslationX(translationX: Float) { this.translationX = translationX }
fun GraphicsLayerScope.setTranslationY(translationY: Float) { this.translationY = translationY }
fun GraphicsLayerScope.setShadowColor(transformOrigin: Long) {
    this.transformOrigin = TransformOrigin(Float.fromBits((transformOrigin shr 32).toInt()), Float.fromBits(transformOrigin.toInt()))
}
val GraphicsLayerScope.baseScale: Float get() = scaleX
fun GraphicsLayerScope.width(): Float = density
fun Size.width(): Float = width
fun GraphicsLayerScope.setShadowElevation(shadowElevation: Float) { this.shadowElevation = shadowElevation }
/** Density's density, called as a function (PinLockGraphicsLayer). */
fun androidx.compose.ui.unit.Density.density(): Float = density
/** A dp amount held as a plain Float, in pixels (PinLockGraphicsLayer). */
fun androidx.compose.ui.unit.Density.toPx(dp: Float): Float = with(this) { androidx.compose.ui.unit.Dp(dp).toPx() }
