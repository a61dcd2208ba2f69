/*
 * Dialog building blocks drawn through a composer object: a confirm dialog with an optional icon
 * and accent, a plain alert dialog, a dialog whose dismissal is animated, a filled action button
 * with pressed-state feedback, and a two-state switch with an animated thumb and glyphs. Each
 * function follows one sequence. It folds each argument's state into a dirty bit field of
 * three-bit slots, asks composer.T whether the body runs, and resolves arguments whose bit is set
 * in defaults. It then emits content and stores a restart object built from the resolved arguments
 * in composer.u().d. animatedDialog hands a.b_2.f a DismissOnceAction where the other dialogs pass
 * onDismiss directly, and it shares the dismissing flag, scope and progress with its effects.
 */
@file:JvmName("DialogsKt")
package app.messages.delete

import android.view.View

import m4.AndroidCompositionLocals as AndroidCompositionLocals_androidKt

import composables.ActionButtonRestart
import composables.AlertDialogContent
import composables.AnimatedDialogContent
import composables.DialogSingletons

import app.download.ActionDispatcher

import f3.s_2
import f3.t_2

import glyphs.ThumbGlyphs

import k1.y0

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import l3.r_2

import layers.FlagLayerBlock
import layers.ProgressLayerBlock

import s3.d0_2
import s3.w_2

import story.AnimatableLaunchEffect
import app.story.ComposeActionFunction
import story.DismissAnimationBlock
import story.VisibilityEffect
import app.story.WindowStyleEffect

import sync.ConnectionListener

import t1.d2_2
import t1.p_2
import t1.q1_2

import theme.ThemeFlags as AppTheme

import u2.c2_2
import u2.i1_2
import u2.x0_2
import u2.z0_2

import vectors.SwitchVectors

import bare.c1_2
import bare.d3_2
import app.state2.m0
import app.state2.o_2
import x2.getValue
import x2.setValue

/**
 * Built once when the file's class loads; springSlow below differs only by DialogSingletons(13)
 * and its key.
 */
@JvmField
val springFast: s_2 = s_2(DialogSingletons(12), false, -871966479)

@JvmField
val springSlow: s_2 = s_2(DialogSingletons(13), false, 852931738)

// The "Cancel" label of a dialog's dismiss button (DeleteMessagesContent hands it to dialogActionButton).
@JvmField
val cancelButtonContent: s_2 = s_2(app.chat.DialogButtonContent(2), false, 1848371664)

/** The label of a dialog's text button (app.story.ContentLambda3's dialog: its Cancel): cancelButtonContent's "Cancel". */
@JvmField
val defaultContent: s_2 = cancelButtonContent

/**
 * A dialog's text button (app.story.ContentLambda3: the dismissing one beside the filled button): Material's TextButton
 * through u2.c5_2.k, which draws the theme's colour and padding ([contentColor] and [contentPadding] are not applied).
 */
fun textButton(
    onClick: Any?, modifier: Any?, enabled: Boolean, contentColor: Long, contentPadding: Any?, content: Any?,
    composer: x2.s_2, changed: Int, defaults: Int,
) = u2.c5_2.k(onClick, modifier, enabled, null, null, null, content, composer, changed, defaults)

