/*
 * Composes a media picker screen as one Function2 over a Composer and changed flags, reading every
 * value it needs from fields captured by the constructor. A full-size column holds, in order, a
 * header row with a drag handler, title and checkbox button; a permission row drawn only when
 * showPermissionPrompt is false; a weighted box with a three-column grid and an optional
 * empty-list message; and a footer with an optional message and a confirm button. Click handlers
 * and grid content are kept in the composer's remembered slots and rebuilt only when one of their
 * checked inputs changes. Every node start is closed by end(true) and every replace group by
 * end(false), in nesting order.
 */
package app.story;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

import units.TextUnits;
import a5.TextWeight;
import app.ui.ActionBarContent;
import c2.CornerShapes;
import c2.RoundedShape;
import app.prefs.LauncherBridge;
import f3.ComposableLambdas;
import f4.PointerInputModifiers;
import measure.LayoutPolicy;
import l3.Alignments;
import l3.BoxAlignment;
import l3.HorizontalAlignment;
import l3.Modifier2;
import l3.ModifierCompanion;
import l3.ModifierMaterializer;
import l3.VerticalAlignment;
import l4.NodeCallback;
import l4.NodeFactory;
import l4.NodeSetter;
import l4.NodeSetters;
import l4.UiNode;
import app.signal.keys.LazyGrids;
import s3.ColorConstants;
import s3.ColorUtils;
import t1.Arrangements;
import t1.BoxPolicies;
import t1.BoxScopeImpl;
import t1.ColumnPolicies;
import t1.ColumnPolicy;
import t1.ContentPadding;
import t1.FillModifier;
import t1.HorizontalArrangement;
import t1.PaddingModifiers;
import t1.RowPolicies;
import t1.RowPolicy;
import t1.SizeModifiers;
import t1.SpacedArrangement;
import t1.VerticalArrangement;
import t1.WeightModifier;
import u1.Preconditions;
import u2.ButtonColorSet;
import u2.ButtonComposables;
import u2.ButtonStyles;
import u2.TextComponents;
import app.chat.MessageTaskAction;
import app.lazy.FixedGridCells;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerConstants;
import androidx.compose.runtime.CompositionLocalMap;
import app.state2.EmptyMarker;
import app.state2.FloatState;
import app.state2.IntState;
import x2.MutableState;
import app.state2.ReadableState;

public final class VideoPickerContent implements Function2 {
    public final float thumbnailSize;
    public final float spacing;
    /**
     * Passed to the drag handler, the checkbox action and the confirm action, and checked for
     * change before each of them is reused.
     */
    public final MutableState selectedItems;
    public final CoroutineScope scope;
    /**
     * When false, the permission row is drawn; when true, an empty replace group takes its place.
     */
    public final boolean showPermissionPrompt;
    /**
     * Its Boolean value is read on each pass: while true, the checkbox button, both permission
     * buttons and the confirm button are disabled, and the value also keys the header pointer
     * input.
     */
    public final MutableState hasSelection;
    public final MutableState isLoading;
    public final FloatState titleStyle;
    public final FloatState subtitleStyle;
    public final MutableState visibleItems;
    public final boolean isVideo;
    public final long contentColor;
    /**
     * Chooses between the Selected and Allow labels and, together with an empty items list, turns
     * on the empty-grid message.
     */
    public final boolean isSelected;
    public final long dimmedColor;
    public final LauncherBridge permissions;
    /**
     * Handed with permissions to the request button's action; a different array instance makes
     * that action be rebuilt.
     */
    public final String[] permissionList;
    public final Context context;
    public final List items;
    public final MutableState selectedState;
    public final boolean allowMultiple;
    /**
     * Compared by instance: a different Set rebuilds the grid content and the confirm action; with
     * the selectedState list, it also decides whether confirm is enabled.
     */
    public final Set selectedKeys;
    /**
     * Holds an optional String shown above the confirm button; null leaves an empty group there.
     */
    public final MutableState messageState;
    public final MutableState progressState;
    public final MutableState errorState;
    public final MutableState warningState;
    public final IntState viewModel;

