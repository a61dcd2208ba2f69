/*
 * Draws a search bar as one row. The row holds a 20-sized search icon tinted with color, a 9-wide
 * spacer, a weighted box with a basic text field bound to query, and a 30-sized icon button. The
 * box shows a "Search Chats" placeholder while the query is empty. The button's click callback and
 * graphics-layer block are remembered and rebuilt only when their inputs change. Each node is
 * opened with startNode and closed by a matching endGroup(true) in nesting order, so the box must
 * be closed before the button is emitted into the row.
 */
package app.chat;

import app.call.GraphicsBlock;
import app.chat.state.TextConfig;
import app.common.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import app.signal.keys.ButtonCore;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.EmptyMarker;
import app.ui2.TextFieldComponents;
import checks.Preconditions;
import composable.ComposableLambdas;
import drawing.ColorUtils;
import graphics.ClipModifiers;
import graphics.ConnectionMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import layout.Arrangement2;
import layout.BoxLayout;
import layout.BoxMeasure;
import layout.BoxMeasurePolicies;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.WeightModifier;
import material.ButtonComposables;
import material.IconComposables;
import material.TextComponents;
import platform.ActionCallback;
import ui.AlignmentValues;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;
import uinode.ComposeNodes;
import uinode.NodeConstants;
import uinode.NodeFactory;

public final class SearchBarContent implements Function2 {
    public final long color;
    public final ActionCallback chatUser;
    public final Function0 onClick;
    /**
     * Used only to build the GraphicsBlock on the button's graphics layer. It is not the text
     * box's row weight, which is fixed at 1.0 below.
     */
    public final float weight;
    public final ConnectionMonitor colors;
    public final long textColor;
    /**
     * Shown in the text field. An empty string also makes the placeholder appear.
     */
    public final String query;
    public final Function1 onQueryChange;

    public SearchBarContent(long color, ActionCallback chatUser, Function0 onClick, float weight, ConnectionMonitor colors,
            long textColor, String query, Function1 onQueryChange) {
        this.color = color;
        this.chatUser = chatUser;
        this.onClick = onClick;
        this.weight = weight;
        this.colors = colors;
        this.textColor = textColor;
        this.query = query;
        this.onQueryChange = onQueryChange;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        // The second argument is false only when flags & 3 equals 2, as with flags 2 or 6. When
        // shouldExecute returns false, the whole bar is skipped.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // gap supplies both the vertical padding (14, 9, 8, 9 in argument order) and the
            // spacer width after the icon, so those values stay equal.
            float gap = 9;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier2 paddedModifier = PaddingModifiers.padding(companion, 14, gap, 8, gap);
            BoxMeasure rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement2.start, AlignmentValues.rowAlignment, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier2 rowModifier = ModifierChain.materialize(paddedModifier, composer);
            ComposeNodes.COMPANION.getClass();
            NodeFactory nodeConstructor = NodeConstants.nodeConstructor;
            // Row node holding the icon, the text field box and the action button
            composer.startNode();
            // On insertion a new node is built from nodeConstructor, and otherwise the existing
            // node is reused. Either way, the setter calls that follow update the measure policy,
            // locals, key hash and modifier on the current node.
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.setNodeValue(rowPolicy, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.setNodeValue(localMap, NodeConstants.setLocalMap, composer);
            ComposeUtils.setKeyHash(composer, Integer.valueOf(keyHash), NodeConstants.setKeyHash);
            ComposeUtils.runNodeUpdate(NodeConstants.updateNode, composer);
            ComposeUtils.setNodeValue(rowModifier, NodeConstants.setModifier, composer);
            IconComposables.icon(ButtonCore.searchIcon(), null, SizeModifiers.size(companion, 20), this.color, composer, 432, 0);
            PaddingModifiers.spacer(SizeModifiers.width(companion, gap), composer);
            // The literal 1.0 passes this positivity check, and coerceAtMost with Float.MAX_VALUE
            // leaves it at 1.0. The box therefore gets a WeightModifier of 1.0 with the true flag.
            if (!(1.0f > 0.0d)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            float weightValue = RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE);
            WeightModifier weightModifier = new WeightModifier(weightValue, true);
            MeasurePolicy boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(AlignmentValues.boxAlignment, false);
            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap boxLocalMap = composer.currentCompositionLocalMap();
            Modifier2 boxModifier = ModifierChain.materialize(weightModifier, composer);
            // Box node that overlays the placeholder on the text field
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            ComposeUtils.setNodeValue(boxPolicy, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.setNodeValue(boxLocalMap, NodeConstants.setLocalMap, composer);
            kotlin.collections.c_2.v(boxKeyHash, composer, NodeConstants.setKeyHash, composer, NodeConstants.updateNode);
            ComposeUtils.setNodeValue(boxModifier, NodeConstants.setModifier, composer);
            Modifier2 fieldModifier = ClipModifiers.clip(SizeModifiers.fillMaxWidth(companion, 1.0f), this.colors);
            Object defaultConfig = TextConfig.DEFAULT;
            // The text style uses textColor with 15 and 19 sp, the same sizes the placeholder
            // uses. Because field and placeholder share one box, the hint is laid over the field.
            TextConfig textConfig = new TextConfig(this.textColor, Dimens.sp(15), null, null, null, 0L, 0, Dimens.sp(19), null, 0, 16646140);
            String query = this.query;
            TextFieldComponents.basicTextField(query, this.onQueryChange, fieldModifier, false, false, textConfig, null, null, true, 0, 0, null, null, null, null, null, composer, 100663296, 0, 65240);
            // The two branches use different group keys, so the placeholder's group is emitted
            // only under the empty-query key.
            if (query.length() == 0) {
                composer.startReplaceGroup(1662738510);
                TextComponents.text("Search Chats", null, this.color, Dimens.sp(15), null, null, null, 0L, null, Dimens.sp(19), 0, false, 0, 0, null, composer, 3078, 6, 130034);
            } else {
                composer.startReplaceGroup(1137091164);
            }
            // The first endGroup closes whichever replace group was opened. The second, with true,
            // closes the box node.
            composer.endGroup(false);
            composer.endGroup(true);
            ActionCallback actionCallback = this.chatUser;
            boolean changed = composer.changed(actionCallback) | composer.changed(this.onClick);
            Object cached = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // The click callback is rebuilt only when chatUser or onClick changes or nothing is
            // stored yet. Otherwise the button keeps the same instance.
            if (changed || cached == empty) {
                cached = new CleanupThenRun(actionCallback, this.onClick, 2);
                composer.updateRememberedValue(cached);
            }
            Function0 onSearchClick = (Function0) cached;
            Modifier2 buttonModifier = SizeModifiers.size(companion, 30);
            boolean weightChanged = composer.changedFloat(this.weight);
            Object cachedBlock = composer.rememberedValue();
            // The graphics block depends only on weight, which is compared as a float.
            if (weightChanged || cachedBlock == empty) {
                cachedBlock = new GraphicsBlock(this.weight, 8);
                composer.updateRememberedValue(cachedBlock);
            }
            // The button's icon content comes from a remembered lambda that wraps
            // ProgramScreenContent with this bar's color.
            ButtonComposables.iconButton(onSearchClick, ColorUtils.graphicsLayer(buttonModifier, (Function1) cachedBlock), false, null, null, ComposableLambdas.rememberLambda(-1049022289, new ProgramScreenContent(this.color, 11), composer), composer, 196608, 28);
            // Closes the row node opened at the top. It must come after the button so that the
            // button is a child of the row.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