fun showConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    accentColor: w_2?,
    confirmEnabled: Boolean,
    showIcon: Boolean,
    icon: y3.f_2?,
    iconColor: w_2?,
    composer: x2.s_2,
    changed: Int,
    defaults: Int
) {
    composer.e0(-1421040814)
    // Parameter i owns the three-bit slot at bits 3i+1 to 3i+3: title at bits 1–3, message at 4–6
    // (0x30), up to iconColor at 28–30 (0x30000000). A slot is filled only when changed left it
    // zero. The higher value is used when the composer check returns true, e.g. title gets 4 on
    // true and 2 on false.
    var dirty = if ((changed and 6) == 0) (if (composer.g(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(message)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(confirmLabel)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onDismiss)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onConfirm)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.g(accentColor)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(confirmEnabled)) 1048576 else 524288)
    }
    var showIconValue = showIcon
    // Bit 7 of defaults belongs to showIcon, parameter index 7. When it is set, the slot is forced
    // to 0xc00000 without any composer check, and the body replaces the value with false.
    val showIconDefault = defaults and 0x80
    if (showIconDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(showIcon)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.g(icon)) 67108864 else 33554432)
    }
    var iconColorValue = iconColor
    // Bit 9 of defaults belongs to iconColor, which gets the same treatment with null as its
    // default.
    val iconColorDefault = defaults and 0x200
    if (iconColorDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.g(iconColor)) 536870912 else 268435456)
    }
    // 0x12492493 keeps bit 0 and the lowest bit of each of the ten slots (worth 2 for title, 16
    // for message, and so on). The second argument is false only when bit 0 is clear and every one
    // of those bits is set, e.g. dirty = 0x12492492 gives false, while any slot reading 4 instead
    // of 2 gives true.
    if (composer.T(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        if (showIconDefault != 0) {
            // Defaults are resolved only when the body runs. The restart object therefore gets
            // false/null for defaulted arguments after a run, but the raw showIcon and iconColor
            // when the body was skipped.
            showIconValue = false
        }
        if (iconColorDefault != 0) {
            iconColorValue = null
        }
        val dark = AppTheme.isDarkTheme(composer)
        val colorScheme = composer.k(z0_2.a) as x0_2
        // A given accentColor wins and only its field a is read. Otherwise a fixed colour from
        // d0_2.d is used.
        val accent = if (accentColor != null) accentColor.a else d0_2.d(4293348412L)
        val shape = c2.g_2.a(22)
        // (dirty shr 9) and 0xe moves onDismiss's slot (bits 10–12) down to bits 1–3 for the first
        // argument, e.g. 2048 becomes 4 and 1024 becomes 2. 0x180 fills the third argument's slot
        // with a fixed value.
        a.b_2.f(
            onDismiss, null,
            t_2.d(
                2011559771,
                ConfirmDialogContent(
                    shape,
                    dark,
                    icon,
                    colorScheme,
                    title,
                    message,
                    iconColorValue,
                    accent,
                    showIconValue,
                    onDismiss,
                    confirmEnabled,
                    onConfirm,
                    confirmLabel
                ),
                composer
            ),
            composer, ((dirty shr 9) and 0xe) or 0x180, 2
        )
    } else {
        composer.W()
    }
    // Restart lambda re-invokes this function with the same arguments on recomposition.
    val scope = composer.u()
    if (scope != null) {
        // showIconValue and iconColorValue carry the resolved defaults, while changed and defaults
        // are passed unchanged so the next call rebuilds dirty from the same flags.
        scope.d = ConfirmDialogRestart(
            title, message, confirmLabel, onDismiss, onConfirm, accentColor,
            confirmEnabled, showIconValue, icon, iconColorValue, changed, defaults
        )
    }
}

/**
 * Reads the View held by AndroidCompositionLocals_androidKt.f and passes it to m0.c together with
 * a WindowStyleEffect built for that view. The effect is rebuilt only when composer.i(view)
 * returns true or composer.Q() returns the o_2.a sentinel. Otherwise the earlier object is reused.
 */
fun bindViewLifecycle(changed: Int, composer: x2.s_2) {
    composer.e0(1589580220)
    // The second argument is true for any nonzero changed; with changed == 0 the else branch calls
    // composer.W instead.
    if (composer.T(changed and 1, changed != 0)) {
        val view = composer.k(AndroidCompositionLocals_androidKt.f) as View
        val viewChanged = composer.i(view)
        var effect = composer.Q()
        if (viewChanged || effect === o_2.a) {
            effect = WindowStyleEffect(view, 8)
            composer.n0(effect)
        }
        m0.c(view, effect as WindowStyleEffect, composer)
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ActionDispatcher(changed, 11)
    }
}

fun showAlertDialog(
    changed: Int,
    title: String,
    message: String,
    confirmLabel: String?,
    onDismiss: () -> Unit,
    composer: x2.s_2
) {
    composer.e0(-454293104)
    val dirtyTitle = if ((changed and 6) == 0) (if (composer.g(title)) 4 else 2) or changed else changed
    // Slots follow the order title, message, onDismiss (bits 7–9), and 0xc00 fills bits 10–12 with
    // no check. onDismiss is checked on every call, whatever changed holds, and confirmLabel gets
    // no slot at all.
    val dirty = (if ((changed and 0x30) == 0) dirtyTitle or (if (composer.g(message)) 32 else 16) else dirtyTitle) or
            (if (composer.i(onDismiss)) 256 else 128) or 0xc00
    val label: String?
    if (composer.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val dark = AppTheme.isDarkTheme(composer)
        val shape = c2.g_2.a(22)
        // (dirty shr 6) and 0xe turns onDismiss's slot value of 256 or 128 into 4 or 2 for
        // a.b_2.f's first argument.
        a.b_2.f(
            onDismiss, null,
            t_2.d(32196057, AlertDialogContent(shape, dark, title, message, onDismiss), composer),
            composer, ((dirty shr 6) and 0xe) or 0x180, 2
        )
        // confirmLabel is never given to AlertDialogContent. The restart object receives "OK" when
        // the body ran and the incoming confirmLabel when it was skipped.
        label = "OK"
    } else {
        composer.W()
        label = confirmLabel
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ComposeActionFunction(title, message, onDismiss, label, changed, 9)
    }
}

