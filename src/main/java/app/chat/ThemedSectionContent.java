/*
 * Composable body for a section label driven by a string and an enabled flag, with mode choosing
 * one of twelve renderings. Modes 1, 4 and 10 forward straight to ListDefaults.ListItem,
 * AppActions.SectionLabel and AppActions.SectionHeader with forced flags. Every other mode first
 * asks the composer whether to run and otherwise skips to the group end. The drawing modes render
 * styled text, sometimes inside a row or box layout node they emit themselves, and use enabled to
 * pick colors, alpha or an extra leading element.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import font.FontWeight;
import app.common.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import app.chat.state.TextDecoration;
import text.TextStyle2;
import app.state2.Composer;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import shape.ArrangementDefaults;
import shape.ArrangementToken;
import checks.Checks;
import modifier.Alignment;
import modifier.ModifierChain;
import modifier.ModifierCompanion;
import modifier.Modifier2;
import node.ComposeNodes;
import node.NodeConstants;
import node.NodeFactory;
import graphics.ColorUtils;
import graphics.Color2;
import foundation.Arrangement2;
import foundation.BoxKt;
import foundation.BoxLayout;
import foundation.BoxMeasure;
import foundation.PaddingModifiers;
import foundation.SizeModifiers;
import material.BoxDefaults;
import material.DividerComponents;
import material.LocalColorScheme;
import material.TextComponents;
import material.TextKt;
import material.ThemeColors;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ThemedSectionContent implements Function2 {
    /**
     * Picks the branch in invoke: values 0 to 10 have their own cases and any other value uses the
     * default branch.
     */
    public final int mode;
    public final String label;
    public final boolean enabled;

    /**
     * The three constructors differ only in parameter order; each sets mode, label and enabled,
     * and this one takes mode from its third argument.
     */
    public ThemedSectionContent(String str, int i, int i24, boolean z8) {
        this.mode = i24;
        this.label = str;
        this.enabled = z8;
    }

    public ThemedSectionContent(String label, boolean z8, int mode) {
        this.mode = mode;
        this.label = label;
        this.enabled = z8;
    }

    public ThemedSectionContent(boolean z8, String str, int i4) {
        this.mode = i4;
        this.enabled = z8;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer)obj;
                int intValue = ((Number)obj2).intValue();
                // The run test uses the low bit and whether the low two bits differ from 2; e.g.
                // flags 2 pass (0, false) and flags 3 pass (1, true). When shouldExecute returns
                // false, skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Modifier2 paddingAll = PaddingModifiers.paddingAll(ModifierCompanion.Default, 12, 5);
                    // enabled picks between two fixed color constants, so toggling it recolors the
                    // text while padding and sizes stay the same.
                    long biasAndEnabled = ColorUtils.colorOf(this.enabled ? 4292667119L : 4284969596L);
                    long biasAndEnabled2 = Dimens.sp(12);
                    long biasAndEnabled3 = Dimens.sp(13);
                    FontWeight normal = FontWeight.Normal;
                    // A new TextStyle2 with a new TextDecoration is built on every run and passed
                    // as the style; the default case at the end renders nearly the same text
                    // without this style and without the sp(13) value.
                    TextStyle2 textStyle = new TextStyle2(0L, 0L, null, null, null, 0L, 0, 0L, new TextDecoration(), 0, 16252927);
                    // The label is the only caller data in this call; every other argument is
                    // fixed styling or is derived from enabled.
                    TextComponents.Text(this.label, paddingAll, biasAndEnabled, biasAndEnabled2, null, normal, null, 0L, null, biasAndEnabled3, 0, false, 0, 0, textStyle, composer, 199728, 6, 64464);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer)obj;
                ((Number)obj2).intValue();
                // Delegates without its own skip check and passes updateChangedFlags(1) as the
                // callee's flags.
                ListDefaults.ListItem(this.label, this.enabled, composer2, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer)obj;
                int intValue2 = ((Number)obj2).intValue();
                if (composer3.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ModifierCompanion companion$something = ModifierCompanion.Default;
                    // Each branch opens a replaceable group with its own key and closes it before
                    // leaving, so flipping enabled swaps the group's content instead of mixing
                    // slots from the two layouts.
                    if (this.enabled) {
                        composer3.startReplaceableGroup(1298790547);
                        // When enabled, a Divider sized 20 with unspecified color is shown; when
                        // disabled, the check icon appears beside the label at the same size.
                        DividerComponents.Divider(SizeModifiers.size(companion$something, 20), Color2.Unspecified, 2, 0L, 0, composer3, 438, 24);
                        composer3.endGroup(false);
                    } else {
                        composer3.startReplaceableGroup(1299078010);
                        ImageVector checkIcon = Checks.checkIcon();
                        long unspecified = Color2.Unspecified;
                        Modifier2 size = SizeModifiers.size(companion$something, 20);
                        TextKt.IconText(checkIcon, this.label, size, unspecified, composer3, 3456, 0);
                        composer3.endGroup(false);
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer4 = (Composer)obj;
                int intValue3 = ((Number)obj2).intValue();
                if (composer4.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ModifierCompanion companion$something = ModifierCompanion.Default;
                    // Padding of 16 and 13 surrounds the whole row.
                    Modifier2 paddingAll = PaddingModifiers.paddingAll(companion$something, 16, 13);
                    // Row-style measure policy with start arrangement and vertical centering; the
                    // steps below emit the layout node by hand.
                    BoxMeasure placeholderType2 = BoxLayout.rowMeasurePolicy(Arrangement2.Start, Alignment.CenterVertically, composer4, 48);
                    // The compound key hash, the current composition locals and the materialized
                    // modifier are captured before the node starts, then written into it by the
                    // setters after createNode or useNode.
                    int key = Long.hashCode(composer4.compoundKey);
                    CompositionLocalMap currentCompositionLocalMap = composer4.currentCompositionLocalMap();
                    Modifier2 modifier2 = ModifierChain.materialize(paddingAll, composer4);
                    ComposeNodes.nodeConstructor.getClass();
                    NodeFactory columnMeasurePolicy = NodeConstants.Constructor;
                    composer4.startReusableNode();
                    // A node is created only while the composer is inserting new content; on
                    // recomposition the existing node is reused and only its properties are
                    // updated.
                    if (composer4.inserting) {
                        composer4.createNode(columnMeasurePolicy);
                    } else {
                        composer4.useNode();
                    }
                    ComposeUtils.set(placeholderType2, NodeConstants.SetMeasurePolicy, composer4);
                    ComposeUtils.set(currentCompositionLocalMap, NodeConstants.SetCompositionLocals, composer4);
                    ComposeUtils.setInt(composer4, key, NodeConstants.SetCompositeKeyHash);
                    // Each node in this document sets its properties in the same order: measure
                    // policy, composition locals, key hash, initNode, then modifier.
                    ComposeUtils.initNode(NodeConstants.ApplyNode, composer4);
                    ComposeUtils.set(modifier2, NodeConstants.SetModifier, composer4);
                    Modifier2 size = SizeModifiers.size(companion$something, 34);
                    ArrangementToken arrangementToken = ArrangementDefaults.token;
                    long baseColor = ColorUtils.colorOf(4278240396L);
                    // A box of size 34 whose color is one base color at alpha 0.24 when enabled
                    // and 0.14 when not, so enabled changes only its opacity.
                    BoxDefaults.Box(size, arrangementToken, Color2.withAlpha(this.enabled ? 0.24f : 0.14f, baseColor), 0L, 0.0f, 0.0f, null, ChatComposables.emptyAction, composer4, 12582918, 120);
                    // An 11-high spacer sits between the box and the label.
                    PaddingModifiers.Spacer(SizeModifiers.height(companion$something, 11), composer4);
                    // The label color is the theme's textPrimary read through LocalColorScheme, so
                    // it follows the theme and not enabled.
                    long textPrimary = ((ThemeColors) composer4.consume(LocalColorScheme.local)).textPrimary;
                    TextComponents.Text(this.label, null, textPrimary, Dimens.sp(14), null, FontWeight.Normal, null, 0L, null, Dimens.sp(18), 0, false, 0, 0, null, composer4, 199680, 6, 130002);
                    // endGroup(true) closes the node group opened by startReusableNode, so the
                    // box, spacer and text above become its children.
                    composer4.endGroup(true);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer5 = (Composer)obj;
                ((Number)obj2).intValue();
                // Targets the same composable as case 8, but calls it every time with forced flags
                // instead of behind the skip check with flags 0.
                AppActions.SectionLabel(this.label, this.enabled, composer5, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer6 = (Composer)obj;
                int intValue4 = ((Number)obj2).intValue();
                if (composer6.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Modifier2 paddingAll = PaddingModifiers.paddingAll(ModifierCompanion.Default, 14, 8);
                    long biasAndEnabled4;
                    if (this.enabled) {
                        // The enabled branch opens and at once closes an empty group, so both
                        // paths leave a group with a distinct key in the slot table.
                        composer6.startReplaceableGroup(1071323845);
                        composer6.endGroup(false);
                        // Enabled text gets Color2.Unspecified and disabled text gets the theme's
                        // textPrimary; the theme is read only on the disabled path.
                        biasAndEnabled4 = Color2.Unspecified;
                    } else {
                        composer6.startReplaceableGroup(1071325033);
                        ThemeColors themeColors = (ThemeColors) composer6.consume(LocalColorScheme.local);
                        biasAndEnabled4 = themeColors.textPrimary;
                        composer6.endGroup(false);
                    }
                    long sp2 = Dimens.sp(13);
                    FontWeight normal2 = FontWeight.Normal;
                    Composer composer7 = composer6;
                    TextComponents.Text(this.label, paddingAll, biasAndEnabled4, sp2, null, normal2, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 199728, 0, 131024);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer8 = (Composer)obj;
                int intValue5 = ((Number)obj2).intValue();
                if (composer8.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    ModifierCompanion companion$something = ModifierCompanion.Default;
                    Modifier2 paddingTop = PaddingModifiers.paddingTop(companion$something, 15, 0.0f, 2);
                    // Box measure policy that centers its child, with a top padding of 15; the
                    // text below is its single child and follows the same enabled color rule as
                    // case 5.
                    MeasurePolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment.Center, false);
                    int key = Long.hashCode(composer8.compoundKey);
                    CompositionLocalMap currentCompositionLocalMap = composer8.currentCompositionLocalMap();
                    Modifier2 modifier2 = ModifierChain.materialize(paddingTop, composer8);
                    ComposeNodes.nodeConstructor.getClass();
                    NodeFactory columnMeasurePolicy = NodeConstants.Constructor;
                    // Emits the node in the same steps as case 3, but with the box measure policy.
                    composer8.startReusableNode();
                    if (composer8.inserting) {
                        composer8.createNode(columnMeasurePolicy);
                    } else {
                        composer8.useNode();
                    }
                    ComposeUtils.set(boxMeasurePolicy, NodeConstants.SetMeasurePolicy, composer8);
                    ComposeUtils.set(currentCompositionLocalMap, NodeConstants.SetCompositionLocals, composer8);
                    ComposeUtils.setInt(composer8, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.initNode(NodeConstants.ApplyNode, composer8);
                    ComposeUtils.set(modifier2, NodeConstants.SetModifier, composer8);
                    long textPrimary2;
                    if (this.enabled) {
                        composer8.startReplaceableGroup(1846411109);
                        composer8.endGroup(false);
                        textPrimary2 = Color2.Unspecified;
                    } else {
                        composer8.startReplaceableGroup(1846412297);
                        ThemeColors themeColors2 = (ThemeColors) composer8.consume(LocalColorScheme.local);
                        textPrimary2 = themeColors2.textPrimary;
                        composer8.endGroup(false);
                    }
                    long sp3 = Dimens.sp(13);
                    FontWeight normal3 = FontWeight.Normal;
                    TextComponents.Text(this.label, null, textPrimary2, sp3, null, normal3, null, 0L, null, 0L, 0, false, 1, 0, null, composer8, 199680, 3072, 122834);
                    // Closes the box node after its single text child.
                    composer8.endGroup(true);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer9 = (Composer)obj;
                int intValue6 = ((Number)obj2).intValue();
                if (composer9.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    // enabled picks between two more fixed color constants; unlike the other text
                    // cases, no font weight is given.
                    long biasAndEnabled5 = ColorUtils.colorOf(this.enabled ? 4294948011L : 4289930782L);
                    long biasAndEnabled6 = Dimens.sp(14);
                    long biasAndEnabled7 = Dimens.sp(20);
                    Modifier2 paddingAll = PaddingModifiers.paddingAll(ModifierCompanion.Default, 16, 13);
                    Composer composer10 = composer9;
                    TextComponents.Text(this.label, paddingAll, biasAndEnabled5, biasAndEnabled6, null, null, null, 0L, null, biasAndEnabled7, 0, false, 0, 0, null, composer10, 3120, 6, 130032);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer11 = (Composer)obj;
                int intValue7 = ((Number)obj2).intValue();
                if (composer11.shouldExecute(intValue7 & 1, (intValue7 & 3) != 2)) {
                    // Calls SectionLabel only when the composer decides to run, and passes 0 as
                    // its flags.
                    AppActions.SectionLabel(this.label, this.enabled, composer11, 0);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer12 = (Composer)obj;
                int intValue8 = ((Number)obj2).intValue();
                if (composer12.shouldExecute(intValue8 & 1, (intValue8 & 3) != 2)) {
                    float horizontal = 16;
                    ModifierCompanion companion$something = ModifierCompanion.Default;
                    // horizontal is used again below as the divider size, so changing it changes
                    // both the padding and the divider.
                    Modifier2 paddingAll = PaddingModifiers.paddingAll(companion$something, horizontal, 12);
                    int i60 = 10;
                    // The row spaces its children 10 apart, so when enabled adds the 16-size
                    // Divider, a 10 gap separates it from the label.
                    BoxMeasure placeholderType = BoxLayout.rowMeasurePolicy(Arrangement2.spacedBy(i60), Alignment.CenterVertically, composer12, 54);
                    int key = Long.hashCode(composer12.compoundKey);
                    CompositionLocalMap currentCompositionLocalMap = composer12.currentCompositionLocalMap();
                    Modifier2 modifier2 = ModifierChain.materialize(paddingAll, composer12);
                    ComposeNodes.nodeConstructor.getClass();
                    NodeFactory columnMeasurePolicy = NodeConstants.Constructor;
                    composer12.startReusableNode();
                    if (composer12.inserting) {
                        composer12.createNode(columnMeasurePolicy);
                    } else {
                        composer12.useNode();
                    }
                    ComposeUtils.set(placeholderType, NodeConstants.SetMeasurePolicy, composer12);
                    ComposeUtils.set(currentCompositionLocalMap, NodeConstants.SetCompositionLocals, composer12);
                    ComposeUtils.setInt(composer12, key, NodeConstants.SetCompositeKeyHash);
                    ComposeUtils.initNode(NodeConstants.ApplyNode, composer12);
                    ComposeUtils.set(modifier2, NodeConstants.SetModifier, composer12);
                    // Both branches open a group with different keys and share the single
                    // endGroup(false) below; the disabled group stays empty.
                    if (this.enabled) {
                        composer12.startReplaceableGroup(1376407959);
                        // The size reuses the 16 that serves as horizontal padding.
                        DividerComponents.Divider(SizeModifiers.size(companion$something, horizontal), 0L, 2, 0L, 0, composer12, 390, 26);
                    } else {
                        composer12.startReplaceableGroup(980152319);
                    }
                    composer12.endGroup(false);
                    long textPrimary3 = ((ThemeColors) composer12.consume(LocalColorScheme.local)).textPrimary;
                    TextComponents.Text(this.label, null, textPrimary3, Dimens.sp(13), null, null, null, 0L, null, 0L, 2, false, 2, 0, null, composer12, 3072, 3120, 120818);
                    // Closes the row node opened above.
                    composer12.endGroup(true);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer13 = (Composer)obj;
                ((Number)obj2).intValue();
                // Forwards to SectionHeader like cases 1 and 4, with no skip check of its own.
                AppActions.SectionHeader(this.label, this.enabled, composer13, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer14 = (Composer)obj;
                int intValue9 = ((Number)obj2).intValue();
                // Fallback for every mode outside 0..10: it uses the same padding, color pair and
                // font size as case 0, with no custom style.
                if (composer14.shouldExecute(intValue9 & 1, (intValue9 & 3) != 2)) {
                    Modifier2 paddingAll = PaddingModifiers.paddingAll(ModifierCompanion.Default, 12, 5);
                    long colorOf = ColorUtils.colorOf(this.enabled ? 4292667119L : 4284969596L);
                    Composer composer15 = composer14;
                    TextComponents.Text(this.label, paddingAll, colorOf, Dimens.sp(12), null, FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 199728, 0, 131024);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