    /**
     * Only stores the values; all composition work happens in invoke.
     */
    public VideoPickerContent(float thumbnailSize, float spacing, MutableState selectedItems, CoroutineScope scope, boolean showPermissionPrompt, MutableState hasSelection, MutableState isLoading, FloatState titleStyle, FloatState subtitleStyle, MutableState visibleItems, boolean isVideo, long contentColor, boolean isSelected, long dimmedColor, LauncherBridge permissions, String[] permissionList, Context context, List items, MutableState selectedState, boolean allowMultiple, Set selectedKeys, MutableState messageState, MutableState progressState, MutableState errorState, MutableState warningState, IntState viewModel) {
        this.thumbnailSize = thumbnailSize;
        this.spacing = spacing;
        this.selectedItems = selectedItems;
        this.scope = scope;
        this.showPermissionPrompt = showPermissionPrompt;
        this.hasSelection = hasSelection;
        this.isLoading = isLoading;
        this.titleStyle = titleStyle;
        this.subtitleStyle = subtitleStyle;
        this.visibleItems = visibleItems;
        this.isVideo = isVideo;
        this.contentColor = contentColor;
        this.isSelected = isSelected;
        this.dimmedColor = dimmedColor;
        this.permissions = permissions;
        this.permissionList = permissionList;
        this.context = context;
        this.items = items;
        this.selectedState = selectedState;
        this.allowMultiple = allowMultiple;
        this.selectedKeys = selectedKeys;
        this.messageState = messageState;
        this.progressState = progressState;
        this.errorState = errorState;
        this.warningState = warningState;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // Runs the body only when the composer agrees, given bit 0 of the flags and whether the
        // low two bits differ from 2; otherwise the whole group is skipped at the bottom of the
        // method.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            FillModifier fillMaxSize = SizeModifiers.fillMaxSize;
            VerticalArrangement top = Arrangements.top;
            HorizontalAlignment start = Alignments.start;
            // The outer column stacks children from the top, aligned to the start edge, and fills
            // all available size.
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0);
            // The composer's long key hash is folded to an int with Long.hashCode before being
            // stored on the node.
            int columnKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 columnModifier = ModifierMaterializer.materialize(fillMaxSize, composer);
            UiNode.companion.getClass();
            NodeFactory nodeFactory = NodeSetters.nodeFactory;
            // Each layout node is either created or reused, then gets its policy, locals, key hash and modifier.
            composer.startReusableNode();
            // While inserting new content, a fresh node is made from nodeFactory; otherwise the
            // existing node at this position is reused. The same pattern repeats for every node
            // below.
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposeUtils.updateNode(columnPolicy, setMeasurePolicy, composer);
            NodeSetter setCompositionLocals = NodeSetters.setCompositionLocals;
            ComposeUtils.updateNode(columnLocals, setCompositionLocals, composer);
            Integer columnKeyHashValue = columnKeyHash;
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            ComposeUtils.updateKeyHash(composer, columnKeyHashValue, setCompositeKeyHash);
            NodeCallback onDeactivated = NodeSetters.onDeactivated;
            ComposeUtils.runNodeCallback(onDeactivated, composer);
            NodeSetter setModifier = NodeSetters.setModifier;
            ComposeUtils.updateNode(columnModifier, setModifier, composer);
            ModifierCompanion modifier = ModifierCompanion.instance;
            // The header area spans the full width and is 58 high; the pointer handler is attached
            // to this area before padding is added.
            Modifier2 headerModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 58);
            float thumbnailSize = this.thumbnailSize;
            Float thumbnailSizeKey = thumbnailSize;
            MutableState hasSelection = this.hasSelection;
            // The current Boolean is read here and, with thumbnailSize, becomes a key of the
            // pointer input below; the cast and getClass fail at once on a null value.
            Boolean hasSelectionKey = (Boolean) hasSelection.getValue();
            hasSelectionKey.getClass();
            float spacing = this.spacing;
            boolean changedSpacing = composer.changed(spacing);
            MutableState selectedItems = this.selectedItems;
            // Changes are combined with | rather than ||, so every check runs on each pass even
            // after an earlier one reports true; the same holds in every remember block below.
            boolean changedItems = changedSpacing | composer.changed(selectedItems);
            CoroutineScope scope = this.scope;
            boolean handlerInvalid = changedItems | composer.changedInstance(scope) | composer.changed(thumbnailSize);
            Object dragHandler = composer.rememberedValue();
            MutableState visibleItems = this.visibleItems;
            EmptyMarker empty = ComposerConstants.empty;
            // Remember rule used throughout: a new value is created and stored when a checked
            // input changed or the slot still holds the empty marker, as on the first pass;
            // otherwise the stored one is reused.
            if (handlerInvalid || dragHandler == empty) {
                dragHandler = new DragGestureHandler(hasSelection, this.isLoading, this.titleStyle, spacing, this.subtitleStyle, scope, selectedItems, visibleItems, thumbnailSize);
                composer.updateRememberedValue(dragHandler);
            }
            Modifier2 headerPointerModifier = PointerInputModifiers.pointerInput(headerModifier, thumbnailSizeKey, hasSelectionKey, (PointerInputEventHandler) dragHandler);
            float smallPadding = 6;
            Modifier2 headerRowModifier = PaddingModifiers.paddingWithDefaults(headerPointerModifier, 18, 0.0F, smallPadding, 0.0F, 10);
            HorizontalArrangement arrangementStart = Arrangements.start;
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Header children are laid out from the start and centered vertically.
            RowPolicy headerPolicy = RowPolicies.rowPolicy(arrangementStart, centerVertically, composer, 48);
            int headerKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 headerRow = ModifierMaterializer.materialize(headerRowModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(headerPolicy, setMeasurePolicy, composer);
            ComposeUtils.updateNode(headerLocals, setCompositionLocals, composer);
            kotlin.collections.c_2.v(headerKeyHash, composer, setCompositeKeyHash, composer, onDeactivated);
            ComposeUtils.updateNode(headerRow, setModifier, composer);
            boolean isVideo = this.isVideo;
            // The title text follows isVideo only; the row's other child is the checkbox button.
            String title = isVideo ? "Choose videos" : "Choose photos";
            long titleSize = TextUnits.sp(18);
            TextWeight titleWeight = TextWeight.titleWeight;
            // A weight must be positive; 1.0 passes, and coerceAtMost leaves it at 1.0, so the
            // title takes the row's free width with fill on.
            if (!(1.0F > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            WeightModifier titleWeightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            float mediumPadding = 10;
            // Vertical padding of 10 on the title; mediumPadding is reused later for the footer's
            // bottom padding.
            Modifier2 titleModifier = PaddingModifiers.paddingSymmetric(titleWeightModifier, 0.0F, mediumPadding, 1);
            long contentColor = this.contentColor;
            TextComponents.text(title, titleModifier, contentColor, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024);
            // Only selectedItems and scope are checked before the stored checkbox action is
            // reused.
            boolean chooseInvalid = composer.changed(selectedItems) | composer.changedInstance(scope);
            Object chooseAction = composer.rememberedValue();
            if (chooseInvalid || chooseAction == empty) {
                chooseAction = new CheckboxClickAction(scope, selectedItems, hasSelection, visibleItems, 0);
                composer.updateRememberedValue(chooseAction);
            }
            // Enabled only while hasSelection holds false; the icon comes from an ActionBarContent
            // remembered under a fixed key.
            ButtonComposables.IconButton((Function0) chooseAction, null, !(Boolean) hasSelection.getValue(), null, null,
                    ComposableLambdas.rememberLambda(1559332736, new ActionBarContent(contentColor, 3), composer), composer, 196608, 26);
            // Closes the header row node opened above.
            composer.end(true);
            boolean showPermissionPrompt = this.showPermissionPrompt;
            boolean isSelected = this.isSelected;
            long dimmedColor = this.dimmedColor;
            // The permission row appears when showPermissionPrompt is false. Each branch opens a
            // replace group with its own key so the composer can tell them apart, and the shared
            // end(false) after the if closes either one.
            if (!showPermissionPrompt) {
                composer.startReplaceGroup(638764180);
                Modifier2 permissionRowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1.0F), 12, 0.0F, 2);
                RowPolicy permissionPolicy = RowPolicies.rowPolicy(arrangementStart, centerVertically, composer, 48);
                int permissionKeyHash = Long.hashCode(composer.compositeKeyHash);
                CompositionLocalMap permissionLocals = composer.getCurrentCompositionLocalMap();
                Modifier2 permissionRow = ModifierMaterializer.materialize(permissionRowModifier, composer);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUtils.updateNode(permissionPolicy, setMeasurePolicy, composer);
                ComposeUtils.updateNode(permissionLocals, setCompositionLocals, composer);
                kotlin.collections.c_2.v(permissionKeyHash, composer, setCompositeKeyHash, composer, onDeactivated);
                ComposeUtils.updateNode(permissionRow, setModifier, composer);
                // Label table: a selected video gives Selected videos and an unselected one Allow
                // videos, and photos give Selected photos or Allow photos; for example, isVideo
                // false with isSelected true yields Selected photos.
                String permissionText = isVideo ? isSelected ? "Selected videos" : "Allow videos" : isSelected ? "Selected photos" : "Allow photos";
                long permissionTextSize = TextUnits.sp(12);
                if (!(1.0F > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // The label takes the row's free width through a weight of 1, so the two buttons
                // follow it at the row's end; dimmedColor sets its color.
                TextComponents.text(permissionText, new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), dimmedColor, permissionTextSize, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
                LauncherBridge permissions = this.permissions;
                boolean changedPermissions = composer.changedInstance(permissions);
                String[] permissionList = this.permissionList;
                // The request action is rebuilt when either the launcher or the permission array
                // is a different instance.
                boolean requestInvalid = changedPermissions | composer.changedInstance(permissionList);
                Object requestAction = composer.rememberedValue();
                if (requestInvalid || requestAction == empty) {
                    requestAction = new ActionRunner2(0, permissions, permissionList);
                    composer.updateRememberedValue(requestAction);
                }
                // Both permission buttons share the header button's enable rule and take their
                // labels from PermissionButtonLabel, variant 0 here and 1 below, each given
                // isSelected.
                ButtonComposables.secondaryButton((Function0) requestAction, null, !(Boolean) hasSelection.getValue(), null, null, null,
                        ComposableLambdas.rememberLambda(-198852805, new PermissionButtonLabel(0, isSelected), composer), composer, 805306368, 506);
                Context context = this.context;
                boolean changedContext = composer.changedInstance(context);
                Object contextAction = composer.rememberedValue();
                // The second button's action depends on the context instance only.
                if (changedContext || contextAction == empty) {
                    contextAction = new ContextAction(context, 0);
                    composer.updateRememberedValue(contextAction);
                }
                ButtonComposables.secondaryButton((Function0) contextAction, null, !(Boolean) hasSelection.getValue(), null, null, null,
                        ComposableLambdas.rememberLambda(-75191438, new PermissionButtonLabel(1, isSelected), composer), composer, 805306368, 506);
                // Closes the permission row node; the enclosing replace group is closed next.
                composer.end(true);
            } else {
                composer.startReplaceGroup(626382563);
            }
            // Closes whichever replace group the branch opened.
            composer.end(false);
            if (!(1.0F > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 plus full width lets the grid box take the column space left over after the
            // header, the optional permission row and the footer.
            Modifier2 gridBoxModifier = SizeModifiers.fillMaxWidth(new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), 1.0F);
            // Box children are placed top-start unless they align themselves, as the empty message
            // does.
            LayoutPolicy boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false);
            int boxKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 gridBox = ModifierMaterializer.materialize(gridBoxModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(boxPolicy, setMeasurePolicy, composer);
            ComposeUtils.updateNode(boxLocals, setCompositionLocals, composer);
            kotlin.collections.c_2.v(boxKeyHash, composer, setCompositeKeyHash, composer, onDeactivated);
            ComposeUtils.updateNode(gridBox, setModifier, composer);
            // Three fixed columns, with content padding of 5 horizontally and 3 vertically and a
            // gap of 4 between cells in both directions.
            FixedGridCells gridCells = new FixedGridCells(3);
            float gridHorizontalPadding = 5;
            float gridVerticalPadding = 3;
            ContentPadding gridPadding = new ContentPadding(gridHorizontalPadding, gridVerticalPadding, gridHorizontalPadding, gridVerticalPadding);
            float gridSpacing = 4;
            SpacedArrangement columnSpacing = Arrangements.spacedBy(gridSpacing);
            SpacedArrangement rowSpacing = Arrangements.spacedBy(gridSpacing);
            List items = this.items;
            boolean changedList = composer.changedInstance(items);
            MutableState selectedState = this.selectedState;
            boolean changedSelected = changedList | composer.changed(selectedState);
            boolean allowMultiple = this.allowMultiple;
            boolean changedMultiple = changedSelected | composer.changed(allowMultiple);
            Set selectedKeys = this.selectedKeys;
            boolean changedKeys = changedMultiple | composer.changedInstance(selectedKeys);
            MutableState messageState = this.messageState;
            // The grid content is rebuilt when the items list, selectedState, allowMultiple,
            // selectedKeys, messageState or isVideo reports a change.
            boolean gridInvalid = changedKeys | composer.changed(messageState) | composer.changed(isVideo);
            Object gridContent = composer.rememberedValue();
            // The same object as messageState, viewed as readable; the footer reads its value
            // further down.
            ReadableState messageValue = messageState;
            if (gridInvalid || gridContent == empty) {
                gridContent = new CameraEffectLambda(items, allowMultiple, selectedKeys, messageState, selectedState, isVideo, hasSelection);
                composer.updateRememberedValue(gridContent);
            }
            // The grid fills the box, and its cells come from the remembered content lambda.
            LazyGrids.verticalGrid(gridCells, fillMaxSize, null, gridPadding, rowSpacing, columnSpacing, null, false, null, (Function1) gridContent, composer, 1772592, 916);
            // The empty message needs both conditions: with items empty but isSelected false, only
            // the empty grid shows.
            if (isSelected && items.isEmpty()) {
                composer.startReplaceGroup(1343802198);
                String emptyText = isVideo ? "No videos to show." : "No photos to show.";
                BoxAlignment center = Alignments.center;
                // Centered in the box with 24 padding on every side, and drawn in the same box as
                // the grid.
                TextComponents.text(emptyText, PaddingModifiers.paddingAll(BoxScopeImpl.instance.align(modifier, center), 24), dimmedColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 131064);
            } else {
                composer.startReplaceGroup(1328249405);
            }
            composer.end(false);
            // Closes the grid box node.
            composer.end(true);
            // The footer spans the full width, gets insets padding, then padding of 12 at both
            // sides, 8 on one vertical edge and mediumPadding (10) on the other.
            Modifier2 footerBase = PaddingModifiers.insetsPadding(SizeModifiers.fillMaxWidth(modifier, 1.0F));
            float footerHorizontalPadding = 12;
            Modifier2 footerModifier = PaddingModifiers.padding(footerBase, footerHorizontalPadding, 8, footerHorizontalPadding, mediumPadding);
            ColumnPolicy footerPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0);
            int footerKeyHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap footerLocals = composer.getCurrentCompositionLocalMap();
            Modifier2 footer = ModifierMaterializer.materialize(footerModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.updateNode(footerPolicy, setMeasurePolicy, composer);
            ComposeUtils.updateNode(footerLocals, setCompositionLocals, composer);
            kotlin.collections.c_2.v(footerKeyHash, composer, setCompositeKeyHash, composer, onDeactivated);
            ComposeUtils.updateNode(footer, setModifier, composer);
            // A null message leaves an empty group; any other String is shown at 12 sp in
            // dimmedColor, with smallPadding in its padding.
            String messageText = (String) messageValue.getValue();
            if (messageText == null) {
                composer.startReplaceGroup(1979598118);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1979598119);
                long messageTextSize = TextUnits.sp(12);
                TextComponents.text(messageText, PaddingModifiers.paddingWithDefaults(modifier, 0.0F, 0.0F, 0.0F, smallPadding, 7), dimmedColor, messageTextSize, null, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 3120, 0, 131056);
                composer.end(false);
            }
            boolean confirmEnabled;
            // Confirm is enabled only when hasSelection holds false and hasSelectedItems accepts
            // the selectedState list against selectedKeys; for example, hasSelection true disables
            // it whatever is selected.
            if (!(Boolean) hasSelection.getValue() && VideoPickerFunctions.hasSelectedItems((List) selectedState.getValue(), selectedKeys)) {
                confirmEnabled = true;
            } else {
                confirmEnabled = false;
            }
            Modifier2 confirmModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 52);
            RoundedShape confirmShape = CornerShapes.rounded(999);
            PaddingValues buttonPadding = ButtonStyles.contentPadding;
            // The container color is built from a fixed value by ColorUtils, and the content color
            // comes from ColorConstants.
            ButtonColorSet confirmColors = ButtonStyles.colors(ColorUtils.color(4280986606L), ColorConstants.buttonContent, 0L, 0L, composer, 12);
            boolean changedConfirm = composer.changed(selectedState) | composer.changed(isVideo) | composer.changedInstance(selectedKeys) | composer.changed(selectedItems) | composer.changedInstance(scope);
            MutableState progressState = this.progressState;
            boolean changedProgress = changedConfirm | composer.changed(progressState);
            MutableState errorState = this.errorState;
            boolean changedError = changedProgress | composer.changed(errorState);
            MutableState warningState = this.warningState;
            // The confirm action has eight checked inputs, and a change in any of them rebuilds
            // it.
            boolean confirmInvalid = changedError | composer.changed(warningState);
            Object confirmAction = composer.rememberedValue();
            if (confirmInvalid || confirmAction == empty) {
                // Receives the selection sources, the view model, the progress, error and warning
                // states, hasSelection, visibleItems and the scope.
                confirmAction = new MessageTaskAction(isVideo, selectedKeys, selectedState, (x2.i1_2) this.viewModel, progressState, errorState, warningState, selectedItems, scope, hasSelection, visibleItems);
                composer.updateRememberedValue(confirmAction);
            }
            // The label is a SelectionCountLabel over selectedState, remembered under a fixed key.
            ButtonComposables.button((Function0) confirmAction, confirmModifier, confirmEnabled, confirmShape, confirmColors, null, null, null, null,
                    ComposableLambdas.rememberLambda(1240695077, new SelectionCountLabel(selectedState, 0), composer), composer, 805306416, 480);
            // Closes the footer column, then the outer column, matching the two node starts still
            // open.
            composer.end(true);
            composer.end(true);
        } else {
            // The composer declined this pass, so it jumps past the whole group and the UI from
            // the previous pass stays.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
