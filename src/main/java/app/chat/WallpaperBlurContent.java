/*
 * Settings panel body with two toggle sections, wallpaper autochange and GPU chat blur, stacked in
 * a padded column with a background that it emits as a layout node. Each section gets a two-color
 * list and a remembered Function1 built from the captured wallpaperState and callbacks, which is
 * rebuilt only when its inputs report a change. A ColorBar separates the sections. The blur
 * section also receives composable content built from the blur radius and the three state objects.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import haptic.HapticFeedback;
import app.state2.Composer;
import app.state2.ComposeUtils;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.FloatState;
import androidx.compose.runtime.MutableState;
import modifier.Alignment;
import modifier.ModifierChain;
import modifier.ModifierCompanion;
import modifier.Modifier2;
import node.ComposeNodes;
import node.NodeConstants;
import node.NodeFactory;
import foundation.Arrangement2;
import foundation.ColumnKt;
import foundation.ColumnMeasurePolicy;
import foundation.PaddingModifiers;
import background.BackgroundModifiers;
import collections.CollectionUtils;
import app.signal.keys.ButtonCore;
import graphics.ColorUtils;
import graphics.Color2;
import androidx.compose.ui.graphics.vector.ImageVector;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import material.ButtonComposables;

public final class WallpaperBlurContent implements Function2 {
    public final boolean autoChange;
    public final HapticFeedback wallpaperState;
    public final Function1 onSelect;
    public final long durationMs;
    public final boolean blurEnabled;
    public final Function1 onBlurChange;
    public final float blurRadius;
    public final FloatState shape;
    public final MutableState colors;
    public final MutableState altColors;
    public final boolean showGpuBlur;

    public WallpaperBlurContent(boolean autoChange, HapticFeedback wallpaperState, Function1 onSelect, long durationMs, boolean blurEnabled, Function1 onBlurChange, float blurRadius, FloatState shape, MutableState colors, MutableState altColors, boolean showGpuBlur) {
        this.autoChange = autoChange;
        this.wallpaperState = wallpaperState;
        this.onSelect = onSelect;
        this.durationMs = durationMs;
        this.blurEnabled = blurEnabled;
        this.onBlurChange = onBlurChange;
        this.blurRadius = blurRadius;
        this.shape = shape;
        this.colors = colors;
        this.altColors = altColors;
        this.showGpuBlur = showGpuBlur;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole panel when the composer reports nothing to redo, so the earlier column
        // stays in place.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ModifierCompanion clickable = ModifierCompanion.Default;
            // The padding, which includes the values 17 and 6, is wrapped first and the
            // background, which uses a remembered state, second; swapping them changes which area
            // the background fills.
            Modifier2 columnModifier = BackgroundModifiers.background(PaddingModifiers.padding(clickable, 0.0f, 17, 0.0f, 6, 5), BackgroundModifiers.rememberState(composer), true);
            // Top-arranged, horizontally centered column measure policy for the node emitted
            // below.
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement2.Top, Alignment.CenterHorizontally, composer, 0);
            int key = Long.hashCode(composer.compoundKey);
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier2 materialized = ModifierChain.materialize(columnModifier, composer);
            ComposeNodes.nodeConstructor.getClass();
            NodeFactory constructor = NodeConstants.Constructor;
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing one is reused and
            // updated by the setters that follow.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.set(measurePolicy, NodeConstants.SetMeasurePolicy, composer);
            ComposeUtils.set(currentCompositionLocalMap, NodeConstants.SetCompositionLocals, composer);
            ComposeUtils.setInt(composer, key, NodeConstants.SetCompositeKeyHash);
            ComposeUtils.initNode(NodeConstants.ApplyNode, composer);
            ComposeUtils.set(materialized, NodeConstants.SetModifier, composer);
            ImageVector autochangeIcon = ButtonCore.settingsIcon();
            Color2[] color2Arr = new Color2[2];
            long colorOf = ColorUtils.colorOf(4281569516L);
            color2Arr[0] = new s3.w_2(colorOf);
            long colorOf2 = ColorUtils.colorOf(4285884671L);
            color2Arr[1] = new s3.w_2(colorOf2);
            // Two-color list handed to the section; it is rebuilt on every run, not remembered.
            List listOf = CollectionsKt.listOf(color2Arr);
            HapticFeedback wallpaperState = this.wallpaperState;
            boolean changed = composer.changedInstance(wallpaperState);
            Function1 onSndclubResult = this.onSelect;
            // Bitwise | instead of || makes every changed call run, so each keeps its slot
            // position and stored value on every recomposition.
            boolean changed2 = changed | composer.changed(onSndclubResult);
            // rememberedValue reads slots in call order, so the two remember blocks must stay in
            // this order and run on every pass.
            Object rememberedValue = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty2.Empty;
            // Recreate the callback only when one of its inputs changed
            if (changed2 || rememberedValue == empty) {
                // AutochangeReference pairs the cast wallpaperState with onSelect; the cast throws
                // ClassCastException if the state object is not of that type.
                rememberedValue = new AutochangeReference((a4.a_2) wallpaperState, onSndclubResult);
                composer.updateRememberedValue(rememberedValue);
            }
            // Whatever is stored in this remembered slot must implement Function1.
            Function1 onAutochange = (Function1) rememberedValue;
            // This section gets null where the blur section passes its content lambda.
            AppActions.SettingsSection("Autochange wallpapers", autochangeIcon, listOf, this.autoChange, onAutochange, null, composer, 390, 32);
            Modifier2 dividerModifier = PaddingModifiers.paddingTop(clickable, 10, 0.0f, 2);
            float thickness = (float) 0.5d;
            long color = this.durationMs;
            // A ColorBar with top padding 10 and thickness 0.5 separates the two sections.
            ButtonComposables.ColorBar(dividerModifier, thickness, color, composer, 54, 0);
            ImageVector blurIcon = CollectionUtils.emptyIcon();
            Color2[] color2Arr2 = new Color2[2];
            long colorOf3 = ColorUtils.colorOf(4286278911L);
            color2Arr2[0] = new s3.w_2(colorOf3);
            long colorOf4 = ColorUtils.colorOf(4283979478L);
            color2Arr2[1] = new s3.w_2(colorOf4);
            List listOf2 = CollectionsKt.listOf(color2Arr2);
            boolean changed3 = composer.changedInstance(wallpaperState);
            Function1 onBlurChange = this.onBlurChange;
            boolean changed4 = changed3 | composer.changed(onBlurChange);
            float blurRadius = this.blurRadius;
            // The blur callback is keyed on wallpaperState, onBlurChange and blurRadius, so a new
            // radius replaces the remembered BlurChangeFunction.
            boolean changed5 = changed4 | composer.changed(blurRadius);
            Object rememberedValue2 = composer.rememberedValue();
            FloatState shape = this.shape;
            MutableState colors = this.colors;
            MutableState altColors = this.altColors;
            float radius = blurRadius;
            if (changed5 || rememberedValue2 == empty) {
                // Built from wallpaperState, onBlurChange, the radius and the three state objects,
                // then stored before use so the next pass can return it.
                BlurChangeFunction blurChangeFunction = new BlurChangeFunction(wallpaperState, onBlurChange, blurRadius, shape, colors, altColors);
                composer.updateRememberedValue(blurChangeFunction);
                rememberedValue2 = blurChangeFunction;
            }
            Function1 onBlurToggle = (Function1) rememberedValue2;
            // The content object is created on every run; the fixed key given to composableLambda
            // lets the composer find the same lambda slot each time.
            ThemedSurfaceContent2 content = new ThemedSurfaceContent2(radius, this.showGpuBlur, wallpaperState, shape, colors, altColors);
            ComposableLambda composableLambda = ComposableLambdas.composableLambda(-1883966283, content, composer);
            AppActions.SettingsSection("GPU chat blur", blurIcon, listOf2, this.blurEnabled, onBlurToggle, composableLambda, composer, 196998, 0);
            // endGroup(true) closes the column node, so both sections and the ColorBar become its
            // children.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
