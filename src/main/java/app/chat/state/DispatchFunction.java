/*
 * Packs thirty branches of two-argument functions into one class, and the int id chosen at
 * construction decides which branch invoke runs on every call. One group takes a settings object
 * and returns a list of its fields, each wrapped where needed and bound through
 * ChatIdentityStore.bind to a key and the LayoutScope. A matching group casts one of those
 * wrappers back and returns its value. A third group treats the arguments as a ComposeSession and
 * an Integer of flags, emitting icons, buttons or boxes only when shouldRecompose allows and
 * skipping the group otherwise. The rest call one composable keyed by ComposeUtils.keyFor(1).
 */
package app.chat.state;

import android.support.v4.media.session.CopyIcon;

import h0.HandlerInfoBase;

import h5.CountAttr;
import h5.DepthAttr;
import h5.FloatAttr;
import h5.HeightAttr;
import h5.IndexAttr;
import h5.LevelAttr;
import h5.SlotAttr;
import h5.SlotPair;
import h5.SpacingValues;
import h5.WidthAttr;

import app.channel2.PostUtils;

import i3.LayoutScope;

import i5.DurationAttr;

import ie.Log2;

import app.compose.lambdas.MeasureRule;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import l3.AlignmentPresets;
import l3.ModifierChain;
import l3.ModifierCompanion;
import l3.UiModifier;

import l4.ComposeNodeProvider;
import l4.NodeConstants;

import n1.BackgroundModifiers;

import pc.GenericFileType;

import app.signal.keys.KeyIcons;

import s3.Color2;

import t1.BoxLayouts;
import t1.SizeModifiers;

import u2.ButtonDefaults2;
import u2.IconViews;

import app.download.ChannelFileUtils;
import app.download.ChatComponentsKt;

import app.state2.ComposeSession;
import app.state2.ComposeUtils;
import app.state2.LocalScopeMap;

import ui.style.VectorIcon;

public final class DispatchFunction implements Function2 {
    // Selects which of the bundled lambdas this instance runs.
    public final int id;

