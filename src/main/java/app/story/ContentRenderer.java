/*
 * A composable content callback that, by kind, passes captured objects and the enabled flag to one
 * of eleven branches: the story camera screen, a reply quote, an emoji reaction picker, a colour
 * option, an impact chip, a text action, a reply surface, a list, a network entry, a file row or a
 * text button. Each constructor fills primary, secondary and callback in the order its kind's
 * branch casts them. Kinds 1 and 6 read the changed bits from the second argument and may skip the
 * current group. Every other branch ignores that argument and passes a fixed changedBits value to
 * its target.
 */
package app.story;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.chat.AlertImpact;
import app.chat.AppActions;
import app.chat.ChannelHeaderBackgroundSpec;
import app.chat.ChannelScreenKt;
import app.chat.ChatMessageUtils;
import app.chat.DoodleOverlayKt;
import app.chat.EconomicCalendarKt;
import app.chat.Network2;
import app.state2.Composer;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import ui.lambdas.ComposableBlock;
import ui.lambdas.ComposableLambdas;
import ui.layout.BoxKt;
import ui.layout.Paddings;
import ui.layout.WeightModifier;
import ui.material.ThemeColors;
import androidx.compose.ui.layout.MeasurePolicy;
import ui.modifier.Alignment;
import ui.modifier.ComposedModifiers;
import ui.modifier.Modifier2;
import ui.modifier.ModifierCompanion;
import ui.nodes.NodeConstants;
import ui.nodes.NodeFactory;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ContentRenderer implements Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object callback;
    public final boolean enabled;
    /**
     * Generic constructor: the dummy argument is not read, and the caller must match the slot
     * contents to the chosen kind.
     */
    public ContentRenderer(Object primary, Object secondary, Object callback, boolean enabled, int dummy, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.enabled = enabled;
    }
    /**
     * Fixes kind 1. The prefix, display name and full name go into primary, secondary and
     * callback, and showIcon becomes the enabled flag passed to ReplyQuote.
     */
    public ContentRenderer(String prefix, String displayName, String fullName, boolean showIcon) {
        this.kind = 1;
        this.primary = prefix;
        this.secondary = displayName;
        this.callback = fullName;
        this.enabled = showIcon;
    }
    /**
     * Same slots as the first constructor, but the callback is typed Function0 and the boolean
     * comes before it.
     */
    public ContentRenderer(Object primary, Object secondary, boolean enabled, Function0 callback, int dummy, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.callback = callback;
    }
    /**
     * Kind 2 casts the collection to Set and kind 7 casts it to List. The collection's runtime
     * type must therefore match the kind chosen.
     */
    public ContentRenderer(Collection collection, boolean hasMyReaction, Function1 onToggleEmoji, Function0 onPickMore, int dummy, int kind) {
        this.kind = kind;
        this.secondary = collection;
        this.enabled = hasMyReaction;
        this.primary = onToggleEmoji;
        this.callback = onPickMore;
    }
    /**
     * Fixes kind 3 and keeps isCurrent as the enabled flag that colorOption receives.
     */
    public ContentRenderer(ChannelHeaderBackgroundSpec spec, boolean isCurrent, WeightModifier modifier, Function0 onClick, int dummy) {
        this.kind = 3;
        this.primary = spec;
        this.enabled = isCurrent;
        this.secondary = modifier;
        this.callback = onClick;
    }
    /**
     * Fixes kind 5. The label goes into secondary, the action into callback and the replier into
     * primary, matching the casts in case 5.
     */
    public ContentRenderer(String label, boolean isRight, Function0 onAction, Function1 orderReplier, int dummy) {
        this.kind = 5;
        this.secondary = label;
        this.enabled = isRight;
        this.callback = onAction;
        this.primary = orderReplier;
    }
    /**
     * Fixes kind 6. hasReply becomes the enabled flag that decides showSurface's first argument,
     * and the reply-to-original callback goes into secondary.
     */
    public ContentRenderer(boolean hasReply, ThemeColors colors, Function0 onDismiss, Function0 onReplyToOriginal) {
        this.kind = 6;
        this.enabled = hasReply;
        this.primary = colors;
        this.callback = onDismiss;
        this.secondary = onReplyToOriginal;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Function1 onResult = (Function1) this.primary;
                Function1 onSelect = (Function1) this.secondary;
                Function0 onClose = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(1);
                // The enabled flag is passed as the camera screen's fourth argument, after the
                // three callbacks.
                StoryCameraKt.StoryCameraScreen(onResult, onSelect, onClose, this.enabled, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                String prefix = (String) this.primary;
                String displayName = (String) this.secondary;
                String fullName = (String) this.callback;
                Composer composer = (Composer) object;
                int bits = (Integer) object2;
                if (composer.shouldSkip(bits & 1, (bits & 3) != 2)) {
                    // The quote is placed inside a hand-built layout node padded by 8, with a
                    // top-start, non-propagating box measure policy.
                    Modifier2 padded = Paddings.padding(ModifierCompanion.INSTANCE, 8);
                    MeasurePolicy measurePolicy = BoxKt.measurePolicy(Alignment.topStart, false);
                    int keyHash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap localMap = composer.getCompositionLocalMap();
                    Modifier2 materialized = ComposedModifiers.materialize(padded, composer);
                    NodeFactory factory = NodeConstants.constructor;
                    // A new node is created only while the composer is inserting; on recomposition
                    // the existing node is reused. The measure policy, locals, key hash, update
                    // and modifier setters then run before ReplyQuote composes the children.
                    // startReusableNode must be balanced by the endNode call after the quote.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(measurePolicy, NodeConstants.setMeasurePolicy, composer);
                    ComposeUtils.set(localMap, NodeConstants.setLocalMap, composer);
                    ComposeUtils.setInt(composer, keyHash, NodeConstants.setCompositeKeyHash);
                    ComposeUtils.apply(NodeConstants.setUpdate, composer);
                    ComposeUtils.set(materialized, NodeConstants.setModifier, composer);
                    // A null prefix becomes "". The third argument is true only for a non-null,
                    // non-blank full name: "Ann" gives true, while "  " and null give false.
                    ChatMessageUtils.ReplyQuote(prefix == null ? "" : prefix, displayName,
                            !(fullName == null || StringsKt.isBlank(fullName)), this.enabled, composer, 0);
                    composer.endNode(true);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Set collection = (Set) this.secondary;
                Function1 onToggleEmoji = (Function1) this.primary;
                Function0 onPickMore = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(1);
                // The Set and the hasMyReaction flag go to the picker together with the toggle and
                // pick-more callbacks.
                ChatMessageUtils.EmojiReactionPicker(collection, this.enabled, onToggleEmoji, onPickMore, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                ChannelHeaderBackgroundSpec spec = (ChannelHeaderBackgroundSpec) this.primary;
                WeightModifier modifier = (WeightModifier) this.secondary;
                Function0 onClick = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(1);
                // The spec, the isCurrent flag, the weight modifier and the click callback go to
                // colorOption in that order.
                ChannelScreenKt.colorOption(spec, this.enabled, modifier, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                WeightModifier modifier = (WeightModifier) this.primary;
                AlertImpact impact = (AlertImpact) this.secondary;
                Function0 onSelected = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(1);
                // The enabled flag sits between the impact and the selection callback in
                // showImpactChip's argument list.
                EconomicCalendarKt.showImpactChip(modifier, impact, this.enabled, onSelected, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                String label = (String) this.secondary;
                Function0 onAction = (Function0) this.callback;
                Function1 orderReplier = (Function1) this.primary;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(1);
                // The label and the isRight flag go to showTextAction before the action and the
                // replier.
                AppActions.showTextAction(label, this.enabled, onAction, orderReplier, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                ThemeColors colors = (ThemeColors) this.primary;
                Function0 onDismiss = (Function0) this.callback;
                Function0 onReplyToOriginal = (Function0) this.secondary;
                Composer composer = (Composer) object;
                int bits = (Integer) object2;
                if (composer.shouldSkip(bits & 1, (bits & 3) != 2)) {
                    // The divider is emitted before the surface, so it comes first in this
                    // content.
                    AppActions.showDivider(0, composer);
                    // The surface content is a composable lambda with a fixed key that wraps a
                    // CompleteListener2 of kind 18, capturing the colours and both callbacks.
                    ComposableBlock content = ComposableLambdas.composableLambda(-1479178347,
                            new CompleteListener2(colors, onDismiss, onReplyToOriginal, 18), composer);
                    // Whether the surface is shown follows hasReply, passed as showSurface's first
                    // argument.
                    AppActions.showSurface(this.enabled, null, content, composer, 384);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                List list = (List) this.secondary;
                Function1 onItemWithSession = (Function1) this.primary;
                Function0 onOpenGroupSettings = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(385);
                // The list and the enabled flag go to showList with the item and group-settings
                // callbacks, using changedBits(385) instead of 1.
                AppActions.showList(list, this.enabled, onItemWithSession, onOpenGroupSettings, composer, changed);
                return Unit.INSTANCE;
            }
            case 8: {
                WeightModifier modifier = (WeightModifier) this.primary;
                Network2 network = (Network2) this.secondary;
                Function0 onClick = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(1);
                // The network entry receives its modifier, the network and the enabled flag before
                // the click callback.
                AppActions.showEntry(modifier, network, this.enabled, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier2 modifier = (Modifier2) this.primary;
                String name = (String) this.secondary;
                String filePath = (String) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(433);
                // Kind 9 passes the name and file path strings and the enabled flag to showRow,
                // using changedBits(433).
                AppActions.showRow(modifier, name, filePath, this.enabled, composer, changed);
                return Unit.INSTANCE;
            }
            // Covers kind 10 and every number not listed above: draws a text button with an icon,
            // the enabled flag and a click callback.
            default: {
                String text = (String) this.primary;
                ImageVector icon = (ImageVector) this.secondary;
                Function0 onClick = (Function0) this.callback;
                Composer composer = (Composer) object;
                int changed = ComposeUtils.changedBits(7);
                DoodleOverlayKt.ShowTextButton(text, icon, this.enabled, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
