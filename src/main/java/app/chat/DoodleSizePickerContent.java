/*
 * Composable content for a doodle color toolbar, with two modes set by the constructor. Mode 0
 * emits a padded row: one clickable swatch per preset color, then two buttons of size 32 wired to
 * onPrimaryAction and onSecondaryAction, colored by highlighted and enabled. Mode 1 draws nothing
 * itself and passes the same six values to DoodleOverlayKt.ToolbarRow. In mode 0 the replaceable
 * groups, the remembered slot for each swatch and the closing endGroup calls must keep their
 * order, so that each recomposition lines up with the stored slots.
 */
package app.chat;

import java.util.Iterator;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import foundation.BackgroundModifiers;
import graphics.Color2;
import graphics.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.Arrangement2;
import layout.BoxLayout;
import layout.BoxMeasure;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import material.ButtonDefaults2;
import shapes.ArrangementDefaults;
import shapes.Shape;
import uicore.Alignment;
import uicore.Modifier2;
import uicore.ModifierChain;
import uicore.ModifierCompanion;
import uinode.ComposeNodes;
import uinode.NodeConstants;
import uinode.NodeFactory;
import app.story.ComposeLambda3;

public final class DoodleSizePickerContent implements Function2 {
    public final int mode;
    public final int selectedIndex;
    public final boolean highlighted;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;

    /**
     * Builds mode 1, which hands everything to ToolbarRow; flags is never stored.
     */
    public DoodleSizePickerContent(int selectedIndex, boolean highlighted, boolean enabled, Function1 onSelect, Function0 onPrimaryAction, Function0 onSecondaryAction, int flags) {
        this.mode = 1;
        this.selectedIndex = selectedIndex;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
    }

