/*
 * Composable content for a full-width settings bar. It emits a top-start Box node and, inside it,
 * a capsule 62 high whose blur, tint and border depend on active. WallpaperOptionsContent is the
 * capsule's inner content. The captured states and callbacks are not read here and go straight
 * through to WallpaperOptionsContent. The icon field becomes HazeChildContent's first argument.
 * The node start and the final endGroup(true) must stay paired, or the composer's group stack goes
 * out of balance.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;
import shapes.ArrangementDefaults;
import shapes.Shape;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import hh.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import uicore.Alignment;
import uicore.Modifier2;
import uicore.ModifierChain;
import uicore.ModifierCompanion;
import uinode.ComposeNodes;
import uinode.NodeConstants;
import uinode.NodeFactory;
import graphics.Color2;
import graphics.ColorUtils;
import layout.BoxKt;
import layout.SizeModifiers;
import app.avatar.ComposeUiHelpers;

public final class DoodleSettingsContent implements Function2 {
    public final boolean active;
    public final s_2 icon;
    public final MutableState tint;
    public final boolean checked;
    public final Function0 onClick;
    public final boolean showBadge;
    public final Function0 onLongClick;
    public final CameraViewState config;
    public final Function1 onChange;
    public final boolean expanded;
    public final MutableState titleState;
    public final MutableState bodyState;
    public final MutableState footerState;

    public DoodleSettingsContent(boolean active, s_2 icon, MutableState tint, boolean checked, Function0 onClick, boolean showBadge, Function0 onLongClick, CameraViewState config, Function1 onChange, boolean expanded, MutableState titleState, MutableState bodyState, MutableState footerState) {
        this.active = active;
        this.icon = icon;
        this.tint = tint;
        this.checked = checked;
        this.onClick = onClick;
        this.showBadge = showBadge;
        this.onLongClick = onLongClick;
        this.config = config;
        this.onChange = onChange;
        this.expanded = expanded;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.footerState = footerState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        // The second argument is false only when the low two bits of changed are 2. In that case
        // shouldExecute may return false, and the else branch skips to the group end and keeps the
        // earlier output.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Modifier2 baseModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.Instance, 1.0f);
            MeasurePolicy rootPolicy = BoxKt.measurePolicy(Alignment.TopStart, false);
            // Long.hashCode folds the composition key to an int, and that int is stored on the
            // node below as its key hash.
            int rootFactoryId = Long.hashCode(composer.compositionKey);
            CompositionLocalMap localMap = composer.compositionLocalMap();
            Modifier2 chainModifier = ModifierChain.materialize(baseModifier, composer);
            ComposeNodes.Instance.getClass();
            NodeFactory factory = NodeConstants.Factory;
            composer.startNode();
            // While inserting (this spot is being composed for the first time) a new node is made
            // from the factory. On recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            // Each setter writes one property onto the current node, in this order: measure
            // policy, composition locals, key hash, layout setter, then the materialized modifier.
            ComposeUtils.setNodeValue(rootPolicy, NodeConstants.SetMeasurePolicy, composer);
            ComposeUtils.setNodeValue(localMap, NodeConstants.SetLocalMap, composer);
            ComposeUtils.setHash(composer, rootFactoryId, NodeConstants.SetKeyHash);
            ComposeUtils.setLayoutSetter(NodeConstants.ApplyLayout, composer);
            ComposeUtils.setNodeValue(chainModifier, NodeConstants.SetModifier, composer);
            Shape capsuleShape = ArrangementDefaults.roundedShape(999);
            // The visual values switch on active. The container is a fixed ARGB constant when
            // active and white otherwise. The blur radius is 4 or 10, the tint alpha 0.70 or 0.82,
            // and the border white at 0.10 or 0.72 alpha.
            long containerColor = this.active ? ColorUtils.fromLong(4280101690L) : Color2.White;
            Modifier2 fullSizeModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.Instance, 1.0f);
            l3.r_2 containerModifier = SizeModifiers.height(fullSizeModifier, 62);
            float blurRadius = this.active ? 4 : 10;
            float blurAlpha = this.active ? 0.70f : 0.82f;
            // The bottom color is the container color at blurAlpha; for example, inactive gives
            // white at 0.82 alpha. The top color keeps the container color unchanged.
            long blurTint = Color2.withAlpha(blurAlpha, containerColor);
            long borderColor = this.active ? Color2.withAlpha(0.10f, Color2.White) : Color2.withAlpha(0.72f, Color2.White);
            float borderWidth = 26;
            s3.w_2 topColor = new s3.w_2(containerColor);
            s3.w_2 bottomColor = new s3.w_2(blurTint);
            float borderSpecular = 0.02f;
            // The inner content lambda has a fixed key so the composer can match it across
            // recompositions. It captures only the fields passed in here.
            f3.s_2 content = ComposableLambdas.create(-229440357, new WallpaperOptionsContent(this.tint, this.checked, this.onClick, this.showBadge, this.onLongClick, this.config, this.onChange, this.expanded, this.titleState, this.bodyState, this.footerState), composer);
            // icon is passed as the haze state (LayoutScope) that HazeChildContent receives first.
            ComposeUiHelpers.HazeChildContent(this.icon, this.active, capsuleShape, containerModifier, blurRadius, topColor, bottomColor, borderColor, 0.0f, borderWidth, borderSpecular, null, content, composer, 805309446, 390, 2304);
            // Closes the Box node started above, after HazeChildContent has emitted its children
            // into it.
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
