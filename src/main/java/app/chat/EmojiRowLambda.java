/*
 * Renders chat content from one Function2, and each constructor fixes the kind that picks the
 * branch. Kind 0 lays out a padded column: a bold brand label, the title, tag chips only when the
 * tag list is non-empty, and an end-aligned row with the view count and creation date of a Post.
 * Kind 1 lays out a row of a rounded badge, a weighted headline and subtitle column, and a
 * trailing icon. Kind 2 forwards its fields to AnimatedMessageKt.animatedMessage. text and
 * fallbackText hold different types per kind and are cast in invoke. Each layout node opened with
 * startReusableNode is closed by end(true) in reverse order.
 */
package app.chat;

import java.util.List;

import app.call.CallHelpers;
import app.chat.state.TextConfig;
import app.chat.state.TextDecoration;
import app.checks.Preconditions;
import app.common.Dimens;
import androidx.compose.ui.layout.MeasurePolicy;
import app.draw.BorderModifier;
import app.emoji.Post;
import app.font.FontWeight;
import app.foundation.BackgroundModifiers;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.layout.AlignmentProvider;
import app.layout.Arrangement2;
import app.layout.BoxKt;
import app.layout.BoxLayout;
import app.layout.BoxMeasure;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.layout.WeightModifier;
import app.material.TextComponents;
import app.material.TextKt;
import app.node.ComposeLayoutSetter;
import app.node.ComposeSetter;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.shape.ArrangementDefaults;
import app.signal.keys.ChecksumUtils;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.Alignment2;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import androidx.compose.ui.graphics.vector.ImageVector;

// Composable lambda with three variants picked by kind: a post header, an emoji row, and a restart lambda.
public final class EmojiRowLambda implements Function2 {
    /**
     * Chooses the branch in invoke; the constructors set only 0, 1 or 2, and 2 is handled by the
     * default branch.
     */
    public final int kind;
    /**
     * Colors the brand label in kind 0, and in kind 1 tints the badge background and the dash
     * shown for a blank title.
     */
    public final long colorA;
    /**
     * Colors the title in kind 0, and the subtitle and trailing icon in kind 1.
     */
    public final long colorB;
    public final String title;
    /**
     * Colors the views icon, view count and date in kind 0, and the headline in kind 1.
     */
    public final long accent;
    /**
     * A List of tags in kind 0, the subtitle String in kind 1 and a String passed on in kind 2.
     */
    public final Object text;
    /**
     * The Post in kind 0, the headline used when the title is blank in kind 1, and a Function1
     * callback in kind 2.
     */
    public final Object fallbackText;

