// Stand-in: readable look-alike names of material3 under package app.material (objects named by their callers,
// in lowered form: parameters, composer, $changed, $default). Each member hands on to the u2 join of the
// real material3 composable it mirrors (named in its comment); the colour locals give ThemeColors.
@file:JvmName("MaterialLookAlikes")
@file:OptIn(ExperimentalMaterial3Api::class)
package app.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults as RealButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.CompositionLocal
import u2.c2_2
import u2.c5_2
import u2.d0_2
import u2.e0_2
import u2.outlinedButton
import u2.r7_2
import u2.v4_2
import u2.z7_2

object ButtonComposables {
    /** material3 HorizontalDivider */
    @JvmStatic fun divider(modifier: Any?, thickness: Number, color: Long, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.f(modifier, thickness, color, composer, changed, defaults)
    /** material3 Button */
    @JvmStatic fun button(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
    /** material3 IconButton */
    @JvmStatic fun iconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
    /** material3 TextButton */
    @JvmStatic fun textButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.k(onClick, modifier, enabled, p3, p4, p5, content, composer, changed, defaults)
    /** material3 IconButton */
    @JvmStatic fun IconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
    /** material3 TimeInput: the picker's hour and minute fields for [state] */
    @JvmStatic fun PickerContent(state: PickerState, modifier: Any?, colors: Any?, composer: Composer, changed: Int) =
        x2.ComposeBridge.call(composer, changed) {
            TimeInput(state, modifier as? Modifier ?: Modifier, colors as? TimePickerColors ?: TimePickerDefaults.colors())
        }
}

/**
 * Unlike material3's ButtonDefaults, where buttonColors takes four colours and gives ButtonColors
 * and buttonElevation() gives a ButtonElevation object, this holder also has a five-colour
 * buttonColors that gives TopAppBarColors, and its Elevation is a bare Float fixed at 0f.
 */
object ButtonDefaults {
    /** Filled buttons' default elevation (ButtonDefaults.buttonElevation(): 0 dp). */
    @JvmField val Elevation: Float = 0f
    /** material3 TopAppBarDefaults.topAppBarColors(container, scrolledContainer, navigationIcon, title, actionIcon) */
    @JvmStatic fun buttonColors(
        containerColor: Long, scrolledContainerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
        actionIconContentColor: Long, composer: Composer, defaults: Int,
    ): androidx.compose.material3.TopAppBarColors = u2.topAppBarColors(
        containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor, composer, defaults,
    )
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = u2.e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun colors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = u2.e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** ButtonDefaults.ContentPadding */
    @JvmField val contentPadding: PaddingValues = RealButtonDefaults.ContentPadding
}

object ButtonDefaults2 {
    /** material3 Surface */
    @JvmStatic fun surface(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
    /** material3 clickable Surface */
    @JvmStatic fun ClickableSurface(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.b(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content, composer, changed, defaults)
}

object ButtonStyles {
    /** material3 ButtonDefaults.buttonColors */
    @JvmStatic fun colors(containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long, composer: Composer, defaults: Int): d0_2 = u2.e0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, defaults)
    /** ButtonDefaults.ContentPadding */
    @JvmField val contentPadding: PaddingValues = RealButtonDefaults.ContentPadding
}

/**
 * outlinedButton drops p3, p4, p5 and changed. Only onClick, modifier, enabled, content, composer
 * and defaults reach u2.outlinedButton, while material3's OutlinedButton also takes shape, colors,
 * border and other styling arguments.
 */
object Buttons {
    /** material3 OutlinedButton */
    @JvmStatic fun outlinedButton(onClick: Any?, modifier: Any?, enabled: Boolean, p3: Any?, p4: Any?, p5: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.outlinedButton(onClick, modifier, enabled, content, composer, defaults)
    /** material3 Button */
    @JvmStatic fun filledButton(onClick: Any?, modifier: Any?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?, contentPadding: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.b(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, defaults)
}

object IconButtonComponents {
    /** material3 IconButton */
    @JvmStatic fun IconButton(onClick: Any?, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.c5_2.g(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults)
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

object MaterialIcon {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

/**
 * The parameter list has no textDecoration or onTextLayout, though material3's Text takes both.
 * The same holds for TextComponents and TextElements below.
 */
object MaterialText {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object ProgressIndicators {
    /** material3 CircularProgressIndicator */
    @JvmStatic fun CircularProgress(modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) = u2.v4_2.c(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, defaults)
}

object TextComponents {
    /** material3 Text */
    @JvmStatic fun inherit(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
    /** material3 Text */
    @JvmStatic fun Text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object TextElements {
    /** material3 Text */
    @JvmStatic fun text(text: Any?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) = u2.z7_2.b(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object TextKt {
    /** material3 Icon */
    @JvmStatic fun icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
    /** material3 Icon */
    @JvmStatic fun Icon(icon: Any?, contentDescription: String?, modifier: Any?, tint: Long, composer: Composer, changed: Int, defaults: Int) = u2.c2_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object SurfaceComposables {
    /** material3 Surface */
    @JvmStatic fun ChannelEntryAnimationHost(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Number, shadowElevation: Number, border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int) = u2.r7_2.a(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

/**
 * Here current is the local itself, the same object as local, and not the value that
 * CompositionLocal.current reads during composition.
 */
object LocalColorScheme {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val current: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val local: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object ColorSchemes {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val local: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object ThemeColorLocals {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val localColors: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

object ThemeLocals {
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val colors: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
    /** LocalColorScheme, as this package's ThemeColors */
    @JvmField val colorScheme: app.state2.CompositionLocal2<ThemeColors> = ThemeColors.local
}

/**
 * There is no readOnly or interactionSource parameter, though material3's OutlinedTextField has
 * both.
 */
object OutlinedTextFields {
    /** material3 OutlinedTextField (see u2.h4) */
    @JvmStatic fun outlinedTextField(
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

/**
 * changed is not handed on, since only defaults reaches u2.topAppBar. There is also no
 * scrollBehavior parameter, though material3's TopAppBar takes one.
 */
object ScaffoldComponents {
    /** material3 TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior) */
    @JvmStatic fun Scaffold(
        title: Any?, modifier: Any?, navigationIcon: Any?, actions: Any?, expandedHeight: Number, windowInsets: Any?,
        colors: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = u2.topAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, defaults)
}

/** material3's TimePickerState under the name the picker's callers give it. */
class PickerState(real: TimePickerState) : TimePickerState by real

/** Material3's SnackbarHostState (u2.f7_2) under the readable name app.material.UserInfo (ActionLambda7 hands it to SwitchLambda kind 10). */
typealias UserInfo = androidx.compose.material3.SnackbarHostState
