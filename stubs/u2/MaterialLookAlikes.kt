// Stand-in: readable look-alike names of material3 under package u2 (objects named by their callers,
// in lowered form: parameters, composer, $changed, $default). Each member hands on to the u2 join of the
// real material3 composable it mirrors (named in its comment); the colour locals give ThemeColors.
@file:JvmName("MaterialLookAlikes")
package u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults as RealButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

/**
 * In this stub textButton hands p3 and p4 to c5_2.k, which ignores them and passes only onClick,
 * modifier, enabled and content to material3's TextButton, so shape, colours and padding always
 * take material3's defaults. secondaryButton likewise ignores p3, p4, p5 and changed and passes
 * outlinedButton only onClick, modifier, enabled, content, composer and defaults, whereas
 * material3's OutlinedButton uses any shape, colours, elevation and border it is given.
 */
object ButtonComposables {
    /** material3 TextButton */
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = c5_2.k(onClick, modifier, enabled, p3, p4, null, content, composer, changed, defaults)
    /** material3 OutlinedButton */
    @JvmStatic fun secondaryButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = outlinedButton(onClick, modifier, enabled, content, composer, defaults)
    /** material3 Button */
    @JvmStatic fun button(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = c5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
    /** material3 IconButton */
    @JvmStatic fun IconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
}

object ButtonDefaults2 {
    /** material3 Surface */
    @JvmStatic fun Button(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
    /** material3 Surface */
    @JvmStatic fun buttonSurface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object ButtonStyles {
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun colors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** ButtonDefaults.ContentPadding */
    @JvmField val contentPadding: PaddingValues = RealButtonDefaults.ContentPadding
}

object DividerComponents {
    /** material3 CircularProgressIndicator */
    @JvmStatic fun indicator(modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) = v4_2.c(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
}

object IconViews {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object LocalColorScheme {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val COMPOSITION_LOCAL: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object SurfaceComponents {
    /** material3 Surface */
    @JvmStatic fun Surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object TextComponents {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
    /** material3 Text */
    @JvmStatic fun Text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object TextKt {
    /** material3 Icon */
    @JvmStatic fun Icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}
