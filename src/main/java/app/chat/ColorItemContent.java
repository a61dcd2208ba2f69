/*
 * Composable content for a list row, with two modes picked by the constructor that built it. Mode
 * 0 forwards a colour, a timestamp and three callbacks to ChatUtils2.ColorItem. Mode 1 emits a row
 * by hand: an icon drawn with colorValue, a spacer, a weighted column holding the subtitle and tag
 * texts, and a chevron icon. The four Object fields are reused per mode and cast back in invoke,
 * so the mode must match the constructor that filled them, or the casts throw.
 */
package app.chat;

import app.checks.Preconditions;
import app.common.Dimens;
import app.graphics.Color2;
import app.layout.Arrangement2;
import app.layout.BoxLayout;
import app.layout.BoxMeasure;
import app.layout.ColumnLayout;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.layout.WeightModifier;
import app.material.IconComponents;
import app.material.TextComponents;
import app.material.ThemeColors;
import app.material.ThemeLocals;
import app.modifier.AlignmentValues;
import app.modifier.ModifierChain;
import app.modifier.ModifierCompanion;
import app.modifier.Modifier2;
import app.node.ComposeLayoutSetter;
import app.node.ComposeNodes;
import app.node.ComposeSetter;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.state2.ComposeContext;
import app.state2.ComposeUtils;
import app.state2.CompositionLocal2;
import app.state2.LocalValueMap;
import app.text.TextWeights;
import kotlin.Unit;
import kotlin.collections.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ColorItemContent implements Function2 {

    /**
     * The callback constructor sets 0 and the icon constructor sets 1. Any value other than 0
     * takes the row-building branch.
     */
    public final int mode;
    /**
     * Holds the Long timestamp in mode 0 and the ImageVector in mode 1. Likewise, label, tag and
     * subtitle hold onClick, onSelect and onDismiss in mode 0, and Strings in mode 1.
     */
    public final Object item;
    public final Object label;
    public final long colorValue;
    public final Object tag;
    public final Object subtitle;

    public ColorItemContent(long colorValue, Long timestamp, Function0 onClick,
                            Function1 onSelect, Function0 onDismiss, int flags) {
        mode = 0;
        this.colorValue = colorValue;
        item = timestamp;
        label = onClick;
        tag = onSelect;
        subtitle = onDismiss;
    }

    public ColorItemContent(ImageVector icon, long colorValue, String label, String subtitle, String tag) {
        mode = 1;
        item = icon;
        this.colorValue = colorValue;
        this.label = label;
        this.subtitle = subtitle;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Long timestamp = (Long) item;
                Function0 onClick = (Function0) label;
                Function1 onSelect = (Function1) tag;
                Function0 onDismiss = (Function0) subtitle;
                ComposeContext composer = (ComposeContext) p1;
                ((Integer) p2).getClass();
                // The slot's own second argument is only dereferenced, so a null throws. ColorItem
                // gets flags rebuilt from the constant 1 instead of the caller's value.
                int flags = ComposeUtils.updateChangedFlags(1);
                ChatUtils2.ColorItem(colorValue, timestamp, onClick, onSelect, onDismiss, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ImageVector icon = (ImageVector) item;
                String label = (String) this.label;
                String subtitle = (String) this.subtitle;
                String tag = (String) this.tag;
                ComposeContext composer = (ComposeContext) p1;
                int flags = ((Integer) p2).intValue();

                // When shouldExecute returns false, the whole row group is skipped and nothing
                // below is emitted. Its second argument is false only when the low two flag bits
                // equal 2, for example flags 2 or 6.
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    // Used both as the row padding and as the spacer width after the icon, so
                    // changing it moves both.
                    float padding = 12;

                    ModifierCompanion mod = ModifierCompanion.INSTANCE;
                    Modifier2 paddedMod = PaddingModifiers.padding(mod, padding, 11);

                    AlignmentValues centerAlignment = AlignmentValues.centerVertically;
                    Arrangement2 startArrangement = Arrangement2.rowStart;
                    // Row measure policy: children placed from the start and centred vertically.
                    BoxMeasure boxMeasure = BoxLayout.rowMeasurePolicy(startArrangement, centerAlignment, composer, 48);

                    // Folds the 64-bit composite key to an int with Long.hashCode, for the
                    // key-hash setter below.
                    int counter = Long.hashCode(composer.compositeKeyHash);
                    LocalValueMap locals = composer.currentLocalMap();
                    Modifier2 chainedMod = ModifierChain.materialize(paddedMod, composer);

                    ComposeNodes.Companion.getClass();
                    NodeFactory factory = NodeConstants.nodeFactory;

                    // Opens the row node: a new node while inserting, otherwise the existing one
                    // is reused. The setters that follow must run after this and before any child
                    // is emitted, or they would apply to the wrong node.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    ComposeSetter setMeasure = NodeConstants.measurePolicySetter;
                    ComposeUtils.set(boxMeasure, setMeasure, composer);

                    ComposeSetter setLocalMap = NodeConstants.localMapSetter;
                    ComposeUtils.set(locals, setLocalMap, composer);

                    ComposeSetter setCounter = NodeConstants.keyHashSetter;
                    ComposeUtils.setKeyHash(composer, counter, setCounter);

                    ComposeLayoutSetter layoutSetter = NodeConstants.deferredApplier;
                    ComposeUtils.applyDeferred(layoutSetter, composer);

                    ComposeSetter setModifier = NodeConstants.modifierSetter;
                    ComposeUtils.set(chainedMod, setModifier, composer);

                    // colorValue goes only to the leading icon in this mode.
                    long dpOffset = this.colorValue;
                    PaymentUtils.ItemIcon(icon, dpOffset, composer, 0);

                    PaddingModifiers.spacer(SizeModifiers.width(mod, padding), composer);

                    // A weight of zero or less would throw here, before the column node is
                    // started. With 1, coerceAtMost leaves the value unchanged.
                    float weight = 1.0f;
                    if (!(weight > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }

                    Modifier2 weightMod = new WeightModifier(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), true);

                    Arrangement2 topArrangement = Arrangement2.columnTop;
                    AlignmentValues startEnd = AlignmentValues.startHorizontally;
                    // Column children stack from the top and align to the start. This node is
                    // nested inside the row node that is still open.
                    ColumnMeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startEnd, composer, 0);

                    int columnCounter = Long.hashCode(composer.compositeKeyHash);
                    LocalValueMap columnLocals = composer.currentLocalMap();
                    Modifier2 columnMod = ModifierChain.materialize(weightMod, composer);

                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }

                    ComposeUtils.set(columnPolicy, setMeasure, composer);
                    ComposeUtils.set(columnLocals, setLocalMap, composer);

                    // Sets the column's key hash and runs the deferred applier in one helper call,
                    // mirroring the two separate steps done for the row.
                    ComposeHelpers.setKeyHashAndApply(columnCounter, composer, setCounter, composer, layoutSetter);

                    ComposeUtils.set(columnMod, setModifier, composer);

                    // subtitle is the first, larger line: 16sp with the title weight, and 20sp as
                    // the later size argument.
                    TextComponents.text(subtitle, null, 0L, Dimens.sp(16),
                            null, TextWeights.titleWeight, null, 0L, null,
                            Dimens.sp(20), 0,
                            false, 0, 0, null, composer, 199680, 6, 130006);

                    CompositionLocal2 colorActive = ThemeLocals.colors;
                    // The tag line uses the theme's muted colour at 12sp. The same colour at 0.72
                    // alpha tints the chevron below.
                    long textColor = ((ThemeColors) composer.consume(colorActive)).mutedColor;
                    long textSize = Dimens.sp(12);
                    TextComponents.text(tag, null, textColor, textSize, null, null, null, 0L, null, Dimens.sp(16), 2, false, 1, 0, null, composer, 3072, 3126, 119794);

                    // Closes the column node. This must come before the chevron, so the chevron
                    // becomes a sibling in the row rather than a third child of the column.
                    composer.end(true);

                    ImageVector chevron = android.support.v4.media.session.AppIcons.chevronIcon();
                    long chevronColor = Color2.withAlpha(0.72f, ((ThemeColors) composer.consume(colorActive)).mutedColor);
                    Modifier2 chevronMod = SizeModifiers.size(mod, (float) 22);
                    // label is never drawn as text in this mode. It is passed only with the
                    // chevron icon, which is sized 22.
                    IconComponents.icon(chevron, label, chevronMod, chevronColor, composer, 384, 0);

                    // Closes the row node opened by the first startReusableNode.
                    composer.end(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
