/*
 * Draws a channel appearance preview as one composable lambda: an outer box holds an orbit
 * background, and over it sits a padded column with a circular avatar, a row with the title and an
 * optional emoji description, a caption and a rounded card. Layout nodes are emitted by hand
 * through the composer, so each startReusableNode must be matched by an end(true) in nesting
 * order. Two position handlers built from the AnchorWidthTracker and Density are remembered across
 * recompositions, and the title, description and name states are read during composition.
 */
package app.chat;

import app.common.Dimens;
import app.composable.ComposableLambdas;
import app.compose.lambdas.GestureModifiers;
import androidx.compose.ui.layout.MeasurePolicy;
import app.download.ChatComponentsKt;
import app.foundation.BackgroundModifiers;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.layout.Arrangement2;
import app.layout.BoxKt;
import app.layout.BoxLayout;
import app.layout.BoxMeasure;
import app.layout.ColumnArrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.FillModifier;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.material.ButtonDefaults2;
import app.material.TextComponents;
import app.node.ComposeNodes;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.shape.ArrangementDefaults;
import app.shape.ArrangementToken;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.EmptyValue;
import x2.MutableState;
import app.state2.ReadableState;
import app.text.FontWeight;
import app.ui.Alignment;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import androidx.compose.ui.unit.Density;
import app.util2.MathHelpers;