    /**
     * Builds mode 0, which draws the toolbar row directly.
     */
    public DoodleSizePickerContent(Function0 onPrimaryAction, boolean highlighted, Function0 onSecondaryAction, boolean enabled, int selectedIndex, Function1 onSelect) {
        this.mode = 0;
        this.onPrimaryAction = onPrimaryAction;
        this.highlighted = highlighted;
        this.onSecondaryAction = onSecondaryAction;
        this.enabled = enabled;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // The composer skips to the group end when shouldExecute returns false. Its second
                // argument is false when the low two bits of changed are 2.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Modifier2 modifier = PaddingModifiers.symmetric(ModifierCompanion.Instance, 7, 7);
                    // Children are spaced 5 apart and centered vertically, and the row has 7 of
                    // padding on each side.
                    BoxMeasure flowRowPolicy = BoxLayout.measurePolicy(Arrangement2.spacedBy(5), Alignment.CenterVertically, composer, 54);
                    int rowFactoryId = Long.hashCode(composer.compositionKey);
                    CompositionLocalMap localMap = composer.compositionLocalMap();
                    Modifier2 chainModifier = ModifierChain.materialize(modifier, composer);
                    ComposeNodes.Instance.getClass();
                    NodeFactory factory = NodeConstants.Factory;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNodeValue(flowRowPolicy, NodeConstants.SetMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(localMap, NodeConstants.SetLocalMap, composer);
                    ComposeUtils.setHash(composer, rowFactoryId, NodeConstants.SetKeyHash);
                    ComposeUtils.setLayoutSetter(NodeConstants.ApplyLayout, composer);
                    ComposeUtils.setNodeValue(chainModifier, NodeConstants.SetModifier, composer);
                    // The swatch loop gets its own replaceable group, closed right after the loop,
                    // so its slots sit apart from the two buttons that follow.
                    composer.startReplaceableGroup(1957154558);
                    // One swatch per preset color
                    Iterator iterator = DoodleOverlayKt.presetColors.iterator();
                    while (iterator.hasNext()) {
                        int color = ((Number) iterator.next()).intValue();
                        // A swatch is selected only when enabled and highlighted are both false
                        // and selectedIndex equals the color value itself, not its place in the
                        // list. For example, enabled=false, highlighted=false and selectedIndex
                        // equal to the color give 1, while enabled=true always gives 0.
                        int isSelected = (!this.enabled && !this.highlighted && this.selectedIndex == color) ? 1 : 0;
                        Function1 onSelect = this.onSelect;
                        // The non-short-circuit | makes both checks run, so each records its input
                        // in the composer. The remembered ColorSelectAction is rebuilt when
                        // onSelect or the color changes, or when the slot still holds Empty on
                        // first composition. Otherwise the stored action is reused.
                        boolean shouldInvalidate = composer.changedInstance(onSelect) | composer.changedInt(color);
                        Object t = composer.rememberedValue();
                        if (shouldInvalidate || t == ComposerEmpty2.Empty) {
                            ColorSelectAction action = new ColorSelectAction(onSelect, color, 1);
                            composer.updateRememberedValue(action);
                            t = action;
                        }
                        Function0 onClick = (Function0) t;
                        // A selected swatch grows from 25 to 29. Its border changes from 1 wide at
                        // 0.25-alpha white to 3 wide in opaque white.
                        float swatchSize = isSelected != 0 ? 29 : 25;
                        Modifier2 swatchModifier = SizeModifiers.size(ModifierCompanion.Instance, swatchSize);
                        float shapeRadius = isSelected != 0 ? 3 : 1;
                        long borderColor = isSelected != 0 ? Color2.White : Color2.withAlpha(0.25f, Color2.White);
                        Shape swatchShape = ArrangementDefaults.Default;
                        long swatchColor = ColorUtils.fromArgb(color);
                        long disabledBackground = 0L;
                        float elevation = 0.0f;
                        // Each swatch is a clickable surface filled with the color read as ARGB.
                        // It uses the remembered click action and the shared empty content.
                        ButtonDefaults2.clickableSurface(onClick, swatchModifier, false, swatchShape, swatchColor, disabledBackground, elevation, 0.0f, BackgroundModifiers.border(shapeRadius, borderColor), null, ChatComposables.emptyAction, composer, 0, 740);
                    }
                    composer.endGroup(false);
                    composer.startReplaceableGroup(542937573);
                    Modifier2 iconButtonModifier = SizeModifiers.size(ModifierCompanion.Instance, 32);
                    Shape iconShape = ArrangementDefaults.Default;
                    boolean isEnabled = this.enabled;
                    // The primary button is white when highlighted and a fixed ARGB constant
                    // otherwise, and its icon lambda receives highlighted. The secondary button
                    // depends on enabled in the same way.
                    long highlightedColor = this.highlighted ? Color2.White : ColorUtils.fromLong(4282533194L);
                    ComposableLambda highlightedIcon = ComposableLambdas.create(-1428199229, new ComposeLambda3(24, this.highlighted), composer);
                    ButtonDefaults2.clickableSurface(this.onPrimaryAction, iconButtonModifier, false, iconShape, highlightedColor, 0L, 0.0f, 0.0f, null, null, highlightedIcon, composer, 48, 996);
                    Modifier2 destructiveButtonModifier = SizeModifiers.size(ModifierCompanion.Instance, 32);
                    long primaryColor = this.enabled ? Color2.White : ColorUtils.fromLong(4282533194L);
                    ComposableLambda destructiveIcon = ComposableLambdas.create(1356955578, new ComposeLambda3(25, isEnabled), composer);
                    ButtonDefaults2.clickableSurface(this.onSecondaryAction, destructiveButtonModifier, false, iconShape, primaryColor, 0L, 0.0f, 0.0f, null, null, destructiveIcon, composer, 48, 996);
                    // Closes the button group, and the endGroup(true) after it closes the row node
                    // opened above.
                    composer.endGroup(false);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // Mode 1 drops the incoming changed int and passes ToolbarRow a new mask of 3072 |
                // 1.
                DoodleOverlayKt.ToolbarRow(this.selectedIndex, this.highlighted, this.enabled, this.onSelect, this.onPrimaryAction, this.onSecondaryAction, composer2, ComposeUtils.updateChangedFlags(3072 | 1));
                return Unit.INSTANCE;
        }
    }
}
