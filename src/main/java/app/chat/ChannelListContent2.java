/*
 * Draws a card body: a full-width box that holds a scrollable column and, after it, a small
 * circular close control aligned to the box's top-end corner. The column starts with a header row
 * made of a 48-sized circular avatar surface and a weighted column with the title and the content
 * text. One account row follows for each element of $selectedIds. Each row's click handler is
 * remembered and rebuilt when the clipboard sink, the account or the context changes. Node groups
 * open and close strictly nested, so a new child belongs between the matching start and end calls.
 */
package app.chat;

import android.content.Context;

import java.util.List;

import app.arrangement.ArrangementDefaults;
import app.arrangement.CornerShape;
import app.bringintoview.SwitchingLambda;
import app.clipboard.ClipboardSink;
import app.common.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import app.compose.runtime.ComposableLambdas;
import app.draw.ClipModifier;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.layout.Arrangement;
import app.layout.Arrangement2;
import app.layout.BorderDefaults;
import app.layout.BoxKt;
import app.layout.BoxLayout;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.RowMeasurePolicy;
import app.layout.SizeModifiers;
import app.layout.WeightModifier;
import app.modifiers.ClickableKt;
import app.modifiers.ScrollKt;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import app.text.FontWeight;
import app.theme.LocalColorScheme;
import app.theme.Surfaces;
import app.theme.TextComponents;
import app.theme.ThemeColors;
import app.ui.modifier.Alignment;
import app.ui.modifier.Alignment2;
import app.ui.modifier.BoxAlignment;
import app.ui.modifier.Modifier;
import app.ui.modifier.ModifierChain;
import app.ui.modifier.ModifierCompanion;
import app.ui.modifier.VerticalAlignment;
import app.ui.node.ComposeLayoutSetter;
import app.ui.node.ComposeNodes;
import app.ui.node.ComposeSetter;
import app.ui.node.NodeConstants;
import app.ui.node.NodeFactory;
import app.util.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ChannelListContent2 implements Function2 {
    /**
     * Called when the close circle is clicked.
     */
    public final Function0 $onSelect;
    /**
     * Picks the alpha of the avatar background and the colour of the close circle.
     */
    public final boolean $selected;
    /**
     * Read as a list of Account, with one accountRow per element and none when the list is empty.
     */
    public final List $selectedIds;
    /**
     * Base colour for the avatar background, the content text and every account row.
     */
    public final long $chipBg;
    /**
     * This flag and the next three are only forwarded to the avatar's ToolbarContent.
     */
    public final boolean $isDark;
    public final boolean $selectMode;
    public final boolean $activeIds;
    public final boolean $windows;
    public final String $title;
    public final String $contentText;
    /**
     * The clipboard sink and this context are captured by each account row's click handler.
     */
    public final ClipboardSink $clipboard;
    public final Context $clipText;

    public ChannelListContent2(Function0 function0, boolean z, List list, long j, boolean z3, boolean z4, boolean z5, boolean z6, String str, String str2, ClipboardSink clipboardSink, Context context) {
        this.$onSelect = function0;
        this.$selected = z;
        this.$selectedIds = list;
        this.$chipBg = j;
        this.$isDark = z3;
        this.$selectMode = z4;
        this.$activeIds = z5;
        this.$windows = z6;
        this.$title = str;
        this.$contentText = str2;
        this.$clipboard = clipboardSink;
        this.$clipText = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Runs the body only when the composer reports that it must. Otherwise skipToGroupEnd
        // keeps the earlier output.
        if ($composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier fillWidth = SizeModifiers.fillMaxWidth(companion, 1.0f);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
            Integer modChain = Integer.valueOf(Long.hashCode($composer.compoundKeyHash));
            CompositionLocalMap parentComposer = $composer.currentLocalMap();
            Modifier modifierC2 = ModifierChain.materialize(fillWidth, $composer);
            ComposeNodes.Companion.getClass();
            NodeFactory compose4d = NodeConstants.nodeFactory;
            // The box node is reused when recomposing and created when inserting. The setters then
            // apply the policy, locals, key hash and modifier in a fixed order, and every node
            // below follows the same pattern.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(compose4d);
            } else {
                $composer.useNode();
            }
            ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
            ComposeUtils.updateNode(boxPolicy, setMeasurePolicy, $composer);
            ComposeSetter setLocals = NodeConstants.setCompositionLocals;
            ComposeUtils.updateNode(parentComposer, setLocals, $composer);
            ComposeSetter setKeyHash = NodeConstants.setCompositeKeyHash;
            ComposeUtils.updateKeyHash($composer, modChain, setKeyHash);
            ComposeLayoutSetter applyDeferred = NodeConstants.applyDeferred;
            ComposeUtils.applyDeferredSlot(applyDeferred, $composer);
            ComposeSetter setModifier = NodeConstants.setModifier;
            ComposeUtils.updateNode(modifierC2, setModifier, $composer);
            // The column is full width with a padding of 8, is limited to a height of 520 through
            // heightIn, and scrolls vertically with a remembered scroll state, so a long account
            // list scrolls within that height.
            Modifier scrollColumn = ScrollKt.verticalScroll(SizeModifiers.heightIn(PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(companion, 1.0f), 0.0f, 8, 0.0f, 0.0f, 13), 0.0f, 520, 1),
                    ScrollKt.rememberScrollState($composer), true);
            // The same value spaces the column's children and sets the width of the spacer between
            // the avatar and the text.
            float spacing = 12;
            Arrangement verticalTop12 = Arrangement2.spacedBy(spacing);
            VerticalAlignment alignCenter3 = Alignment.start;
            ColumnMeasurePolicy middleAlignedRow = ColumnKt.columnMeasurePolicy(verticalTop12, alignCenter3, $composer, 6);
            int avatarRenderer = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap parentComposer2 = $composer.currentLocalMap();
            Modifier modifierC22 = ModifierChain.materialize(scrollColumn, $composer);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(compose4d);
            } else {
                $composer.useNode();
            }
            ComposeUtils.updateNode(middleAlignedRow, setMeasurePolicy, $composer);
            ComposeUtils.updateNode(parentComposer2, setLocals, $composer);
            kotlin.collections.c_2.v(avatarRenderer, $composer, setKeyHash, $composer, applyDeferred);
            ComposeUtils.updateNode(modifierC22, setModifier, $composer);
            // The header row is padded by 42. The close circle is not inside this row but is
            // emitted later as a separate child of the box.
            Modifier padStart = PaddingModifiers.paddingWithDefaults(companion, 0.0f, 0.0f, 42, 0.0f, 11);
            Alignment2 alignTopStart = Alignment.centerVertically;
            RowMeasurePolicy measurePolicyA2 = BoxLayout.rowMeasurePolicy(Arrangement2.start, alignTopStart, $composer, 48);
            int tt2 = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap parentComposer3 = $composer.currentLocalMap();
            Modifier modifierC3 = ModifierChain.materialize(padStart, $composer);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(compose4d);
            } else {
                $composer.useNode();
            }
            ComposeUtils.updateNode(measurePolicyA2, setMeasurePolicy, $composer);
            ComposeUtils.updateNode(parentComposer3, setLocals, $composer);
            kotlin.collections.c_2.v(tt2, $composer, setKeyHash, $composer, applyDeferred);
            ComposeUtils.updateNode(modifierC3, setModifier, $composer);
            Modifier modifierM = SizeModifiers.size(companion, 48);
            CornerShape shape = ArrangementDefaults.circle;
            boolean selected = this.$selected;
            // Selection strengthens the avatar tint: chipBg at alpha 0.22 instead of 0.14.
            float content2 = selected ? 0.22f : 0.14f;
            long chipBg = this.$chipBg;
            Surfaces.surface(modifierM, shape, Color2.withAlpha(content2, chipBg), 0L, 0.0f, 0.0f, null,
                    ComposableLambdas.rememberLambda(23115873, new ToolbarContent(this.$isDark, this.$selectMode, this.$activeIds, this.$windows, chipBg, 0), $composer),
                    $composer, 12582918, 120);
            PaddingModifiers.spacer(SizeModifiers.width(companion, spacing), $composer);
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 with fill set to true lets the text column take the row width left
            // after the 48 avatar and the 12 spacer. coerceAtMost leaves 1.0 unchanged.
            WeightModifier weight = new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
            ColumnMeasurePolicy textColumn = ColumnKt.columnMeasurePolicy(Arrangement2.top, alignCenter3, $composer, 0);
            int modCh = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap parentComposer4 = $composer.currentLocalMap();
            Modifier modifierC4 = ModifierChain.materialize(weight, $composer);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(compose4d);
            } else {
                $composer.useNode();
            }
            ComposeUtils.updateNode(textColumn, setMeasurePolicy, $composer);
            ComposeUtils.updateNode(parentComposer4, setLocals, $composer);
            kotlin.collections.c_2.v(modCh, $composer, setKeyHash, $composer, applyDeferred);
            ComposeUtils.updateNode(modifierC4, setModifier, $composer);
            // The title colour is textPrimary from the current theme, read through the composition
            // local.
            long titleColor = ((ThemeColors) $composer.consume(LocalColorScheme.local)).textPrimary;
            long titleSize = Dimens.sp(20);
            long titleLineHeight = Dimens.sp(24);
            FontWeight titleWeight = FontWeight.bold;
            TextComponents.text(this.$title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 0, false, 0, 0, null, $composer, 199680, 6, 130002);
            long contentSize = Dimens.sp(14);
            long contentLineHeight = Dimens.sp(18);
            FontWeight contentWeight = FontWeight.semiBold;
            // The content text is drawn in chipBg, the same colour the avatar tint is based on.
            TextComponents.text(this.$contentText, null, chipBg, contentSize, null, contentWeight, null, 0L, null, contentLineHeight, 0, false, 0, 0, null, $composer, 199680, 6, 130002);
            // Closes the text column here and the header row on the next line.
            $composer.end(true);
            $composer.end(true);
            // A replace group wraps the loop so that the number of account rows can differ between
            // compositions. end(false) closes it because it is a group, not a node.
            $composer.startReplaceGroup(157544714);
            for (Account obj3 : (List<Account>) this.$selectedIds) {
                ClipboardSink clipboard = this.$clipboard;
                // Remembered slots are positional, so each handler is checked against the account,
                // clipboard and context at its place in the loop, and a change there rebuilds it.
                boolean keysChanged = $composer.changedInstance(clipboard) | $composer.changed(obj3);
                Context context = this.$clipText;
                boolean result3 = keysChanged | $composer.changedInstance(context);
                Object it7 = $composer.rememberedValue();
                if (result3 || it7 == ComposerEmpty2.EMPTY) {
                    it7 = new SwitchingLambda(clipboard, obj3, context, 24);
                    $composer.updateRememberedValue(it7);
                }
                AppActions.accountRow(obj3, chipBg, (Function0) it7, $composer, 0);
            }
            $composer.end(false);
            // Closes the scrolling column, which makes the close circle the box's next child.
            $composer.end(true);
            BoxAlignment topEnd = Alignment.topEnd;
            // The close control is 30 in size and aligned to the top-end of the box.
            Modifier closeModifier = SizeModifiers.size(BorderDefaults.INSTANCE.align(companion, topEnd), 30);
            CornerShape shape76 = ArrangementDefaults.circle;
            // Clip comes before clickable in the chain, and a click calls $onSelect. The
            // background is white at 10% alpha when selected and a fixed colour otherwise.
            Surfaces.surface(ClickableKt.clickable(ClipModifier.clip(closeModifier, shape76), false, null, null, this.$onSelect, 15), shape76,
                    selected ? Color2.withAlpha(0.1f, Color2.white) : ColorUtils.color(4293455347L), 0L, 0.0f, 0.0f, null,
                    ChatComposablesHolder.closeButtonContent, $composer, 12582912, 120);
            // Closes the outer box.
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