    /**
     * Stores the id as given with no range check, so ids 0 to 28 each pick their own case and any
     * other value, negative included, runs the default branch.
     */
    public DispatchFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object scope, Object settings) {
        // Every case casts scope and settings to the exact types its branch expects, so pairing an
        // id with the wrong argument types fails with ClassCastException at the first cast.
        int $r8$classId = this.id;
        switch ($r8$classId) {
            case 0:
                // Splits a SpacingValues into three bound entries in a fixed order: dp wrapped as
                // FloatAttr under floatKey, columns as WidthAttr under widthKey, rows as
                // HeightAttr under heightKey.
                return CollectionsKt.arrayListOf(
                ChatIdentityStore.bind(new FloatAttr(((SpacingValues) settings).dp), ChatIdentityStore.floatKey, (LayoutScope) scope),
                ChatIdentityStore.bind(new WidthAttr(((SpacingValues) settings).columns), ChatIdentityStore.widthKey, (LayoutScope) scope),
                ChatIdentityStore.bind(new HeightAttr(((SpacingValues) settings).rows), ChatIdentityStore.heightKey, (LayoutScope) scope));

            case 1:
                // Cases 1 to 3 reverse the wrapping done in case 0, taking the FloatAttr,
                // WidthAttr or HeightAttr itself and returning its value.
                return ((FloatAttr) settings).value;

            case 2:
                return ((WidthAttr) settings).value;

            case 3:
                return ((HeightAttr)settings).value;
            case 4:
                // Cases 4 and 6 do the same unwrapping for a LabelAttr and a NotificationBuilders,
                // returning their value field.
                return ((LabelAttr) settings).value;
            case 5:
                // Binds all nine DisplayCountPlan fields in a fixed order; index, count, duration,
                // level and depth are first wrapped in their attribute types, while shape, alpha,
                // spacing and delta are bound as they are. The alpha, level and delta entries take
                // their keys from AnswerCallContinuation rather than ChatIdentityStore.
                return CollectionsKt.arrayListOf(
                ChatIdentityStore.bind(new IndexAttr(((DisplayCountPlan) settings).index), ChatIdentityStore.indexKey, (LayoutScope) scope),
                ChatIdentityStore.bind(new CountAttr(((DisplayCountPlan) settings).count), ChatIdentityStore.countKey, (LayoutScope) scope),
                ChatIdentityStore.bind(new DurationAttr(((DisplayCountPlan) settings).duration), ChatIdentityStore.durationKey, (LayoutScope) scope),
                ChatIdentityStore.bind(((DisplayCountPlan) settings).shape, ChatIdentityStore.shapeKey, (LayoutScope) scope),
                ChatIdentityStore.bind(((DisplayCountPlan) settings).alpha,   AnswerCallContinuation.alphaKey, (LayoutScope) scope),
                ChatIdentityStore.bind(((DisplayCountPlan) settings).spacing, ChatIdentityStore.spacingKey, (LayoutScope) scope),
                ChatIdentityStore.bind(new LevelAttr(((DisplayCountPlan) settings).level), AnswerCallContinuation.gammaKey, (LayoutScope) scope),
                ChatIdentityStore.bind(new DepthAttr(((DisplayCountPlan) settings).depth), ChatIdentityStore.depthKey, (LayoutScope) scope),
                ChatIdentityStore.bind(((DisplayCountPlan) settings).delta, AnswerCallContinuation.deltaKey, (LayoutScope) scope));
            case 6:
                return ((NotificationBuilders) settings).value;
            case 7:
                // Produces fourteen entries from a TextStyleSpan, and their order matters: the
                // brush and background colors both bind under colorKey, and fontSize and baseline
                // both under durationKey, so position is what tells them apart. The sixth entry is
                // the literal -1 and the seventh is letterSpacing passed unbound.
                return CollectionsKt.arrayListOf(
                ChatIdentityStore.bind(new Color2(((TextStyleSpan) settings).brush.packedValue()), ChatIdentityStore.colorKey,         (LayoutScope) scope),
                ChatIdentityStore.bind(new DurationAttr(((TextStyleSpan) settings).fontSize),ChatIdentityStore.durationKey,      (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).fontWeight,ChatIdentityStore.weightKey,         (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).fontStyle, ChatIdentityStore.styleKey,           (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).fontFamily, ChatIdentityStore.familyKey,       (LayoutScope) scope),
                -1,
                ((TextStyleSpan) settings).letterSpacing,
                ChatIdentityStore.bind(new DurationAttr(((TextStyleSpan) settings).baseline), ChatIdentityStore.durationKey,      (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).shadow, ChatIdentityStore.shadowKey,             (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).decoration, ChatIdentityStore.decorationKey,        (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).blend, ChatIdentityStore.blendKey,                (LayoutScope) scope),
                ChatIdentityStore.bind(new Color2(((TextStyleSpan) settings).background), ChatIdentityStore.colorKey,     (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).textMotion, ChatIdentityStore.backgroundKey,     (LayoutScope) scope),
                ChatIdentityStore.bind(((TextStyleSpan) settings).capture, ChatIdentityStore.spanKey,               (LayoutScope) scope));


            case 8:
                // Binds the four CallManager2 fields style, primary, secondary and tertiary all
                // under identityKey, so only their position in the list separates them.
                return CollectionsKt.arrayListOf(
                        ChatIdentityStore.bind(((CallManager2) settings).style, ChatIdentityStore.identityKey, (LayoutScope) scope),
                        ChatIdentityStore.bind(((CallManager2) settings).primary, ChatIdentityStore.identityKey, (LayoutScope) scope),
                        ChatIdentityStore.bind(((CallManager2) settings).secondary, ChatIdentityStore.identityKey, (LayoutScope) scope),
                        ChatIdentityStore.bind(((CallManager2) settings).tertiary, ChatIdentityStore.identityKey, (LayoutScope) scope));

            case 9:
                // Returns a two-entry list: the label as it is, then the index wrapped in a
                // DataChannelObserver and bound under betaKey.
                return CollectionsKt.arrayListOf(
                ((DeleteSavedFileContinuation) settings).label,
                ChatIdentityStore.bind(new DataChannelObserver(((DeleteSavedFileContinuation) settings).index), AnswerCallContinuation.betaKey, (LayoutScope) scope));

            case 10:
                // Unwraps the DataChannelObserver built in case 9 and returns its value.
                return ((DataChannelObserver) settings).value;
            case 11:
                // Unwraps a LevelAttr, the wrapper case 5 binds under gammaKey.
                return ((LevelAttr) settings).value;
            case 12:
                // Binds only the slot, wrapped as SlotAttr under epsilonKey, and passes the pair's
                // value through unbound as the second entry.
                return CollectionsKt.arrayListOf(
                ChatIdentityStore.bind(new SlotAttr(((SlotPair) settings).slot), AnswerCallContinuation.epsilonKey, (LayoutScope) scope),
                ((SlotPair) settings).value);
            case 13:
                // Unwraps the SlotAttr built in case 12.
                return ((SlotAttr)settings).value;
            case 14:
                // From here on scope is the ComposeSession and settings an Integer holding change
                // flags, and each branch returns Unit.INSTANCE.
                ComposeSession composer = (ComposeSession) scope;

                // Passes bit 0 of the flags and whether the low two bits differ from 2; for
                // example flags 3 give 1 and true, while flags 2 give 0 and false. On false the
                // else branch skips the whole group.
                if (composer.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                        // Builds a box measure policy aligned by
                        // AlignmentPresets.centerHorizontal, with false as its second argument.
                        MeasureRule measurePolicy = BoxLayouts.boxState(AlignmentPresets.centerHorizontal, false);

                        // Long.hashCode folds the 64-bit key into an int by XORing its halves, so
                        // a compositeKey of 0x100000002 yields 1 ^ 2 = 3.
                        int i = Long.hashCode(composer.compositeKey);
                        LocalScopeMap currentCompositionLocalScope = composer.currentLocals();
                        ModifierCompanion modifierCompanion = ModifierCompanion.instance;
                        UiModifier composed = ModifierChain.composeModifier(modifierCompanion, composer);
                        ComposeNodeProvider applierAnchor = NodeConstants.nodeFactory;
                        // Opens the group that endGroup(true) closes after the icon, so the icon
                        // call below runs inside this group.
                        composer.startGroup();
                        // While inserting a node is created from nodeFactory; otherwise the
                        // existing node is reused, so the setters below always have a node to
                        // write to.
                        if (composer.inserting) {
                            composer.createNode(applierAnchor);
                        } else {
                            composer.useNode();
                        }
                        // Writes the measure policy, the current locals, the key hash, the
                        // handlers and the composed modifier through the NodeConstants setters, in
                        // that order.
                        ComposeUtils.setValue(measurePolicy, NodeConstants.setDensity, composer);
                        ComposeUtils.setValue(currentCompositionLocalScope, NodeConstants.setLayout, composer);
                        ComposeUtils.setHash(composer, i, NodeConstants.setPositioning);
                        ComposeUtils.setProvider(NodeConstants.setHandlers, composer);
                        ComposeUtils.setValue(composed, NodeConstants.setMeasure, composer);


                    VectorIcon closeIcon = GenericFileType.closeIcon();
                    // Draws the close icon at size 13 with the description "Cancel upload" and an
                    // unspecified tint.
                    IconViews.icon(closeIcon, "Cancel upload", SizeModifiers.withSize(modifierCompanion, 13), Color2.colorUnspecified, composer, 3504, 0);
                    composer.endGroup(true);
                }  else {
                    // Runs when shouldRecompose returned false, so nothing inside this branch is
                    // emitted.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;

            case 15:
                ComposeSession composer2 = (ComposeSession) scope;

                if (composer2.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    // Draws a size 24 button surface filled with colorBase at 0.62 alpha and a
                    // width 1 border at 0.92 alpha, with HazeDialogLambda as its content.
                    ButtonDefaults2.buttonSurface(SizeModifiers.withSize(ModifierCompanion.instance, 24), c2.ArrangementDefaults.standard, Color2.withAlpha(0.62f, Color2.colorBase), 0L, 0f, 0f, BackgroundModifiers.borderStroke(1, Color2.withAlpha(0.92f, Color2.colorUnspecified)), ChatComponentsKt.HazeDialogLambda, composer2, 14377350, 8);
                } else  {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                ComposeSession composer3 = (ComposeSession) scope;
                if (composer3.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    // Draws the KeyIcons icon with no description and no modifier.
                    IconViews.icon(KeyIcons.icon(), null, null, Color2.colorUnspecified, composer3, 3120, 4);
                } else  {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                ComposeSession composer4 = (ComposeSession) scope;
                if (composer4.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    // Repeats the centered box of case 14, with the same order of group, node and
                    // setter calls.
                    MeasureRule boxState3 = BoxLayouts.boxState(AlignmentPresets.centerHorizontal, false);

                    int i3 = Long.hashCode(composer4.compositeKey);
                    LocalScopeMap currentCompositionLocalScope3 = composer4.currentLocals();
                    ModifierCompanion modifierCompanion2 = ModifierCompanion.instance;
                    UiModifier composed3 = ModifierChain.composeModifier(modifierCompanion2, composer4);
                    ComposeNodeProvider applierAnchor3 = NodeConstants.nodeFactory;
                    composer4.startGroup();
                    if (composer4.inserting) {
                        composer4.createNode(applierAnchor3);
                    } else  {
                        composer4.useNode();
                    }
                    ComposeUtils.setValue(boxState3, NodeConstants.setDensity, composer4);
                    ComposeUtils.setValue(currentCompositionLocalScope3, NodeConstants.setLayout, composer4);
                    ComposeUtils.setHash(composer4, i3, NodeConstants.setPositioning);
                    ComposeUtils.setProvider(NodeConstants.setHandlers, composer4);
                    ComposeUtils.setValue(composed3, NodeConstants.setMeasure, composer4);
                    VectorIcon closeIcon2 = GenericFileType.closeIcon();
                    // Draws the same size 13 close icon, here described as "Cancel video
                    // download".
                    IconViews.icon(closeIcon2, "Cancel video download", SizeModifiers.withSize(modifierCompanion2, 13), Color2.colorUnspecified, composer4, 3504, 0);
                    composer4.endGroup(true);
                } else  {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                ComposeSession composer5 = (ComposeSession) scope;
                if (composer5.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    // Like case 15, but at size 25, a fill of 0.68 alpha, a border of 0.72 alpha,
                    // the integers 0 and 2 in place of two 0f values, and LottieAssetLambda as
                    // content.
                    ButtonDefaults2.buttonSurface(SizeModifiers.withSize(ModifierCompanion.instance, 25), c2.ArrangementDefaults.standard, Color2.withAlpha(0.68f, Color2.colorBase), 0L, 0, 2, BackgroundModifiers.borderStroke(1, Color2.withAlpha(0.72f, Color2.colorUnspecified)), ChatComponentsKt.LottieAssetLambda, composer5, 14377350, 8);
                } else  {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                ComposeSession composer6 = (ComposeSession) scope;
                if (composer6.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    // Sizes the box to 33.20625, fills it with colorBase at 0.38 alpha using the
                    // standard shape, and then folds this modifier into composeModifier below
                    // instead of the bare companion.
                    UiModifier composed4 = BackgroundModifiers.backgroundOf(SizeModifiers.withSize(ModifierCompanion.instance, 33.20625f), Color2.withAlpha(0.38f, Color2.colorBase), c2.ArrangementDefaults.standard);
                    MeasureRule boxState4 = BoxLayouts.boxState(AlignmentPresets.centerHorizontal, false);

                    int i4 = Long.hashCode(composer6.compositeKey);
                    LocalScopeMap currentCompositionLocalScope4 = composer6.currentLocals();
                    UiModifier composed5 = ModifierChain.composeModifier(composed4, composer6);
                    ComposeNodeProvider applierAnchor4 = NodeConstants.nodeFactory;
                    composer6.startGroup();
                    if (composer6.inserting) {
                        composer6.createNode(applierAnchor4);
                    } else  {
                        composer6.useNode();
                    }
                    ComposeUtils.setValue(boxState4, NodeConstants.setDensity, composer6);
                    ComposeUtils.setValue(currentCompositionLocalScope4, NodeConstants.setLayout, composer6);
                    ComposeUtils.setHash(composer6, i4, NodeConstants.setPositioning);
                    ComposeUtils.setProvider(NodeConstants.setHandlers, composer6);
                    ComposeUtils.setValue(composed5, NodeConstants.setMeasure, composer6);

                    VectorIcon moreHorizIcon = PostUtils.getMoreHorizIcon();
                    // Draws the more-horizontal icon at size 20.55625 with the description "More"
                    // inside the box.
                    IconViews.icon(moreHorizIcon, "More", SizeModifiers.withSize(ModifierCompanion.instance, 20.55625f), Color2.colorUnspecified, composer6, 3504, 0);

                    composer6.endGroup(true);
                } else  {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                ComposeSession composer7 = (ComposeSession) scope;
                if (composer7.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    // Cases 20 to 24 each draw one icon with a content description, no modifier
                    // and tint 0L, differing only in the icon and its description.
                    IconViews.icon(GenericFileType.closeIcon(), "Clear selection", null, 0L, composer7, 48, 12);
                } else  {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 21:
                ComposeSession composer8 = (ComposeSession) scope;
                if (composer8.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    IconViews.icon(d0.ImageVectors.editIcon(), "Edit", null, 0L, composer8, 48, 12);
                } else  {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 22:
                ComposeSession composer9 = (ComposeSession) scope;
                if (composer9.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    IconViews.icon(HandlerInfoBase.emojiIcon(), "Emoji controls", null, 0L, composer9, 48, 12);
                } else  {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                ComposeSession composer10 = (ComposeSession) scope;
                if (composer10.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    IconViews.icon(CopyIcon.icon(), "Copy", null, 0L, composer10, 48, 12);
                } else  {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                ComposeSession composer11 = (ComposeSession) scope;
                if (composer11.shouldRecompose(((Integer) settings).intValue() & 1, (((Integer) settings).intValue() & 3) != 2)) {
                    IconViews.icon(Log2.deleteIcon(), "Delete", null, 0L, composer11, 48, 12);
                } else  {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                ComposeSession it14 = (ComposeSession) scope;
                // Cases 25 to 28 each call one composable with the key from ComposeUtils.keyFor(1)
                // and the session, with no flag check.
                Integer num = ComposeUtils.keyFor(1);
                ChatComponentsKt.LottieAsset(num, it14);
                return Unit.INSTANCE;
            case 26:
                ComposeSession iced = (ComposeSession) scope;
                Integer key = ComposeUtils.keyFor(1);
                ChatComponentsKt.DisposableCallback(key, iced);
                return Unit.INSTANCE;
            case 27:
                ComposeSession ict = (ComposeSession) scope;

                ChannelFileUtils.ColorSwatches(ComposeUtils.keyFor(1), ict);
                return Unit.INSTANCE;
            case 28:
                ComposeSession it5 = (ComposeSession) scope;
                Integer key5 = ComposeUtils.keyFor(1);
                ChannelFileUtils.showLoader(key5, it5);
                return Unit.INSTANCE;
            default:
                // Reached by id 29 and by any id outside 0 to 28.
                ComposeSession ict6 = (ComposeSession) scope;

                ChannelFileUtils.observeViewInsets(ComposeUtils.keyFor(1), ict6);
                return Unit.INSTANCE;
        }
    }

    /**
     * Ignores its first argument and keeps only i2 as the id.
     */
    public DispatchFunction(int i, int i2) {
        this.id = i2;
    }
}
