/*
 * Composable that draws the wallpaper settings menu as a surface. It bounds width and height, adds
 * a remembered layer lambda and a test tag, and picks the background and radius from selected. Its
 * body is a WallpaperBlurContent built from the remaining captured values plus selected, so most
 * fields are only passed through.
 */
package app.chat;

import animation.Animatable;
import app.download.NotchedShape;
import foundation.BackgroundModifiers;
import androidx.compose.foundation.BorderStroke;
import graphics.Color2;
import graphics.ColorUtils;
import haptics.HapticFeedback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import androidx.compose.foundation.layout.IntrinsicSize;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import material.ButtonDefaults2;
import platform.TagModifiers;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import state.FloatState;
import androidx.compose.runtime.MutableState;
import app.story.LayerLambda;
import ui.Modifier2;
import ui.ModifierCompanion;

public final class WallpaperSettingsContent implements Function2 {
    public final float horizontalPadding;
    public final float verticalPadding;
    public final Animatable modifier;
    public final boolean selected;
    public final long color;
    public final NotchedShape item;
    public final MutableState onSelectState;
    public final boolean enabled;
    public final HapticFeedback palette;
    public final Function1 onChange;
    public final boolean flag;
    public final Function1 onClick;
    public final float spacing;
    public final FloatState lazyState;
    public final MutableState stateA;
    public final MutableState stateB;

    public WallpaperSettingsContent(float horizontalPadding, float verticalPadding, Animatable tween, boolean selected, long color, NotchedShape item, MutableState onSelect, boolean enabled, HapticFeedback palette, Function1 onChange, boolean flag, Function1 onClick, float spacing, FloatState lazyState, MutableState stateA, MutableState stateB) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.modifier = tween;
        this.selected = selected;
        this.color = color;
        this.item = item;
        this.onSelectState = onSelect;
        this.enabled = enabled;
        this.palette = palette;
        this.onChange = onChange;
        this.flag = flag;
        this.onClick = onClick;
        this.spacing = spacing;
        this.lazyState = lazyState;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer = (Composer)object0;
        int flags = ((Integer)object1).intValue();
        // When shouldExecute returns false, the group is skipped and no surface is emitted.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // Width is limited through widthIn using horizontalPadding; the 0 and the 1 are passed
            // unchanged.
            Modifier2 frame = SizeModifiers.widthIn(ModifierCompanion.INSTANCE, 0.0F, this.horizontalPadding, 1);
            IntrinsicSize intrinsicSize = IntrinsicSize.Min;
            // The intrinsic-minimum modifier is applied before heightIn, so the height bound from
            // verticalPadding acts on the already-sized frame.
            Modifier2 padded = SizeModifiers.heightIn(PaddingModifiers.intrinsicMin(frame), 0.0F, this.verticalPadding, 1);

            Animatable tween = this.modifier;
            boolean changed = composer.changed(tween);
            Object value = composer.rememberedValue();
            // LayerLambda is rebuilt only when tween changes or the slot is empty. A new
            // onSelectState with the same tween keeps the instance built earlier.
            if (changed || value == ComposerEmpty2.EMPTY) {
                value = new LayerLambda(tween, (x2.c1_2) onSelectState, 2);
                composer.updateRememberedValue(value);
            }
            // The tag string is what UI tests look up, so renaming it breaks any test that
            // searches for it.
            Modifier2 testtag = TagModifiers.testTag(ColorUtils.layer(padded, (Function1)value), "wallpaper-settings-menu");
            boolean macrovisualtest = this.selected;
            // When selected, the background is a fixed color literal; otherwise it is white.
            long d = macrovisualtest ? ColorUtils.color(0xFF1F2C38L) : Color2.white;
            // The stroke width is 0.75; the round trip through double does not change it.
            BorderStroke border = BackgroundModifiers.borderStroke((float)((double)0.75f), this.color);
            // selected drives both the background above and this radius, so the two always switch
            // together.
            int radius = macrovisualtest ? 12 : 8;
            // selected is passed into the body as its last argument. palette and lazyState are
            // cast to other types here, so at runtime they must be instances of those types.
            ComposableLambda composableLambda = ComposableLambdas.composableLambda(-866275776, new WallpaperBlurContent(this.enabled, (haptic.HapticFeedback) this.palette, this.onChange, this.color, this.flag, this.onClick, this.spacing, (app.state2.FloatState) this.lazyState, this.stateA, this.stateB, macrovisualtest), composer);
            ButtonDefaults2.surface(testtag, this.item, d, 0L, 0, radius, border, composableLambda, composer, 12607488, 8);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
