/*
 * Composable content with two kinds that nest. Kind 0 draws a section header and a section whose
 * body is a fresh kind-1 instance carrying the same size, onChange, enabled, palette and onClick.
 * Kind 1 emits a padded column holding a size slider and a full-width row with one button, whose
 * click handler is remembered across passes. The constructor's argument order picks the kind, so
 * swapping the first two arguments changes what is drawn.
 */
package app.chat;

import graphics.Color2;
import graphics.ColorUtils;
import haptics.HapticFeedback;
import kotlin.Unit;
import kotlin.collections.c_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambdas.ComposableLambdas;
import layout.Arrangement2;
import layout.BoxLayout;
import layout.BoxMeasure;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import layout.PaddingValues2;
import layout.SizeModifiers;
import material.ButtonColors;
import material.ButtonComposables;
import material.ButtonDefaults;
import node.ComposeLayoutSetter;
import node.ComposeNodes;
import node.ComposeSetter;
import node.NodeConstants;
import node.NodeFactory;
import shapes.ArrangementDefaults;
import shapes.ArrangementToken;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import ui.Alignment;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;
import update.ClickHandler;

public final class SectionContent2 implements Function2 {
    public final int kind;
    public final float size;
    public final Function1 onChange;
    public final boolean enabled;
    public final HapticFeedback palette;
    public final Function0 onClick;

    /**
     * A leading float and Function1 select kind 1, the body.
     */
    public SectionContent2(float size, Function1 onChange, boolean enabled, HapticFeedback palette, Function0 onClick) {
        this.kind = 1;
        this.size = size;
        this.onChange = onChange;
        this.enabled = enabled;
        this.palette = palette;
        this.onClick = onClick;
    }

    /**
     * A leading boolean selects kind 0, the outer section.
     */
    public SectionContent2(boolean enabled, float size, Function1 onChange, HapticFeedback palette, Function0 onClick) {
        this.kind = 0;
        this.enabled = enabled;
        this.size = size;
        this.onChange = onChange;
        this.palette = palette;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        int mode = kind;
        boolean v = false;
        switch (mode) {
            case 0: {
                // Outer section that hosts the body built by kind 1
                Composer composer = (Composer) object0;
                int flags = ((Integer)object1).intValue();
                // When (flags & 3) == 2 the second argument is false. When shouldExecute returns
                // false, the whole group is skipped and nothing below runs.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    AppActions.sectionHeader(0, composer);
                    float size = this.size;
                    Function1 change = this.onChange;
                    boolean enabled = this.enabled;
                    // enabled is passed both to section and into the nested body, so both levels
                    // see the same value.
                    AppActions.section(enabled, null, ComposableLambdas.composableLambda(17075478, new SectionContent2(size, change, enabled, this.palette, this.onClick), composer), composer, 0x180);
                } else {
                     // When nothing forces a run, the header and section are not emitted again in
                     // this pass.
                     composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object0;
                int flags = ((Integer)object1).intValue();
                // v is never changed, so this is the same test as in kind 0.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2 ? true : v)) {
                    // 18 is reused later as the first value for the button's padding values.
                    int padding = 18;
                    Modifier2 modifier = PaddingModifiers.padding(ModifierCompanion.INSTANCE, padding);
                    // The column's children are spaced 10 apart.
                    ColumnMeasurePolicy column = ColumnKt.columnMeasurePolicy(Arrangement2.spacedBy(10), Alignment.columnAlignment, composer, 6);
                    // Long.hashCode folds the composer's 64-bit keyHash into the int stored on the
                    // node.
                    int key = Long.hashCode(composer.keyHash);
                    CompositionLocalMap compositionLocals = composer.currentLocalMap();
                    Modifier2 modifier2 = ModifierChain.materialize(modifier, composer);
                    ComposeNodes.Companion.getClass();
                    NodeFactory constructor = NodeConstants.constructor;
                    // Node emission runs in a fixed order: start, create or reuse, then measure
                    // policy, locals, key hash, attach action and modifier. The row below repeats
                    // this order.
                    composer.startReusableNode();
                    // While inserting, a new node is built from constructor; otherwise the current
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasure = NodeConstants.setMeasurePolicy;
                    ComposeUtils.setNodeValue(column, setMeasure, composer);
                    ComposeSetter setLocals = NodeConstants.setLocalMap;
                    ComposeUtils.setNodeValue(compositionLocals, setLocals, composer);
                    Integer boxedKey = key;
                    ComposeSetter setKey = NodeConstants.setKeyHash;
                    ComposeUtils.setNodeKeyHash(composer, boxedKey, setKey);
                    Object layoutSetter = NodeConstants.attachAction;
                    ComposeUtils.applyNodeAction((ComposeLayoutSetter)layoutSetter, composer);
                    ComposeSetter setDensity = NodeConstants.setModifier;
                    ComposeUtils.setNodeValue(modifier2, setDensity, composer);
                    float size = this.size;
                    Function1 change = this.onChange;
                    boolean enabled = this.enabled;
                    // The slider fills the full width and receives the same size, onChange and
                    // enabled as the section.
                    AppActions.sizeSlider(size, change, SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f), enabled, composer, 0xC30);
                    Modifier2 fillParent = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f);
                    BoxMeasure horizontal = BoxLayout.rowMeasurePolicy(Arrangement2.defaultArrangement, Alignment.rowAlignment, composer, 6);
                    // Key, locals and modifier are read again for the row rather than reusing the
                    // column's values.
                    key = Long.hashCode(composer.keyHash);
                    compositionLocals = composer.currentLocalMap();
                    modifier2 = ModifierChain.materialize(fillParent, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNodeValue(horizontal, setMeasure, composer);
                    ComposeUtils.setNodeValue(compositionLocals, setLocals, composer);
                    c_2.v(key, composer, setKey, composer, (ComposeLayoutSetter) layoutSetter);
                    ComposeUtils.setNodeValue(modifier2, setDensity, composer);
                    Modifier2 motionModifier = SizeModifiers.height(ModifierCompanion.INSTANCE, 40);
                    ArrangementToken verticalArrangement = ArrangementDefaults.rounded(14);
                    PaddingValues2 defaultPad = PaddingModifiers.paddingValues(padding, 0, 2);
                    PaddingValues2 defaultPads = ButtonDefaults.contentPadding;
                    // Button colors are built from a fixed color literal and white on each pass.
                    ButtonColors colors = ButtonDefaults.colors(ColorUtils.color(0xFF3390ECL), Color2.white, 0, 0, composer, 12);
                    HapticFeedback haptic = this.palette;
                    // Both checks always run because |= does not short-circuit.
                    boolean changed = composer.changed(haptic);
                    Function0 click = this.onClick;
                    changed |= composer.changedInstance(click);
                    Object value = composer.rememberedValue();
                    // The ClickHandler is rebuilt only when palette or onClick changed or the slot
                    // is still empty, so the button keeps one handler instance across unchanged
                    // passes.
                    if (changed || value == ComposerEmpty2.EMPTY) {
                        value = new ClickHandler((a4.a_2) haptic, click, 10);
                        composer.updateRememberedValue(value);
                    }
                    ButtonComposables.button((Function0)value, motionModifier, false, verticalArrangement, colors, null, null, defaultPad, null, ChatComposables.buttonShape, composer, 0x30C00030, 0x164);
                    // The first endNode closes the row and the second closes the column; they must
                    // match the two startReusableNode calls in reverse order.
                    composer.endNode(true);
                    composer.endNode(true);
                } else {
                     composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