fun animatedDialog(
    modifier: r3.c_2?,
    visible: Boolean,
    onDismiss: () -> Unit,
    content: s_2,
    composer: x2.s_2,
    changed: Int,
    flag: Int
) {
    composer.e0(-12736655)
    var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
    var visibleValue = visible
    // Bit 1 of flag is visible's default. When set, the slot is forced to 0x30 and the body
    // replaces visible with false.
    val visibleDefault = flag and 2
    if (visibleDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(visible)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onDismiss)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(content)) 2048 else 1024)
    }
    if (composer.T(dirty and 1, (dirty and 0x493) != 1170)) {
        if (visibleDefault != 0) {
            visibleValue = false
        }
        val dark = AppTheme.isDarkTheme(composer)
        val empty = o_2.a
        // Each remembered value below follows the same step. The result of composer.Q() is
        // compared with the o_2.a sentinel, and only on a match is a new object built and passed
        // to composer.n0; otherwise the returned object is cast and used as is. progress starts at
        // 0.0F.
        var rememberedProgress = composer.Q()
        if (rememberedProgress === empty) {
            rememberedProgress = l1.d_2.a(0.0F)
            composer.n0(rememberedProgress)
        }
        val progress = rememberedProgress as l1.c_2
        var rememberedScope = composer.Q()
        if (rememberedScope === empty) {
            rememberedScope = m0.j(EmptyCoroutineContext, composer)
            composer.n0(rememberedScope)
        }
        val scope = rememberedScope as CoroutineScope
        // The effects and DismissOnceAction all receive currentOnDismiss rather than the raw
        // onDismiss.
        val currentOnDismiss = x2.j_2.A(onDismiss, composer)
        var rememberedDismissing = composer.Q()
        if (rememberedDismissing === empty) {
            rememberedDismissing = x2.j_2.s(false)
            composer.n0(rememberedDismissing)
        }
        // dismissing starts false. The same holder goes to VisibilityEffect, DismissOnceAction and
        // AnimatedDialogContent, so all three see one flag.
        val dismissing = rememberedDismissing as c1_2
        var rememberedOffset = composer.Q()
        if (rememberedOffset === empty) {
            // The offset, size and nullable optional states start at r3.b_2(0L), i5.l(0L) and
            // null, and in this file only AnimatedDialogContent receives them.
            rememberedOffset = x2.j_2.s(r3.b_2(0L))
            composer.n0(rememberedOffset)
        }
        val offsetState = rememberedOffset as c1_2
        var rememberedSize = composer.Q()
        if (rememberedSize === empty) {
            rememberedSize = x2.j_2.s(i5.l(0L))
            composer.n0(rememberedSize)
        }
        val sizeState = rememberedSize as c1_2
        var rememberedOptional = composer.Q()
        if (rememberedOptional === empty) {
            rememberedOptional = x2.j_2.s(null)
            composer.n0(rememberedOptional)
        }
        val optionalState = rememberedOptional as c1_2
        val progressChanged = composer.i(progress)
        var launchEffect = composer.Q()
        if (progressChanged || launchEffect === empty) {
            launchEffect = AnimatableLaunchEffect(22, null, progress)
            composer.n0(launchEffect)
        }
        // Keyed on Unit. Its object is rebuilt only when composer.i(progress) returns true or Q()
        // returns the sentinel.
        m0.g(Unit, launchEffect as AnimatableLaunchEffect, composer)
        // visible counts as changed only when its slot equals 32, the value written when
        // composer.h(visible) returned true. A defaulted visible forces 48 (0x30), so on its own
        // it never rebuilds the effect.
        val visibilityChanged = ((dirty and 0x70) == 32) or composer.i(scope) or composer.i(progress) or
                composer.g(currentOnDismiss)
        var visibilityEffect = composer.Q()
        if (visibilityChanged || visibilityEffect === empty) {
            visibilityEffect = VisibilityEffect(visibleValue, scope, dismissing, progress, currentOnDismiss, null)
            composer.n0(visibilityEffect)
        }
        // The VisibilityEffect in use holds the visibleValue of the call that last rebuilt it,
        // while m0.g receives the current visibleValue as its key.
        m0.g(visibleValue, visibilityEffect as VisibilityEffect, composer)
        val dismissChanged = composer.i(scope) or composer.i(progress) or composer.g(currentOnDismiss)
        var dismissAction = composer.Q()
        if (dismissChanged || dismissAction === empty) {
            // This sits where the other dialogs pass onDismiss directly. Here the first argument
            // to a.b_2.f carries the scope, the dismissing flag and progress along with
            // currentOnDismiss.
            dismissAction = DismissOnceAction(scope, dismissing, progress, currentOnDismiss)
            composer.n0(dismissAction)
        }
        // 432 is 0x180 | 0x30, filling the second and third argument slots with fixed values. The
        // slot for dismissAction stays zero, and the last argument 0 leaves nothing defaulted.
        a.b_2.f(
            dismissAction as DismissOnceAction,
            m5.w_2(false, false, null, false, false, 39),
            t_2.d(
                1319091770,
                AnimatedDialogContent(
                    progress, modifier, optionalState, sizeState, offsetState, scope,
                    currentOnDismiss, dark, dismissing, content
                ),
                composer
            ),
            composer, 432, 0
        )
    } else {
        composer.W()
    }
    val restartScope = composer.u()
    if (restartScope != null) {
        // visibleValue is false here when flag bit 1 was set and the body ran.
        restartScope.d = ConnectionListener(modifier, visibleValue, onDismiss, content, changed, flag)
    }
}