    /**
     * Builds the kind 1 variant; the argument order puts accent before title, unlike the field
     * order.
     */
    public EmojiRowLambda(long colorA, long colorB, long accent, String title, String text, String fallbackText) {
        this.kind = 1;
        this.colorA = colorA;
        this.colorB = colorB;
        this.title = title;
        this.accent = accent;
        this.text = text;
        this.fallbackText = fallbackText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                List list = (List) this.text;
                Post post = (Post) this.fallbackText;
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // As in the sibling lambdas, the composer may skip only when changed & 3 equals 2;
                // otherwise the whole column is emitted.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // gap goes into the column padding and is reused as the spacer width between
                    // the view count and the date.
                    float gap = 6;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier2 columnPadding = PaddingModifiers.paddingSides(modifierCompanion, 11, 8, 10, gap);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.start, composer, 0);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocalMap();
                    Modifier2 columnModifier = ModifierChain.materialize(columnPadding, composer);
                    NodeFactory nodeFactory = NodeConstants.factory;
                    // Opens the column node, creating it when inserting and reusing it otherwise,
                    // then writes policy, locals, key hash, layout and modifier in that order.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                    ComposeUtils.setNodeValue(columnPolicy, setMeasurePolicy, composer);
                    ComposeSetter setLocals = NodeConstants.setLocals;
                    ComposeUtils.setNodeValue(locals, setLocals, composer);
                    Integer num = keyHash;
                    ComposeSetter setKeyHash = NodeConstants.setKeyHash;
                    ComposeUtils.setCompositeKeyHash(composer, num, setKeyHash);
                    ComposeLayoutSetter applyLayout = NodeConstants.applyLayout;
                    ComposeUtils.runLayoutSetter(applyLayout, composer);
                    ComposeSetter setModifier = NodeConstants.setModifier;
                    ComposeUtils.setNodeValue(columnModifier, setModifier, composer);
                    long brandSize = Dimens.fractionalSp(13.5);
                    long brandLineHeight = Dimens.sp(15);
                    FontWeight fontWeight = FontWeight.bold;
                    TextConfig textConfig = new TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, new TextDecoration(), 0, 16252927);
                    // The brand label is fixed text in bold at 13.5 sp with a 15 sp line height,
                    // colored with colorA.
                    TextComponents.text("KELVORA", null, this.colorA, brandSize, null, fontWeight, null, 0L, null, brandLineHeight, 2, false, 1, 0, textConfig, composer, 199686, 3126, 54226);
                    float smallGap = 3;
                    // The title's size comes from CallHelpers.resolveDuration applied to smallGap.
                    // The title then uses a 19 sp line height and colorB.
                    long titleSize = CallHelpers.resolveDuration(modifierCompanion, smallGap, composer, 15);
                    long titleLineHeight = Dimens.sp(19);
                    TextConfig textConfig2 = new TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, new TextDecoration(), 0, 16252927);
                    TextComponents.text(this.title, null, this.colorB, titleSize, null, null, null, 0L, null, titleLineHeight, 2, false, 10, 0, textConfig2, composer, 3072, 3126, 54258);
                    // The two branches use different replace-group keys, so the composer tracks
                    // the tag row and its absence as separate groups. Both share the single
                    // end(false) after the if. An empty list adds no 7-unit spacer.
                    if (!list.isEmpty()) {
                        composer.startReplaceGroup(-210247719);
                        PaddingModifiers.spacer(SizeModifiers.height(modifierCompanion, 7), composer);
                        ChatUtils2.tagRow(list, composer, 0);
                    } else {
                        composer.startReplaceGroup(-440574185);
                    }
                    composer.end(false);
                    // A 3-unit spacer separates the title or tags from the meta row.
                    PaddingModifiers.spacer(SizeModifiers.height(modifierCompanion, smallGap), composer);
                    // Aligns the meta row to the end edge of the column; its children are centred
                    // vertically and packed from the start.
                    AlignmentProvider alignmentProvider = new AlignmentProvider(Alignment.end);
                    BoxMeasure rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement2.start, Alignment.centerVertically, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.currentLocalMap();
                    Modifier2 rowModifier = ModifierChain.materialize(alignmentProvider, composer);
                    // Opens the meta row node and fills in its policy, locals, key hash, layout
                    // and modifier in the same order as the column.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNodeValue(rowPolicy, setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(rowLocals, setLocals, composer);
                    kotlin.collections.c_2.v(rowKeyHash, composer, setKeyHash, composer, applyLayout);
                    ComposeUtils.setNodeValue(rowModifier, setModifier, composer);
                    ImageVector viewsIcon = ChecksumUtils.viewsIcon();
                    Modifier2 iconModifier = SizeModifiers.size(modifierCompanion, 14);
                    long metaColor = this.accent;
                    // The views icon is 14 units and uses the accent color that the count and date
                    // share.
                    TextKt.icon(viewsIcon, null, iconModifier, metaColor, composer, 432, 0);
                    PaddingModifiers.spacer(SizeModifiers.width(modifierCompanion, smallGap), composer);
                    // getDisplayViews wins when non-null; otherwise getViews is used. For example,
                    // a null display value with 1500 views passes 1500 to
                    // CompactNumberFormatter.format.
                    Long displayViews = post.getDisplayViews();
                    TextComponents.text(CompactNumberFormatter.format(displayViews != null ? displayViews.longValue() : post.getViews()), null, metaColor, Dimens.fractionalSp(10.5), null, null, null, 0L, null, Dimens.sp(12), 0, false, 0, 0, new TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, new TextDecoration(), 0, 16252927), composer, 3072, 6, 64498);
                    PaddingModifiers.spacer(SizeModifiers.width(modifierCompanion, gap), composer);
                    // The creation time is shown through ChatUtils2.formatDate, at the same 10.5
                    // sp size and 12 sp line height as the count.
                    TextComponents.text(ChatUtils2.formatDate(post.getCreatedAt()), null, metaColor, Dimens.fractionalSp(10.5), null, null, null, 0L, null, Dimens.sp(12), 0, false, 0, 0, new TextConfig(0L, 0L, null, null, null, 0L, 0, 0L, new TextDecoration(), 0, 16252927), composer, 3072, 6, 64498);
                    // Closes the meta row, then the column.
                    composer.end(true);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String subtitle = (String) this.text;
                String fallback = (String) this.fallbackText;
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Same skip rule: only low bits equal to 2 allow skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // The row is padded 14 and 11 on its two axes, and its children are centred
                    // vertically.
                    Modifier2 rowPadding = PaddingModifiers.paddingSymmetric(modifierCompanion, 14, 11);
                    Alignment2 centerVertically = Alignment.centerVertically;
                    BoxMeasure rowPolicy = BoxLayout.rowMeasurePolicy(Arrangement2.start, centerVertically, composer, 48);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocalMap();
                    Modifier2 rowModifier = ModifierChain.materialize(rowPadding, composer);
                    NodeFactory nodeFactory = NodeConstants.factory;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeSetter setMeasurePolicy = NodeConstants.setMeasurePolicy;
                    ComposeUtils.setNodeValue(rowPolicy, setMeasurePolicy, composer);
                    ComposeSetter setLocals = NodeConstants.setLocals;
                    ComposeUtils.setNodeValue(locals, setLocals, composer);
                    Integer num = keyHash;
                    ComposeSetter setKeyHash = NodeConstants.setKeyHash;
                    ComposeUtils.setCompositeKeyHash(composer, num, setKeyHash);
                    ComposeLayoutSetter applyLayout = NodeConstants.applyLayout;
                    ComposeUtils.runLayoutSetter(applyLayout, composer);
                    ComposeSetter setModifier = NodeConstants.setModifier;
                    ComposeUtils.setNodeValue(rowModifier, setModifier, composer);
                    // The badge is a 48-unit square with 15-unit rounded corners, filled with
                    // colorA at 0.13 alpha, and it centres its content.
                    Modifier2 clipped = BorderModifier.clip(SizeModifiers.size(modifierCompanion, 48), ArrangementDefaults.roundedCorner(15));
                    long colorA = this.colorA;
                    Modifier2 badgeModifier = BackgroundModifiers.background(clipped, Color2.copyWithAlpha(0.13F, colorA), ColorUtils.rectangleShape);
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.center, false);
                    int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap boxLocals = composer.currentLocalMap();
                    Modifier2 boxModifier = ModifierChain.materialize(badgeModifier, composer);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNodeValue(measurePolicy, setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(boxLocals, setLocals, composer);
                    kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, applyLayout);
                    ComposeUtils.setNodeValue(boxModifier, setModifier, composer);
                    String title = this.title;
                    // isBlank treats an empty or all-whitespace title as blank. Then a bold 24 sp
                    // dash in colorA is shown; otherwise the title is drawn at 30 sp with color
                    // 0L. Each path has its own replace-group key and closes it with end(false).
                    if (StringsKt.isBlank(title)) {
                        composer.startReplaceGroup(-1597688858);
                        TextComponents.text("—", null, colorA, Dimens.sp(24), null, FontWeight.bold, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1597571554);
                        TextComponents.text(title, null, 0L, Dimens.sp(30), null, null, null, 0L, null, Dimens.sp(32), 0, false, 0, 0, null, composer, 3072, 6, 130038);
                        composer.end(false);
                    }
                    // Closes the badge box, so the spacer and the text column that follow are
                    // children of the row.
                    composer.end(true);
                    PaddingModifiers.spacer(SizeModifiers.width(modifierCompanion, 12), composer);
                    // Weight 1.0 passes the positivity check and becomes the text column's
                    // modifier.
                    float weight = 1.0f;
                    if (!(weight > 0.0d)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), true);
                    ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.start, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap columnLocals = composer.currentLocalMap();
                    Modifier2 columnModifier = ModifierChain.materialize(weightModifier, composer);
                    // Opens the text column node that holds the headline and subtitle.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setNodeValue(columnPolicy, setMeasurePolicy, composer);
                    ComposeUtils.setNodeValue(columnLocals, setLocals, composer);
                    kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, applyLayout);
                    ComposeUtils.setNodeValue(columnModifier, setModifier, composer);
                    // Without a title the fallback text is shown in a smaller size.
                    String headline = StringsKt.isBlank(title) ? fallback : title;
                    // For example, a title of "  " is blank, so the fallback is shown at 16 sp,
                    // while a title "Hi" is shown as itself at 21 sp.
                    long headlineSize = StringsKt.isBlank(title) ? Dimens.sp(16) : Dimens.sp(21);
                    // The headline uses medium weight in the accent color.
                    FontWeight fontWeight = FontWeight.medium;
                    TextComponents.text(headline, null, this.accent, headlineSize, null, fontWeight, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 196608, 3072, 122834);
                    long subtitleSize = Dimens.sp(12);
                    long subtitleLineHeight = Dimens.sp(16);
                    long colorB = this.colorB;
                    // The subtitle is 12 sp with a 16 sp line height, in colorB.
                    TextComponents.text(subtitle, null, colorB, subtitleSize, null, null, null, 0L, null, subtitleLineHeight, 0, false, 2, 0, null, composer, 3072, 3078, 121842);
                    // Closes the text column, so the trailing icon becomes the row's last child.
                    composer.end(true);
                    // The trailing 24-unit icon has the content description "Open emoji drawer"
                    // and uses colorB, the subtitle's color.
                    TextKt.icon(android.support.v4.media.session.c_2.x(), "Open emoji drawer", SizeModifiers.size(modifierCompanion, 24), colorB, composer, 432, 0);
                    // Closes the outer row opened for kind 1.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Kind 2 stores its callback in fallbackText, so it is cast back to Function1
                // before animatedMessage is re-entered with fixed change flags.
                Function1 callback = (Function1) this.fallbackText;
                AnimatedMessageKt.animatedMessage(this.title, (String) this.text, this.colorA, this.colorB, this.accent, callback, (Composer) obj, ComposeUtils.updateChangedFlags(24625));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 0 variant; text takes the tag list and fallbackText takes the Post.
     */
    public EmojiRowLambda(long colorA, String title, long colorB, List text, long accent, Post fallbackText) {
        this.kind = 0;
        this.colorA = colorA;
        this.title = title;
        this.colorB = colorB;
        this.text = text;
        this.accent = accent;
        this.fallbackText = fallbackText;
    }

    /**
     * Builds the kind 2 variant; the flags argument is not kept.
     */
    public EmojiRowLambda(String title, String text, long colorA, long colorB, long accent, Function1 fallbackText, int flags) {
        this.kind = 2;
        this.title = title;
        this.text = text;
        this.colorA = colorA;
        this.colorB = colorB;
        this.accent = accent;
        this.fallbackText = fallbackText;
    }
}
