/*
 * Composable content that lays out an optional avatar above a title and an optional subtitle. It
 * emits an outer layout node of fixed width with start and end padding. When showAvatar is set,
 * that node holds the avatar and a spacer of height 9. It then emits a column node holding the
 * title and, only for a non-blank subtitle, a spacer of height 2 and the subtitle. Nodes and
 * groups open and close in strict nesting, and each conditional part sits in its own replaceable
 * group so the composer can tell the branches apart.
 */
package app.chat;

import app.common.Dimens;
import app.font.FontWeight;
import app.layout.Arrangement2;
import app.layout.BoxLayout;
import app.layout.BoxMeasure;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.material.TextComponents;
import app.node.ComposeNodes;
import app.node.ComposeSetter;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import app.text.TextStyle;
import app.text.TextStyleOptions;
import app.ui.Alignment;
import app.ui.Modifier2;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import kotlin.Unit;
import kotlin.collections.c_2;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TitleSubtitleContent implements Function2 {

    public final float width;

    public final float startPadding;

    public final float endPadding;

    public final boolean showAvatar;

    public final String avatar;

    public final String title;

    public final float columnSize;

    public final long titleColor;

    public final String subtitle;

    public final long subtitleColor;

    public TitleSubtitleContent(float width, float startPadding, float endPadding, boolean showAvatar, String avatar, String title, float columnSize, long titleColor, String subtitle, long subtitleColor) {
        this.width = width;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.showAvatar = showAvatar;
        this.avatar = avatar;
        this.title = title;
        this.columnSize = columnSize;
        this.titleColor = titleColor;
        this.subtitle = subtitle;
        this.subtitleColor = subtitleColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Runs the body only when composer.shouldExecute agrees; the second argument is false only
        // when the low two bits of changed are exactly 2, so a changed of 6 gives false and 7
        // gives true.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            // Width is applied before padding, and only the start and end paddings are nonzero;
            // top and bottom are passed as 0.
            Modifier2 paddedModifier = PaddingModifiers.padding$default(SizeModifiers.width(ModifierCompanion.INSTANCE, this.width), this.startPadding, 0.0f, this.endPadding, 0.0f, 10);
            BoxMeasure boxMeasurePolicy = BoxLayout.rememberBoxMeasurePolicy(Arrangement2.Start, Alignment.TopStart, composer, 48);
            // These values are captured before the node starts and are written into it through the
            // setters below.
            int currentCompositeKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composer.currentCompositionLocalMap();
            Modifier2 materializedModifier = ModifierChain.materialize(paddedModifier, composer);
            ComposeNodes.Constructor.getClass();
            NodeFactory nodeFactory = NodeConstants.Constructor;
            composer.startReusableNode();
            // On first composition the composer is inserting and creates a node from the factory;
            // on recomposition it reuses the existing node, and the setters that follow write into
            // it in either case.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // These run after createNode or useNode so that they apply to the node just started.
            ComposeUtils.setNodeValue(boxMeasurePolicy, NodeConstants.SetMeasurePolicy, composer);
            ComposeUtils.setNodeValue(currentCompositionLocalMap, NodeConstants.SetCompositionLocalMap, composer);
            Integer keyHash = Integer.valueOf(currentCompositeKeyHash);
            ComposeSetter setter = NodeConstants.SetId;
            ComposeUtils.setCompositeKeyHash(composer, keyHash, setter);
            ComposeUtils.setLayoutSetter(NodeConstants.SetLayout, composer);
            ComposeUtils.setNodeValue(materializedModifier, NodeConstants.SetModifier, composer);
            boolean avatarShown = this.showAvatar;
            String titleText = this.title;
            if (avatarShown) {
                // Each branch opens a group with its own key, and the single endGroup(false) after
                // the if closes whichever one was opened, keeping the groups balanced.
                composer.startReplaceableGroup(1821239827);
                ChatMessageUtils.ChatAvatarImage(this.avatar, titleText, ModifierCompanion.INSTANCE, 38, composer, 3456);
                PaddingModifiers.Spacer(SizeModifiers.height(ModifierCompanion.INSTANCE, 9), composer);
            } else {
                composer.startReplaceableGroup(1727827620);
            }
            composer.endGroup(false);
            Modifier2 sizedModifier = SizeModifiers.size$default(ModifierCompanion.INSTANCE, 0.0f, this.columnSize, 1);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.rememberColumnMeasurePolicy(Arrangement2.Top, Alignment.Start, composer, 6);
            int currentCompositeKeyHash2 = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap currentCompositionLocalMap2 = composer.currentCompositionLocalMap();
            Modifier2 materializedModifier2 = ModifierChain.materialize(sizedModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.setNodeValue(columnMeasurePolicy, NodeConstants.SetMeasurePolicy, composer);
            ComposeUtils.setNodeValue(currentCompositionLocalMap2, NodeConstants.SetCompositionLocalMap, composer);
            c_2.v(currentCompositeKeyHash2, composer, setter, composer, NodeConstants.SetLayout);
            ComposeUtils.setNodeValue(materializedModifier2, NodeConstants.SetModifier, composer);
            FontWeight titleWeight = FontWeight.SemiBold;
            // The title is 18 sp text on a 20 sp line height in SemiBold, drawn in titleColor; the
            // subtitle below uses 13 sp on 15 sp in Normal weight and subtitleColor.
            TextStyle titleStyle = new TextStyle(0L, Dimens.sp(18), null, null, null, 0L, 0, Dimens.sp(20), new TextStyleOptions(), 0, 16121853);
            TextComponents.Text(titleText, null, this.titleColor, 0L, null, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, 196608, 3120, 55258);
            String subtitleText = this.subtitle;
            // A null, empty or whitespace-only subtitle renders nothing, not even the spacer of
            // height 2.
            if (subtitleText != null && !StringsKt.isBlank(subtitleText)) {
                composer.startReplaceableGroup(1678199076);
                PaddingModifiers.Spacer(SizeModifiers.height(ModifierCompanion.INSTANCE, 2), composer);
                FontWeight subtitleWeight = FontWeight.Normal;
                TextStyle subtitleStyle = new TextStyle(0L, Dimens.sp(13), null, null, null, 0L, 0, Dimens.sp(15), new TextStyleOptions(), 0, 16121853);
                TextComponents.Text(subtitleText, null, this.subtitleColor, 0L, null, subtitleWeight, null, 0L, null, 0L, 2, false, 1, 0, subtitleStyle, composer, 196608, 3120, 55258);
            } else {
                composer.startReplaceableGroup(1583601274);
            }
            composer.endGroup(false);
            // The two endGroup(true) calls close the column node and then the outer node, the
            // reverse of the two startReusableNode calls.
            composer.endGroup(true);
            composer.endGroup(true);
        }
        return Unit.INSTANCE;
    }
}