fun dialogActionButton(
    onClick: () -> Unit,
    modifier: r_2?,
    enabled: Boolean,
    containerColor: Long,
    shape: q1_2?,
    content: s_2,
    composer: x2.s_2,
    changed: Int,
    defaults: Int
) {
    composer.e0(1683637524)
    // onClick's slot is taken from composer.i on every call and changed is ORed in afterwards. A
    // caller value in bits 1–3 is therefore combined with the check, not replaced by it.
    var dirty = (if (composer.i(onClick)) 4 else 2) or changed
    var modifierValue: r_2? = modifier
    val modifierDefault = defaults and 2
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(modifier)) 32 else 16)
    }
    var enabledValue = enabled
    val enabledDefault = defaults and 4
    // enabled's slot also ignores changed: it is 0x180 when defaulted, otherwise 256 or 128.
    dirty = if (enabledDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (composer.h(enabled)) 256 else 128)
    }
    var colorValue = containerColor
    if ((changed and 0xc00) == 0) {
        // containerColor is checked only when default bit 8 is clear. With the bit set the slot
        // reads 1024 and the colour is later read from composer.k(z0_2.a).
        dirty = dirty or (if ((defaults and 8) == 0 && composer.f(containerColor)) 2048 else 1024)
    }
    var shapeValue = shape
    val shapeDefault = defaults and 0x10
    if (shapeDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(shape)) 16384 else 8192)
    }
    // 0x12493 keeps bit 0 and the low bit of the five slots. 74898 (0x12492) is the value that
    // makes the second argument false.
    if (composer.T(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.Y()
        // Defaults are resolved only when bit 0 of changed is clear or composer.C() returns true;
        // otherwise the incoming values are kept as they are.
        if ((changed and 1) != 0 && !composer.C()) {
            composer.W()
        } else {
            modifierValue = if (modifierDefault != 0) l3.o_2.a else modifierValue
            if (enabledDefault != 0) {
                enabledValue = true
            }
            if ((defaults and 8) != 0) {
                colorValue = (composer.k(z0_2.a) as x0_2).a
            }
            if (shapeDefault != 0) {
                shapeValue = t1.d_2.c(12, 0.0F, 2)
            }
        }
        composer.r()
        val rememberedSource = composer.Q()
        val interactionSource =
            (if (rememberedSource === o_2.a) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
        val pressed = d0.c_2.h(interactionSource, composer, 6)
        val dark = AppTheme.isDarkTheme(composer)
        // The press target is 0.14 on a dark theme and 0.1 otherwise, but only while enabled and
        // pressed; in every other state it goes to 0. The first argument to l1.d_2.l is 90 while
        // pressed and 150 otherwise.
        val pressAlpha = l1.e_2.b(
            if (enabledValue && (pressed.getValue() as Boolean)) (if (dark) 0.14F else 0.1F) else 0.0F,
            l1.d_2.l(if (enabledValue && (pressed.getValue() as Boolean)) 90 else 150, 0, null, 6),
            "dialog-action-press", composer, 3072, 20
        )
        // The same interactionSource that pressed observes is handed to the clickable chain along
        // with enabledValue and onClick, so press feedback and clicks read one source.
        val buttonModifier = t1.d_2.z(
            n1.w_2.a(d2_2.a(modifierValue, 64, 48), interactionSource, null, enabledValue, t4.k_2(0), onClick, 8),
            0.0F, 6, 1
        )
        // The node is emitted in a fixed order, and both nodes in tickCrossSwitch use the same
        // one. Policy, hash, locals and materialized modifier come first, then composer.g0. Next
        // comes composer.l(constructor) when composer.S is true, or composer.q0 otherwise, then
        // the five x2.j_2 setters, and composer.q(true) after the content.
        val measurePolicy = p_2.d(l3.c_2.e, false)
        val hash = composer.T.hashCode()
        val localMap = composer.m()
        val materialized = l3.a_2.c(buttonModifier, composer)
        val constructor = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, hash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materialized, l4.i_2.d, composer)
        val localContentColor = i1_2.a
        val contentColor: Long
        // Enabled content takes the container colour itself; disabled content takes w_2.c(0.38F,
        // …) of field q from composer.k(z0_2.a). Each branch opens its own composer.c0 key and
        // calls composer.q(false), in different order.
        if (enabledValue) {
            composer.c0(-717686054)
            composer.q(false)
            contentColor = colorValue
        } else {
            composer.c0(-717683935)
            contentColor = w_2.c(0.38F, (composer.k(z0_2.a) as x0_2).q)
            composer.q(false)
        }
        // The resolved content colour is provided through i1_2.a, while DialogButtonContent itself
        // gets the raw colorValue, the interaction source, shape, content and pressAlpha.
        x2.j_2.a(
            localContentColor.a(w_2(contentColor)),
            t_2.d(
                2027474574,
                DialogButtonContent(colorValue, interactionSource, shapeValue, content, pressAlpha, 0),
                composer
            ),
            composer, 56
        )
        composer.q(true)
    } else {
        composer.W()
    }
    val scope = composer.u()
    if (scope != null) {
        // Receives the resolved modifier, enabled flag, colour and shape, with changed and
        // defaults passed unchanged.
        scope.d = ActionButtonRestart(
            onClick, modifierValue, enabledValue, colorValue, shapeValue, content, changed, defaults
        )
    }
}

