/*
 * Composable content for a banner shown after channels are left or deleted, run as a two-argument
 * function of composer and change flags. The constructor used fixes the mode: mode 2 delegates to
 * AppActions.leaveBanner, mode 0 delegates to ImageVectors.content, and mode 1 emits the banner
 * row itself. That row is a padded full-width row holding a 28-unit box, which draws a progress
 * canvas and centres maxCount as text. After the box come a spacer, a weighted message chosen from
 * allDeleted and count, and a text button that calls onDismiss. Each branch returns Unit.
 */
package app.prefs;

import app.common.Dimens;

import app.call.GraphicsBlock;

import app.chat.AppActions;
import app.chat.ChatComposables;

import text.TextWeight;

import measure.LayoutPolicy;

import state.NodeComposer;
import app.state2.ComposeUtils;
import app.state2.ComposerEmpty2;
import state.LocalValueMap;

import icons.ImageVectors;

import background.BackgroundModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import lambdas.ComposableBlock;

import nodes.ComposeNodes;
import nodes.NodeConstants;
import nodes.NodeFactory;

import ui.Alignments;
import ui.ModifierChain;
import ui.ModifierCompanion;
import ui.Modifier2;

import graphics.Color2;

import layout.Arrangement2;
import layout.BoxPolicies;
import layout.BoxLayout;
import layout.BoxMeasure;
import layout.FillModifier;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import layout.WeightModifier;

import checks.Requirements;

import widgets.ButtonComposables;
import widgets.TextComponents;

public final class ChannelLeaveContent implements Function2 {
    /**
     * Set only by the constructors, to 2, 1 or 0, and used to pick the invoke branch.
     */
    public final int mode;
    /**
     * In modes 1 and 2 this is the channel count, which picks singular or plural text; mode 0
     * passes it, ORed with 1, as the change-flags argument.
     */
    public final int count;
    public final boolean allDeleted;
    /**
     * In mode 1 this is both the number shown in the box and the source of the canvas progress.
     */
    public final int maxCount;
    public final Function0 onDismiss;

