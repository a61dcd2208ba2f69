/*
 * Composable body that lays out a column of two statistic rows separated by a divider. The first
 * row shows the administrator count in full; the second shows the subscriber count shortened to
 * whole thousands or millions. Both rows get the same screen, card and title colors and their own
 * click callback, while the subtle color is used only by the divider. When the composer reports
 * nothing to recompose, the group is skipped to its end.
 */
package app.chat;

import icons.GenericFileType;
import iconset.Log2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.Arrangement2;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingModifiers;
import material.ButtonComposables;
import node.NodeConstants;
import node.NodeFactory;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import ui.Alignment;
import ui.Modifier2;
import ui.ModifierChain;
import ui.ModifierCompanion;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class SubscriberCountsContent implements Function2 {
    public final Function0 $onAdminsClick;
    public final Function0 $onSubscribersClick;
    public final long $subscriberCount;
    public final int $adminCount;
    public final long $colorScreen;
    public final long $colorCard;
    public final long $colorTitle;
    public final long $colorSubtle;

    /**
     * Argument order differs from field order: the admin count comes first and the subscriber
     * count comes after the subtle color.
     */
    public SubscriberCountsContent(int $adminCount, long $colorScreen, long $colorCard, long $colorTitle, Function0 $onAdminsClick, long $colorSubtle, long $subscriberCount, Function0 $onSubscribersClick) {
        this.$adminCount = $adminCount;
        this.$colorScreen = $colorScreen;
        this.$colorCard = $colorCard;
        this.$colorTitle = $colorTitle;
        this.$onAdminsClick = $onAdminsClick;
        this.$colorSubtle = $colorSubtle;
        this.$subscriberCount = $subscriberCount;
        this.$onSubscribersClick = $onSubscribersClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        int $changed = (Integer) obj2;
        // shouldExecute receives the low bit of changed and whether the two low bits differ from
        // 2; when it returns false, skipToGroupEnd keeps the previous output.
        if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.start, $composer, 0);
            int keyHash = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap localMap = $composer.currentLocalMap();
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // The column uses the bare modifier with no padding or size.
            Modifier2 materialized = ModifierChain.materialize(modifier, $composer);
            NodeFactory factory = NodeConstants.constructor;
            // Opens the column node, creating it on insertion and reusing it otherwise; the
            // end(true) at the bottom of this branch closes it.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposeUtils.set(measurePolicy, NodeConstants.setMeasurePolicy, $composer);
            ComposeUtils.set(localMap, NodeConstants.setLocalMap, $composer);
            ComposeUtils.setKeyHash($composer, keyHash, NodeConstants.setKeyHash);
            ComposeUtils.applyDeferred(NodeConstants.deferredSetup, $composer);
            ComposeUtils.set(materialized, NodeConstants.setModifier, $composer);
            ImageVector eventNote = GenericFileType.icon();
            // The admin count is shown in full; only the subscriber count is shortened.
            String valueOf = String.valueOf(this.$adminCount);
            long j = this.$colorScreen;
            long j2 = this.$colorCard;
            long j3 = this.$colorTitle;
            ChannelScreenKt.StatRow(eventNote, "Administrators", valueOf, j, j2, j3, this.$onAdminsClick, $composer, 196656);
            // The divider between the rows is padded by 54 and drawn in the subtle color.
            ButtonComposables.divider(PaddingModifiers.paddingWithDefaults(modifier, 54, 0.0F, 0.0F, 0.0F, 14), 0.0F, this.$colorSubtle, $composer, 6, 2);
            ImageVector subscribe = Log2.icon();
            long j4 = this.$subscriberCount;
            // Shortens large counts to millions or thousands
            String subCountText;
            // Integer division truncates with no decimals: 2,500,000 gives "2M", 1,999 gives "1K",
            // 999 gives "999", and negative counts fall through to plain String.valueOf.
            if (j4 >= 1000000L) {
                subCountText = (j4 / 1000000L) + "M";
            } else if (j4 >= 1000L) {
                subCountText = (j4 / 1000L) + "K";
            } else {
                subCountText = String.valueOf(j4);
            }
            // The subscribers row uses the same three colors as the administrators row but its own
            // click callback.
            ChannelScreenKt.StatRow(subscribe, "Subscribers", subCountText, j, j2, j3, this.$onSubscribersClick, $composer, 196656);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
