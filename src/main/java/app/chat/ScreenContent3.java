/*
 * Draws one of four small composable layouts from a captured image vector, title and long value.
 * The layout is chosen by mode when the lambda is invoked with a composer and a changed-flags
 * integer. Modes 0 and 1 draw a single icon. Mode 2 and every other mode emit a centred column
 * holding an icon, a spacer and a semibold title text. Each branch first asks the composer whether
 * it must run, and otherwise skips to the end of its group.
 */
package app.chat;

import app.chat.state.TextConfig;
import app.chat.state.TextDecoration;
import app.common.Dimens;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.ComposeUtils;
import a5.FontWeight;
import l3.Alignment;
import l3.Modifier2;
import l3.ModifierChain;
import l3.ModifierCompanion;
import l4.ComposeNodes;
import l4.NodeConstants;
import l4.NodeFactory;
import t1.Arrangement2;
import t1.ColumnKt;
import t1.ColumnMeasurePolicy;
import t1.PaddingModifiers;
import t1.SizeModifiers;
import u2.TextComponents;
import u2.TextKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent3 implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own layouts, and any other value falls
     * to the default column with a TextConfig style.
     */
    public final int mode;
    public final ImageVector modifier;
    /**
     * Passed through as the long argument of every icon and text call; it is never compared or
     * changed here.
     */
    public final long timeout;
    public final String title;

    /**
     * Fixes mode at 2, the column with a 25-sized icon and 12 sp text.
     */
    public ScreenContent3(ImageVector modifier, long timeout, String title) {
        this.mode = 2;
        this.modifier = modifier;
        this.timeout = timeout;
        this.title = title;
    }

    /**
     * Here title comes before timeout, the reverse of the other constructor. The types differ, so
     * swapping them does not compile, but mode accepts any int.
     */
    public ScreenContent3(ImageVector modifier, String title, long timeout, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.title = title;
        this.timeout = timeout;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int mode = this.mode;
        long timeout = this.timeout;
        Composer composer = (Composer) composerObject;
        switch (mode) {
            case 0:
                int intValue = ((Integer) changedObject).intValue();
                // shouldExecute gets the lowest flag bit and a check that the two lowest bits are
                // not 2. For example, a flags value of 2 gives false for the second argument,
                // while a value of 3 gives true.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Icon size 24, with the title as its second argument; mode 1 passes no
                    // modifier at all.
                    Modifier2 sizeModifier = SizeModifiers.size(ModifierCompanion.INSTANCE, 24);
                    TextKt.icon(this.modifier, this.title, sizeModifier, timeout, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Integer) changedObject).intValue();
                if (composer.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    TextKt.icon(this.modifier, this.title, null, timeout, composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Integer) changedObject).intValue();
                if (composer.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    t1.Modifier2 fillModifier = SizeModifiers.fillMaxSize;
                    // Column content starts at the top and is centred horizontally; fillMaxSize is
                    // materialized against this composer before the node is built.
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.centerHorizontally, composer, 54);
                    // Long.hashCode folds the 64-bit compound key into an int by xoring its upper
                    // and lower halves, e.g. 0x0000000100000002 becomes 3.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer.currentCompositionLocalMap();
                    Modifier2 modifier = ModifierChain.materialize(fillModifier, composer);
                    ComposeNodes.Constructor.getClass();
                    NodeFactory nodeFactory = NodeConstants.nodeConstructor;
                    // Node emission order matters. A new node is created only while the composer
                    // is inserting; otherwise the existing one is reused. The setters below must
                    // run after that and before any child, and end(true) closes the node.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.applySetter(columnMeasurePolicy, NodeConstants.setMeasurePolicy, composer);
                    ComposeUtils.applySetter(compositionLocalMap, NodeConstants.setLocals, composer);
                    ComposeUtils.applyKeyHash(composer, hashCode, NodeConstants.setCompositeKeyHash);
                    ComposeUtils.applyInit(NodeConstants.setDensity, composer);
                    ComposeUtils.applySetter(modifier, NodeConstants.setModifier, composer);
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier2 iconModifier = SizeModifiers.size(modifierCompanion, 25);
                    ImageVector imageVector = this.modifier;
                    // The icon gets a null second argument here; the title appears instead as the
                    // text below it.
                    TextKt.icon(imageVector, null, iconModifier, timeout, composer, 432, 0);
                    // A 5-tall spacer separates icon and text; the default branch uses 4 with a
                    // 21-sized icon.
                    Modifier2 spacerModifier = SizeModifiers.height(modifierCompanion, 5);
                    PaddingModifiers.spacer(spacerModifier, composer);
                    String text = this.title;
                    FontWeight fontWeight = FontWeight.semiBold;
                    long fontSize = Dimens.sp(12);
                    // Font size 12 sp goes directly in the fourth argument. The default branch
                    // leaves that argument 0 and supplies its sizes through a TextConfig instead.
                    TextComponents.text(text, null, timeout, fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
                    // Closes the column node opened by startReusableNode; every child emitted
                    // since then belongs to that column.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int intValue4 = ((Integer) changedObject).intValue();
                if (composer.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    t1.Modifier2 fillModifier2 = SizeModifiers.fillMaxSize;
                    ColumnMeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.centerHorizontally, composer, 54);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap2 = composer.currentCompositionLocalMap();
                    Modifier2 modifier4 = ModifierChain.materialize(fillModifier2, composer);
                    ComposeNodes.Constructor.getClass();
                    NodeFactory nodeFactory2 = NodeConstants.nodeConstructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory2);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.applySetter(columnMeasurePolicy2, NodeConstants.setMeasurePolicy, composer);
                    ComposeUtils.applySetter(compositionLocalMap2, NodeConstants.setLocals, composer);
                    ComposeUtils.applyKeyHash(composer, hashCode2, NodeConstants.setCompositeKeyHash);
                    ComposeUtils.applyInit(NodeConstants.setDensity, composer);
                    ComposeUtils.applySetter(modifier4, NodeConstants.setModifier, composer);
                    ModifierCompanion modifierCompanion2 = ModifierCompanion.INSTANCE;
                    // The icon is slightly smaller than in mode 2 (21 against 25), and it receives
                    // the title as its second argument as well.
                    Modifier2 iconModifier2 = SizeModifiers.size(modifierCompanion2, 21);
                    ImageVector imageVector2 = this.modifier;
                    String text2 = this.title;
                    TextKt.icon(imageVector2, text2, iconModifier2, timeout, composer, 384, 0);
                    Modifier2 spacerModifier2 = SizeModifiers.height(modifierCompanion2, 4);
                    PaddingModifiers.spacer(spacerModifier2, composer);
                    FontWeight fontWeight2 = FontWeight.semiBold;
                    // The text style carries two sizes, 13 sp and 15 sp, plus a fresh
                    // TextDecoration.
                    TextConfig textConfig = new TextConfig(0L, Dimens.sp(13), null, null, null, 0L, 0, Dimens.sp(15), new TextDecoration(), 0, 16121853);
                    TextComponents.text(text2, null, timeout, 0L, null, fontWeight2, null, 0L, null, 0L, 0, false, 0, 0, textConfig, composer, 196608, 0, 65498);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