    /**
     * Builds a mode 2 instance; flags is not stored.
     */
    public ChannelLeaveContent(int count, boolean allDeleted, int maxCount, Function0 onDismiss, int flags) {
        this.mode = 2;
        this.count = count;
        this.allDeleted = allDeleted;
        this.maxCount = maxCount;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                NodeComposer composer = (NodeComposer) composerObj;
                ((Number) changedObj).intValue();
                ImageVectors.content(this.allDeleted, this.onDismiss, composer, ComposeUtils.changedFlags(this.count | 1), this.maxCount);
                return Unit.INSTANCE;
            case 1:
                NodeComposer composer2 = (NodeComposer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // Composes only when the composer allows it for these flags; otherwise the whole
                // group is skipped at the bottom.
                if (composer2.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    Modifier2 rowModifier = PaddingModifiers.padding(SizeModifiers.fillWidth(ModifierCompanion.INSTANCE, 1.0f), 12, 6, 5, 6);
                    BoxMeasure rowPolicy = BoxLayout.rowPolicy(Arrangement2.start, Alignments.centerVertically, composer2, 48);
                    // The composite key hash is captured before the node starts so the row node
                    // can record it.
                    int keyHash = Long.hashCode(composer2.compositeKey);
                    LocalValueMap locals = composer2.currentLocals();
                    Modifier2 resolvedModifier = ModifierChain.resolve(rowModifier, composer2);
                    ComposeNodes.INSTANCE.getClass();
                    NodeFactory nodeFactory = NodeConstants.factory;
                    composer2.startNode();
                    // A node is created on first composition and reused on recomposition; the
                    // setters below then update it in either case.
                    if (composer2.isInserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.reuseNode();
                    }
                    ComposeUtils.setNodeValue(rowPolicy, NodeConstants.setPolicy, composer2);
                    ComposeUtils.setNodeValue(locals, NodeConstants.setLocals, composer2);
                    ComposeUtils.setCompositeKey(composer2, keyHash, NodeConstants.setKeyHash);
                    ComposeUtils.applySetter(NodeConstants.applyKey, composer2);
                    ComposeUtils.setNodeValue(resolvedModifier, NodeConstants.setModifier, composer2);
                    // The inner box is a 28-unit square with its content centred.
                    Modifier2 boxModifier = SizeModifiers.size(ModifierCompanion.INSTANCE, 28);
                    LayoutPolicy boxPolicy = BoxPolicies.boxPolicy(Alignments.center, false);
                    int boxKeyHash = Long.hashCode(composer2.compositeKey);
                    LocalValueMap boxLocals = composer2.currentLocals();
                    Modifier2 resolvedBoxModifier = ModifierChain.resolve(boxModifier, composer2);
                    composer2.startNode();
                    if (composer2.isInserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.reuseNode();
                    }
                    ComposeUtils.setNodeValue(boxPolicy, NodeConstants.setPolicy, composer2);
                    ComposeUtils.setNodeValue(boxLocals, NodeConstants.setLocals, composer2);
                    kotlin.collections.c_2.v(boxKeyHash, composer2, NodeConstants.setKeyHash, composer2, NodeConstants.applyKey);
                    ComposeUtils.setNodeValue(resolvedBoxModifier, NodeConstants.setModifier, composer2);
                    // Progress is maxCount out of 5, clamped to the range 0 to 1: 3 gives 0.6, 7
                    // gives 1.0, and a negative count gives 0.
                    float progress = RangesKt.coerceIn(this.maxCount / 5.0f, 0.0f, 1.0f);
                    FillModifier fill = SizeModifiers.fillMax;
                    boolean progressChanged = composer2.changed(progress);
                    // The draw block is cached in the composer slot and rebuilt only when progress
                    // changes or the slot is empty, so recompositions with the same progress reuse
                    // it.
                    Object drawBlock = composer2.storedValue();
                    if (progressChanged || drawBlock == ComposerEmpty2.EMPTY) {
                        drawBlock = new GraphicsBlock(progress, 7);
                        composer2.storeValue(drawBlock);
                    }
                    BackgroundModifiers.canvas(fill, (Function1) drawBlock, composer2, 6);
                    // The shown number never drops below 0, so -2 displays as 0.
                    String countText = String.valueOf(RangesKt.coerceAtLeast(this.maxCount, 0));
                    long textColor = Color2.primaryText;
                    TextComponents.text(countText, null, textColor, Dimens.sp(12), null, TextWeight.bold, null, 0L, null, Dimens.sp(14), 0, false, 0, 0, null, composer2, 200064, 6, 130002);
                    // Closes the box node; the row node stays open for the remaining children.
                    composer2.endNode(true);
                    PaddingModifiers.spacer(SizeModifiers.width(ModifierCompanion.INSTANCE, 10), composer2);
                    boolean deleted = this.allDeleted;
                    int channels = this.count;
                    // allDeleted picks deleted over left, and a count above 1 picks plural: true
                    // with 3 gives "Channels deleted.", and false with 1 gives "You left the
                    // channel.".
                    String message = deleted && channels > 1 ? "Channels deleted." : deleted ? "Channel deleted." : channels > 1 ? "You left the channels." : "You left the channel.";
                    long messageSize = Dimens.sp(14);
                    long lineHeight = Dimens.sp(17);
                    float weight = 1.0f;
                    // A weight of 1 passes this check; the weight lets the message take the row's
                    // leftover width between the box and the button.
                    if (!(weight > 0.0d)) {
                        Requirements.fail("invalid weight; must be greater than zero");
                    }
                    TextComponents.text(message, new WeightModifier(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), true), textColor, messageSize, null, TextWeight.medium, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer2, 200064, 6, 130000);
                    ComposableBlock closeLabel = ChatComposables.closeLabel;
                    // The text button calls onDismiss and shows the shared close label.
                    ButtonComposables.textButton(this.onDismiss, null, false, null, null, null, closeLabel, composer2, 805306368, 510);
                    // Closes the row node opened at the top of this branch.
                    composer2.endNode(true);
                } else {
                    composer2.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                NodeComposer composer3 = (NodeComposer) composerObj;
                ((Number) changedObj).intValue();
                // Passes its own fields through, with fixed change flags built from 1.
                AppActions.leaveBanner(this.count, this.allDeleted, this.maxCount, this.onDismiss, composer3, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a mode 1 instance, which renders the row directly.
     */
    public ChannelLeaveContent(boolean allDeleted, int count, Function0 onDismiss, int maxCount) {
        this.mode = 1;
        this.allDeleted = allDeleted;
        this.count = count;
        this.onDismiss = onDismiss;
        this.maxCount = maxCount;
    }

    /**
     * Builds a mode 0 instance.
     */
    public ChannelLeaveContent(boolean allDeleted, Function0 onDismiss, int count, int maxCount) {
        this.mode = 0;
        this.allDeleted = allDeleted;
        this.onDismiss = onDismiss;
        this.count = count;
        this.maxCount = maxCount;
    }
}