fun tickCrossSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: r_2?,
    enabled: Boolean,
    readOnly: Boolean,
    composer: x2.s_2,
    changed: Int,
    defaults: Int
) {
    composer.e0(-1493956443)
    val dirtyChecked = if ((changed and 6) == 0) (if (composer.h(checked)) 4 else 2) or changed else changed
    // checked and onCheckedChange use bits 1–3 and 4–6, and 0x180 fills the modifier slot with no
    // check.
    var dirty = (if ((changed and 0x30) == 0) dirtyChecked or (if (composer.i(onCheckedChange)) 32 else 16) else dirtyChecked) or
            0x180
    if ((changed and 0xc00) == 0) {
        // enabled is checked only when default bit 8 is clear. A set bit leaves 1024, and bits
        // 10–12 (0x1c00) are cleared again once the default is resolved.
        dirty = dirty or (if ((defaults and 8) == 0 && composer.h(enabled)) 2048 else 1024)
    }
    val readOnlyDefault = defaults and 0x10
    if (readOnlyDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(readOnly)) 16384 else 8192)
    }
    // The slot at bits 16–18 gets a fixed value; no argument here is checked for it.
    dirty = dirty or 0x30000
    var enabledValue = enabled
    var readOnlyValue = readOnly
    val modifierValue: r_2?
    if (composer.T(dirty and 1, (0x12493 and dirty) != 74898)) {
        composer.Y()
        val companion = l3.o_2.a
        if ((changed and 1) != 0 && !composer.C()) {
            composer.W()
            dirty = if ((defaults and 8) != 0) dirty and 0x1c00.inv() else dirty
            modifierValue = modifier
        } else {
            if ((defaults and 8) != 0) {
                // A defaulted enabled takes the result of AppTheme.isDarkTheme, so every colour
                // choice below that tests enabledValue then follows the theme.
                enabledValue = AppTheme.isDarkTheme(composer)
                dirty = dirty and 0x1c00.inv()
            }
            if (readOnlyDefault != 0) {
                // A defaulted readOnly becomes true.
                readOnlyValue = true
            }
            modifierValue = companion
        }
        composer.r()
        // Targets 0 when unchecked and 1 when checked. The animated value drives the thumb size,
        // its offset and both glyph layers.
        val position = l1.e_2.b(
            if (!checked) 0.0F else 1.0F, l1.d_2.l(180, 0, null, 6),
            "tick-cross-switch-position", composer, 3120, 20
        )
        var accent = d0_2.d(if (enabledValue) 4287354282L else 4280835904L)
        val uncheckedTrack = if (enabledValue) d0_2.d(4281350966L) else d0_2.d(4293060580L)
        val uncheckedOutline = d0_2.d(if (enabledValue) 4288391327L else 4286219903L)
        val trackTarget = if (checked) accent else uncheckedTrack
        val track = y0.a(trackTarget, l1.d_2.l(180, 0, null, 6), "tick-cross-switch-track", composer, 432, 8)
        val outline = y0.a(
            if (checked) accent else uncheckedOutline, l1.d_2.l(180, 0, null, 6),
            "tick-cross-switch-outline", composer, 432, 8
        )
        val thumb = y0.a(
            if (checked && enabledValue) d0_2.d(4279713321L)
            else if (checked) d0_2.d(4292998118L)
            else if (enabledValue) d0_2.d(4290365374L)
            else d0_2.d(4284312418L),
            l1.d_2.l(180, 0, null, 6), "tick-cross-switch-thumb", composer, 432, 8
        )
        // For an unchecked switch the glyph target becomes the same colour as uncheckedTrack, so
        // in every state the glyph's target equals trackTarget.
        if (!checked) {
            accent = if (enabledValue) {
                d0_2.d(4281350966L)
            } else {
                d0_2.d(4293060580L)
            }
        }
        val glyph = y0.a(accent, l1.d_2.l(180, 0, null, 6), "tick-cross-switch-glyph", composer, 432, 8)
        // Clamping keeps the geometry below inside the ranges worked out there even if position
        // reports a value outside 0 to 1.
        val fraction = (position.getValue() as Number).toFloat().coerceIn(0.0F, 1.0F)
        // Thumb grows from 18 to 21 and slides across the 45x27 track.
        val thumbSize = (3.0F * fraction + 18.0F) * 27.0F / 27.0F
        // The thumb's centre moves from 13.5 to 31.5. At fraction 0 it is 18 wide at x 4.5, y 4.5;
        // at 0.5 it is 19.5 wide at x 12.75, y 3.75. At 1 it is 21 wide at x 21, y 3, ending at 42
        // of the 45-wide track.
        val thumbX = 18.0F * fraction + 13.5F - thumbSize / 2.0F
        val thumbY = (27.0F - thumbSize) / 2.0F
        val sized = d2_2.n(modifierValue, 45.0F, 27.0F)
        // readOnly counts as changed only when its slot is 16384. A defaulted readOnly forces
        // 0x6000, so the layer block is then rebuilt only when Q() returns the sentinel.
        val readOnlyChanged = (dirty and 0xe000) == 16384
        var layerBlock = composer.Q()
        val empty = o_2.a
        if (readOnlyChanged || layerBlock === empty) {
            layerBlock = FlagLayerBlock(27, readOnlyValue)
            composer.n0(layerBlock)
        }
        val layered = d0_2.s(sized, layerBlock as FlagLayerBlock)
        val shape = c2.g_2.a
        // track and outline (with 1.5) are layered onto the sized, layered modifier. checked,
        // readOnlyValue and onCheckedChange then go to b2.c_2.b, so the whole outer node carries
        // the toggle behaviour.
        val toggle = b2.c_2.b(
            n1.m_2.i(
                n1.m_2.g(p3.g_2.c(layered, shape), (track.getValue() as w_2).a, d0_2.b), 1.5F,
                (outline.getValue() as w_2).a, shape
            ),
            checked, readOnlyValue, t4.k_2(2), onCheckedChange, 8
        )
        val outerPolicy = p_2.d(l3.c_2.a, false)
        val outerHash = composer.T.hashCode()
        val outerLocals = composer.m()
        val outerModifier = l3.a_2.c(toggle, composer)
        val constructor = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        val setMeasurePolicy = l4.i_2.f
        x2.j_2.B(outerPolicy, setMeasurePolicy, composer)
        val setLocals = l4.i_2.e
        x2.j_2.B(outerLocals, setLocals, composer)
        val setHash = l4.i_2.g
        x2.j_2.m(composer, outerHash, setHash)
        val applyNode = l4.i_2.h
        x2.j_2.x(applyNode, composer)
        val setModifier = l4.i_2.d
        x2.j_2.B(outerModifier, setModifier, composer)
        // The thumb is positioned from companion, not from modifierValue, at (thumbX, thumbY) with
        // side thumbSize, inside the outer node.
        val thumbModifier = n1.m_2.g(
            d2_2.m(t1.d_2.t(companion, thumbX, thumbY), thumbSize), (thumb.getValue() as w_2).a, shape
        )
        val innerPolicy = p_2.d(l3.c_2.e, false)
        val innerHash = composer.T.hashCode()
        val innerLocals = composer.m()
        val innerModifier = l3.a_2.c(thumbModifier, composer)
        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        x2.j_2.B(innerPolicy, setMeasurePolicy, composer)
        x2.j_2.B(innerLocals, setLocals, composer)
        kotlin.collections.c_2.v(innerHash, composer, setHash, composer, applyNode)
        x2.j_2.B(innerModifier, setModifier, composer)
        // Both glyphs take the same animated glyph colour; the thumb glyph is sized 12 and the
        // alternate glyph 14.
        val thumbIcon = ThumbGlyphs.thumbGlyph()
        val thumbIconColor = (glyph.getValue() as w_2).a
        val thumbIconModifier = d2_2.m(companion, 12.0F)
        val thumbPositionChanged = composer.g(position)
        var thumbIconLayer = composer.Q()
        if (thumbPositionChanged || thumbIconLayer === empty) {
            // Both glyph layers are built from position and differ only in the second argument (24
            // and 25). Each is rebuilt when composer.g(position) returns true or Q() returns the
            // sentinel.
            thumbIconLayer = ProgressLayerBlock(position, 24)
            composer.n0(thumbIconLayer)
        }
        c2_2.b(thumbIcon, null, d0_2.s(thumbIconModifier, thumbIconLayer as ProgressLayerBlock), thumbIconColor, composer, 48, 0)
        val alternateIcon = SwitchVectors.alternateGlyph()
        val alternateIconColor = (glyph.getValue() as w_2).a
        val alternateIconModifier = d2_2.m(companion, 14.0F)
        val alternatePositionChanged = composer.g(position)
        var alternateIconLayer = composer.Q()
        if (alternatePositionChanged || alternateIconLayer === empty) {
            alternateIconLayer = ProgressLayerBlock(position, 25)
            composer.n0(alternateIconLayer)
        }
        c2_2.b(
            alternateIcon, null, d0_2.s(alternateIconModifier, alternateIconLayer as ProgressLayerBlock),
            alternateIconColor, composer, 48, 0
        )
        // These two calls follow the inner thumb node and then the outer toggle node, one for each
        // composer.g0 call above.
        composer.q(true)
        composer.q(true)
    } else {
        composer.W()
        modifierValue = modifier
    }
    val scope = composer.u()
    if (scope != null) {
        // modifierValue is companion after a run with defaults resolved, and the passed modifier
        // otherwise.
        scope.d = TickCrossSwitchRestart(
            checked, onCheckedChange, modifierValue, enabledValue, readOnlyValue, changed, defaults
        )
    }
}

// Runs the dismiss animation only once, even if dismissal is requested repeatedly.
fun dismissOnce(
    scope: CoroutineScope,
    snackScope: c1_2,
    content: l1.c_2,
    smoothScale: d3_2
) {
    // snackScope holds a Boolean. Once it is true every later call returns here, and this function
    // never sets it back to false.
    if (snackScope.getValue() as Boolean) {
        return
    }
    // The flag is set before launching, so a second call made while the launched
    // DismissAnimationBlock is still running returns at the check above.
    snackScope.setValue(true)
    scope.launch(block = DismissAnimationBlock(content, smoothScale, null, 2))
}
