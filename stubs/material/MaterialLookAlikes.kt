// Stand-in: readable look-alike names of material3 under package material (objects named by their callers,
// in lowered form: parameters, composer, $changed, $default). Each member hands on to the u2 join of the
// real material3 composable it mirrors (named in its comment); the colour locals give ThemeColors.
@file:JvmName("MaterialLookAlikes")
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults as RealButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import u2.c2_2
import u2.c5_2
import u2.d0_2
import u2.e0_2
import u2.outlinedButton
import u2.r7_2
import u2.v4_2
import u2.z7_2

/**
 * outlinedButton passes on only onClick, modifier, enabled, content, composer and defaults, so its
 * p3, p4, p5 and changed arguments have no effect here. material3's OutlinedButton applies every
 * parameter it is given.
 */
object ButtonComposables {
    /** material3 HorizontalDivider */
    @JvmStatic fun divider(modifier: Any?, thickness: Number, color: Long, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.f(modifier, thickness, color, composer, changed, defaults)
    /** material3 TextButton */
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.k(onClick, modifier, enabled, p3, p4, p5, content, composer, changed, defaults)
    /** material3 OutlinedButton */
    @JvmStatic fun outlinedButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.outlinedButton(onClick, modifier, enabled, content, composer, defaults)
    /** material3 Button */
    @JvmStatic fun button(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
    /** material3 IconButton */
    @JvmStatic fun iconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
    /** material3 HorizontalDivider */
    @JvmStatic fun ColorBar(modifier: Any?, thickness: Number, color: Long, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.f(modifier, thickness, color, composer, changed, defaults)
}

object ButtonDefaults {
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = u2.e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun colors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = u2.e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** ButtonDefaults.ContentPadding (a layout.PaddingValues2: Java callers read it as that or as layout.ContentPadding) */
    @JvmField val contentPadding: layout.PaddingValues2 = layout.PaddingValues2(RealButtonDefaults.ContentPadding)
}

object ButtonDefaults2 {
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
    /** material3 clickable Surface */
    @JvmStatic fun clickableSurface(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.b(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content, composer, changed, defaults)
}

object ButtonRow5 {
    /** material3 IconButton */
    @JvmStatic fun iconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
    /** material3 Button */
    @JvmStatic fun button(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
}

object ButtonStyles {
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = u2.e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** ButtonDefaults.ContentPadding */
    @JvmField val contentPadding: PaddingValues = RealButtonDefaults.ContentPadding
}

object Buttons {
    /** material3 IconButton */
    @JvmStatic fun iconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
    /** material3 TextButton */
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.k(onClick, modifier, enabled, p3, p4, p5, content, composer, changed, defaults)
    /** material3 Button */
    @JvmStatic fun button(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
}

object Clickables {
    /** material3 Surface */
    @JvmStatic fun card(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object BoxDefaults {
    /** material3 Surface */
    @JvmStatic fun Box(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object DividerComponents {
    /** material3 CircularProgressIndicator */
    @JvmStatic fun Divider(modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) = u2.v4_2.c(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
    /** material3 CircularProgressIndicator */
    @JvmStatic fun draw(modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) = u2.v4_2.c(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
}

object ProgressViews {
    /** material3 CircularProgressIndicator */
    @JvmStatic fun spinner(modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) = u2.v4_2.c(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
}

object IconButtons {
    /** material3 IconButton */
    @JvmStatic fun iconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
}

object IconComponents {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object IconComposables {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object IconKt {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object IconViews {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object MaterialIcon {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object TextKt {
    /** material3 Icon */
    @JvmStatic fun Icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
    /** material3 Icon */
    @JvmStatic fun IconText(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
    /** material3 Icon */
    @JvmStatic fun drawIcon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object MaterialSurface {
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object SurfaceComponents {
    /** material3 Surface */
    @JvmStatic fun Surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object SurfaceComposables {
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object Surfaces {
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object MaterialText {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object TextComponents {
    /** material3 Text */
    @JvmStatic fun Text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
    /** material3 Text */
    @JvmStatic fun LabelText(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object TextComposables {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object TextViews {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object Texts {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object LocalColorScheme {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val local: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val KEY: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val key: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object ColorSchemeLocals {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val localColorScheme: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object MaterialLocals {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val localColors: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object TextInputs {
    /** material3 OutlinedTextField (see u2.h4) */
    @JvmStatic fun outlinedField(
        value: String?, onValueChange: Any?, modifier: Any?, enabled: Boolean, textStyle: Any?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, isError: Boolean,
        visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = u2.h4.a(
        value, onValueChange, modifier, enabled, textStyle, label, placeholder, leadingIcon, trailingIcon, supportingText,
        isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors,
        composer, changed, changed1, defaults,
    )
}

/** The ColorScheme look-alike under the name some callers cast the colour local's value to. */
typealias SchemeColors = ThemeColors

object FieldDefaults {
    /** OutlinedTextFieldDefaults, the instance lowered code loads before the call */
    @JvmField val instance: FieldDefaults = this

    /** OutlinedTextFieldDefaults.colors(..), as u2.a4_2.c */
    @JvmStatic fun colors(
        focusedText: Long, unfocusedText: Long, disabledText: Long, focusedContainer: Long, unfocusedContainer: Long,
        disabledContainer: Long, cursor: Long, focusedBorder: Long, unfocusedBorder: Long, disabledBorder: Long,
        errorBorder: Long, focusedLabel: Long, unfocusedLabel: Long, disabledLabel: Long, errorLabel: Long,
        focusedPlaceholder: Long, unfocusedPlaceholder: Long, composer: Composer, defaults: Int, defaults1: Int,
    ): u2.t7_2 = u2.a4_2.c(
        focusedText, unfocusedText, disabledText, focusedContainer, unfocusedContainer, disabledContainer, cursor,
        focusedBorder, unfocusedBorder, disabledBorder, errorBorder, focusedLabel, unfocusedLabel, disabledLabel,
        errorLabel, focusedPlaceholder, unfocusedPlaceholder, composer, defaults, defaults1,
    )
}

/** The ColorScheme look-alike as a form's palette (titleColor, errorColor ...). */
typealias Palette = ThemeColors

object AnimatedIconContent {
    /**
     * material3 MaterialTheme(colorScheme, shapes, typography, content), lowered: a null shapes or typography
     * keeps the enclosing theme's. The scheme and typography may come as the real types or their lowered
     * look-alikes (u2.x0_2 / u2.ThemeColors, u2.c8_2).
     */
    @JvmStatic fun show(colorScheme: Any?, shapes: Any?, typography: Any?, content: Any?, composer: Composer, changed: Int) =
        x2.ComposeBridge.call(composer, changed) {
            // A colorScheme that is none of these three types, null included, is replaced by the
            // enclosing theme's scheme without any error. material3's MaterialTheme accepts only a
            // ColorScheme and uses the enclosing scheme just as its default.
            val scheme = when (colorScheme) {
                is androidx.compose.material3.ColorScheme -> colorScheme
                is u2.x0_2 -> colorScheme.scheme
                is u2.ThemeColors -> colorScheme.scheme
                else -> androidx.compose.material3.MaterialTheme.colorScheme
            }
            // A typography that is neither a material3 Typography nor a u2.c8_2 is replaced by the
            // enclosing theme's typography, so a wrong type goes unnoticed. material3 accepts only
            // a Typography here.
            val type = when (typography) {
                is androidx.compose.material3.Typography -> typography
                is u2.c8_2 -> typography.typography
                else -> androidx.compose.material3.MaterialTheme.typography
            }
            // The safe cast means shapes of any type other than material3 Shapes, not only null,
            // is replaced by the enclosing theme's shapes. material3's MaterialTheme takes only a
            // Shapes.
            androidx.compose.material3.MaterialTheme(
                colorScheme = scheme,
                shapes = shapes as? androidx.compose.material3.Shapes ?: androidx.compose.material3.MaterialTheme.shapes,
                typography = type,
                content = u2.content<@androidx.compose.runtime.Composable () -> Unit>(content),
            )
        }
}

/** material3 ButtonColors under a readable name: u2.d0_2 implements it. */
interface ButtonColors