import kotlin.Unit;
import kotlin.collections.c_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ChannelAppearancePreview implements Function2 {

    /**
     * The tracker feeds both position handlers and also supplies the width used for the orbit
     * background.
     */
    public final AnchorWidthTracker channelState;
    public final Density density;
    public final ChannelProfileColorSpec colorSpec;
    public final MutableState titleState;
    public final boolean useAltAccent;
    public final String channelName;
    public final ReadableState nameState;
    public final String channelTitle;
    public final MutableState descriptionState;
    public final long seed;

    public ChannelAppearancePreview(long seed, Density density, String channelName, String channelTitle, AnchorWidthTracker channelState, ChannelProfileColorSpec colorSpec, MutableState titleState, MutableState descriptionState, ReadableState nameState, boolean useAltAccent) {
        this.channelState = channelState;
        this.density = density;
        this.colorSpec = colorSpec;
        this.titleState = titleState;
        this.useAltAccent = useAltAccent;
        this.channelName = channelName;
        this.nameState = nameState;
        this.channelTitle = channelTitle;
        this.descriptionState = descriptionState;
        this.seed = seed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When shouldExecute declines, the whole body is skipped through skipToGroupEnd; its
        // second argument is false only when the low two bits of changed are exactly 2, as with
        // changed 6.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {

            AnchorWidthTracker tracker = channelState;
            boolean trackerChanged = composer.changedInstance(tracker);
            Density density = this.density;
            // The remembered handler is rebuilt when the tracker instance or the density changes,
            // or on first composition when the slot still holds the EMPTY marker; otherwise the
            // stored object is reused.
            boolean invalid = trackerChanged | composer.changed(density);
            Object sizeHandler = composer.rememberedValue();
            EmptyValue empty = ComposerEmpty.EMPTY;
            if (invalid || sizeHandler == empty) {
                // Kind 0 is used for the outer box handler; the avatar handler below uses kind 1
                // with the same tracker and density.
                sizeHandler = new PointerGestureHandler5(tracker, density, 0);
                composer.updateRememberedValue(sizeHandler);
            }

            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 clickable = GestureModifiers.onPositioned(modifierCompanion, (Function1) sizeHandler);
            MeasurePolicy box = BoxKt.boxPolicy(
                    Alignment.topStart,
                    false);
            // The key hash, the locals and the materialized modifier are captured before the node
            // starts; the node is created only while inserting, and otherwise the existing node is
            // reused.
            int compositeKeyHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composer.currentLocals();
            Modifier2 modifier = ModifierChain.materialize(clickable, composer);
            ComposeNodes.companion.getClass();
            NodeFactory constructor = NodeConstants.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Measure policy, locals and key hash are applied before initNode, and the modifier
            // after it; every node in this lambda follows that order.
            ComposeUtils.update(box, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.update(currentCompositionLocalMap, NodeConstants.setLocals, composer);
            ComposeUtils.updateKeyHash(composer, compositeKeyHashCode, NodeConstants.setCompositeKeyHash);
            ComposeUtils.initNode(NodeConstants.initHook, composer);
            ComposeUtils.update(modifier, NodeConstants.setModifier, composer);
            MutableState titleState = this.titleState;
            String title = (String) titleState.getValue();
            // The orbit width comes from the tracker's width state, read at composition time
            // through its field a.
            float width = ((i5.f_2) tracker.getWidthState().getValue()).a;
            FillModifier fillMaxWidth = SizeModifiers.fillMaxWidth;
            ChannelProfileColorSpec colorSpec = this.colorSpec;
            // The orbit fills the box width and is emitted as the box's first child, ahead of the
            // column.
            ChannelUiKt.ChannelProfileOrbit(colorSpec, title, width, 0.73015875f, fillMaxWidth, composer, 221568, 0);

            // The column spans the full width with 18 units of padding, centers its children
            // horizontally and arranges them with Arrangement2.center.
            Modifier2 padding = PaddingModifiers.padding(fillMaxWidth, 18);
            ColumnArrangement arrangement = Arrangement2.center;
            ColumnMeasurePolicy column = ColumnKt.columnPolicy(arrangement,
                    Alignment.centerHorizontally,
                    composer, 54);
            compositeKeyHashCode = Long.hashCode(composer.compoundKeyHash);
            currentCompositionLocalMap = composer.currentLocals();
            modifier = ModifierChain.materialize(padding, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeUtils.update(column, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.update(currentCompositionLocalMap, NodeConstants.setLocals, composer);
            c_2.v(compositeKeyHashCode, composer, NodeConstants.setCompositeKeyHash, composer, NodeConstants.initHook);
            ComposeUtils.update(modifier, NodeConstants.setModifier, composer);
            // The avatar is a 92-unit square whose handler is remembered under the same
            // invalidation rule as the outer one.
            Modifier2 avatarSize = SizeModifiers.size(modifierCompanion, 92);
            boolean avatarInvalid = composer.changedInstance(tracker) | composer.changed(density);
            Object avatarHandler = composer.rememberedValue();
            if (avatarInvalid || avatarHandler == empty) {
                avatarHandler = new PointerGestureHandler5(tracker, density, 1);
                composer.updateRememberedValue(avatarHandler);
            }

            Modifier2 then = GestureModifiers.onPositioned(avatarSize, (Function1) avatarHandler);
            long foreground = Color2.foreground;
            // The avatar border uses the foreground color at 82 percent alpha and width 3, with
            // the same circle shape as the surface, so border and fill share one outline.
            long borderColor = Color2.withAlpha(0.82f, foreground);
            ArrangementToken circle = ArrangementDefaults.circle;
            // The avatar content lambda gets channelName and nameState and is wrapped through
            // rememberLambda under its own fixed key.
            ButtonDefaults2.surface(BackgroundModifiers.border(then, 3, borderColor, circle), circle,
                    ColorUtils.color(4279705899L),
                    0L, 0.0f, 8,
                    null,
                    ComposableLambdas.rememberLambda(
                            -1047369206,
                            new ComposeLambda5(0, this.channelName, this.nameState),
                            composer
                    ), composer, 12779904, 88);

            l3.Modifier2 weighted = MathHelpers.INSTANCE.addAndDistribute(l3.ModifierCompanion.INSTANCE, 15, composer, l3.ModifierCompanion.INSTANCE, 1.0f);
            // The title row reuses the column's Arrangement2.center value and aligns its children
            // with centerVertically.
            BoxMeasure boxLayout = BoxLayout.measurePolicy(arrangement, Alignment.centerVertically, composer, 54);
            compositeKeyHashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentLocals();
            Modifier2 rowModifier = ModifierChain.materialize(weighted, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            ComposeUtils.update(boxLayout, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.update(rowLocals, NodeConstants.setLocals, composer);
            c_2.v(compositeKeyHashCode, composer, NodeConstants.setCompositeKeyHash, composer, NodeConstants.initHook);
            ComposeUtils.update(rowModifier, NodeConstants.setModifier, composer);
            String channelTitle = this.channelTitle;
            // The title is drawn in the foreground color at 22 sp with medium weight.
            TextComponents.text(channelTitle,
                    null,
                    foreground, Dimens.sp(22),
                    null,
                    FontWeight.medium, null,
                    0L, null,
                    0L, 2,
                    false,
                    1,
                    0,
                    null,
                    composer, 200064, 3120, 120786);

            MutableState descriptionState = this.descriptionState;
            // Only a non-blank description, one with at least one non-whitespace character, adds a
            // 5-unit spacer and the emoji text. Each branch opens a replace group under its own
            // key, so the two layouts keep separate slot groups.
            if (!StringsKt.isBlank((String) descriptionState.getValue())) {
                composer.startReplaceGroup(-1509743584);
                PaddingModifiers.spacer(SizeModifiers.width(modifierCompanion, 5), composer);
                ChatComponentsKt.EmojiText((String) descriptionState.getValue(), null, 28, composer, 384, 2);
            } else {
                composer.startReplaceGroup(-1538835999);
            }

            // end(false) closes whichever replace group was opened above, and the following
            // end(true) closes the title row node.
            composer.end(false);
            composer.end(true);
            TextComponents.text("Channel appearance preview",
                    null,
                    Color2.withAlpha(0.7f, foreground), Dimens.sp(14),
                    null,
                    null, null,
                    0L, null, 0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer, 3462, 0, 131058);

            // cornerSize sets both the height of the spacer above the card and the card's corner
            // radius, so changing it moves both.
            float cornerSize = 14;
            PaddingModifiers.spacer(SizeModifiers.height(modifierCompanion, cornerSize), composer);

            // useAltAccent chooses between two fixed colors for the card background.
            long cardColor = ColorUtils.color(this.useAltAccent ? 3860802616L : 4009754623L);
            // The card content receives the same colorSpec and titleState that drive the orbit,
            // plus the seed and the channel title.
            ButtonDefaults2.surface(null,
                    ArrangementDefaults.rounded(cornerSize),
                    cardColor, 0L, 0.0f, 0.0f,
                    null,
                    ComposableLambdas.rememberLambda(
                            1278586931,
                            new ScreenContentLambda5(colorSpec, this.seed, channelTitle, titleState),
                            composer
                    ), composer, 12582912, 121);
            // These two ends close the column and then the outer box, the reverse of the order in
            // which they were started.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
