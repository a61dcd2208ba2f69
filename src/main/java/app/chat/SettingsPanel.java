/*
 * Builds a full-screen composable layer for a bottom panel: a box holding a click-to-close
 * backdrop, an animated sheet, an optional full-screen camera view and a top overlay. The backdrop
 * and the camera view depend on the same requestState. A non-null camera request therefore both
 * disables the backdrop click and shows the camera layer. Most constructor arguments are only
 * forwarded, into AnimatedVisibilityContent4 for the sheet body or into
 * ChatUtils2.fullscreenCamera. Remembered lambdas are read and written in a fixed order, so the
 * sequence of rememberedValue calls must stay the same on every pass.
 */
package app.chat;

import android.content.Context;

import app.call.StateResetAction;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.animation.core.AnimationSpec;
import app.internal.AnimationSpecs;
import app.internal.Easing;
import app.internal.EasingCurve;
import app.navigation2.ContextActionFunction;
import app.navigation2.NavOptionsLambda;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import x2.MutableState;
import app.story.ContextAction;
import f3.ComposableLambda;
import f3.ComposableLambdas;
import k1.BackStackEntryState;
import k1.EnterExitTransitions;
import k1.NavHostContent;
import l3.Alignment;
import l3.HorizontalAlignment;
import l3.Modifier2;
import l3.ModifierChain;
import l3.ModifierCompanion;
import l4.ComposeNodes;
import l4.NodeConstants;
import l4.NodeFactory;
import n1.ClickableKt;
import t1.BorderDefaults;
import t1.BoxKt;
import t1.SizeModifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsPanel implements Function2 {
    /**
     * Holds the current FullscreenCameraRequest or null; it is read here as requestState and also
     * passed into the sheet content.
     */
    public final MutableState enabledState;
    public final boolean expanded;
    public final int maxLines;
    public final Function0 onClose;
    public final Function0 onConfirm;
    public final Function0 onRetry;
    public final Function0 onCancel;
    public final Function0 onSkip;
    public final Function0 onOpen;
    public final Function1 onChange;
    public final Function0 onReset;
    public final ComposableLambda pagerState;
    public final boolean selectable;
    public final MutableState visibleState;
    public final MutableState loadingState;
    public final CameraViewState theme;
    public final Context context;
    public final Function2 topContent;
    public final Function2 bottomContent;
    public final Integer badgeCount;
    public final Function2 footerContent;
    public final boolean dismissible;

    public SettingsPanel(Function0 onClose, ComposableLambda pagerState, MutableState enabledState, MutableState loadingState, MutableState visibleState, boolean expanded, int maxLines, boolean selectable, Function0 onConfirm, Function0 onCancel, CameraViewState theme, Context context, Function0 onOpen, Function1 onChange, Function0 onRetry, Function0 onReset, Function0 onSkip, Function2 topContent, Function2 bottomContent, Integer badgeCount, Function2 footerContent, boolean dismissible) {
        this.onClose = onClose;
        this.pagerState = pagerState;
        this.enabledState = enabledState;
        this.loadingState = loadingState;
        this.visibleState = visibleState;
        this.expanded = expanded;
        this.maxLines = maxLines;
        this.selectable = selectable;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.theme = theme;
        this.context = context;
        this.onOpen = onOpen;
        this.onChange = onChange;
        this.onRetry = onRetry;
        this.onReset = onReset;
        this.onSkip = onSkip;
        this.topContent = topContent;
        this.bottomContent = bottomContent;
        this.badgeCount = badgeCount;
        this.footerContent = footerContent;
        this.dismissible = dismissible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ChatUtils2.screenSetup(0, composer);
            t1.Modifier2 fillModifier = SizeModifiers.fillMaxSize;
            HorizontalAlignment topStart = Alignment.topStart;
            // false means the outer box does not pass its minimum constraints down to its
            // children; children are aligned top-start.
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier2 materialized = ModifierChain.materialize(fillModifier, composer);
            ComposeNodes.Constructor.getClass();
            NodeFactory nodeFactory = NodeConstants.nodeConstructor;
            // Opens the outer box node. It is closed by the last end(true), after the overlay box
            // has been closed by the end(true) before it.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.applySetter(boxPolicy, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.applySetter(localMap, NodeConstants.setLocals, composer);
            ComposeUtils.applyKeyHash(composer, hashCode, NodeConstants.setCompositeKeyHash);
            ComposeUtils.applyInit(NodeConstants.setDensity, composer);
            ComposeUtils.applySetter(materialized, NodeConstants.setModifier, composer);
            MutableState requestState = this.enabledState;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The background closes the panel only while no camera request is shown and nothing is loading
            BoxKt.box(ClickableKt.clickable(fillModifier, ((FullscreenCameraRequest) requestState.getValue()) == null && !((Boolean) this.loadingState.getValue()).booleanValue(), null, null, this.onClose, 14), composer, 0);
            boolean visible = ((Boolean) this.visibleState.getValue()).booleanValue();
            HorizontalAlignment bottomCenter = Alignment.bottomCenter;
            BorderDefaults borderDefaults = BorderDefaults.INSTANCE;
            // The sheet is aligned bottom-centre and takes the full width and 84% of the height,
            // e.g. 1680 px of a 2000 px tall box.
            Modifier2 sheetModifier = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(borderDefaults.align(modifierCompanion, bottomCenter), 1.0f), 0.84f);
            EasingCurve easingCurve = Easing.fastOutSlowIn;
            // The enter slide lasts 260 ms and the exit slide 220 ms, both with fastOutSlowIn
            // easing, so the sheet leaves slightly faster than it arrives.
            AnimationSpec enterSpec = AnimationSpecs.tween(260, 0, easingCurve, 2);
            Object enterOffset = composer.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty2.EMPTY;
            // EMPTY marks a slot not yet written; the offset function is built once and reused on
            // later passes instead of being recreated each time.
            if (enterOffset == composerEmpty) {
                enterOffset = new NavOptionsLambda(9);
                composer.updateRememberedValue(enterOffset);
            }
            BackStackEntryState enterTransition = EnterExitTransitions.slideIn((Function1) enterOffset, enterSpec);
            AnimationSpec exitSpec = AnimationSpecs.tween(220, 0, easingCurve, 2);
            Object exitOffset = composer.rememberedValue();
            // This uses a separate slot from the enter offset, though it is built the same way
            // with NavOptionsLambda(9).
            if (exitOffset == composerEmpty) {
                exitOffset = new NavOptionsLambda(9);
                composer.updateRememberedValue(exitOffset);
            }
            // The sheet body is wrapped by rememberComposableLambda under a fixed key. Its
            // instance is therefore kept across passes while its content follows the newly
            // captured values.
            NavHostContent.animatedVisibility(visible, sheetModifier, enterTransition, EnterExitTransitions.slideOut(exitSpec, (Function1) exitOffset), null, ComposableLambdas.rememberComposableLambda(-1237575120, new AnimatedVisibilityContent4(this.expanded, this.maxLines, this.selectable, this.onConfirm, this.onCancel, this.theme, this.context, this.onOpen, this.onChange, this.onRetry, this.onClose, this.onReset, this.onSkip, this.topContent, this.bottomContent, this.badgeCount, this.footerContent, this.enabledState), composer), composer, 196608, 16);
            FullscreenCameraRequest fullscreenCameraRequest = (FullscreenCameraRequest) requestState.getValue();
            if (fullscreenCameraRequest == null) {
                // The two branches use different group keys. Switching between null and a request
                // therefore replaces the group and its remembered callbacks rather than reusing
                // slots from the other branch.
                composer.startReplaceGroup(1749749069);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1749749070);
                Context context = this.context;
                // Each of the three context callbacks is rebuilt on first use or when the Context
                // instance changes, so none keeps a replaced context.
                boolean contextChanged = composer.changedInstance(context);
                Object rememberedAction = composer.rememberedValue();
                if (contextChanged || rememberedAction == composerEmpty) {
                    rememberedAction = new ContextAction(context, 3);
                    composer.updateRememberedValue(rememberedAction);
                }
                Function0<Unit> contextAction = (Function0) rememberedAction;
                boolean contextChanged2 = composer.changedInstance(context);
                Object rememberedCallback = composer.rememberedValue();
                if (contextChanged2 || rememberedCallback == composerEmpty) {
                    rememberedCallback = new ContextActionFunction(context, 1);
                    composer.updateRememberedValue(rememberedCallback);
                }
                Function1 firstContextCallback = (Function1) rememberedCallback;
                boolean contextChanged3 = composer.changedInstance(context);
                Object rememberedCallback2 = composer.rememberedValue();
                if (contextChanged3 || rememberedCallback2 == composerEmpty) {
                    rememberedCallback2 = new ContextActionFunction(context, 2);
                    composer.updateRememberedValue(rememberedCallback2);
                }
                Function1 secondContextCallback = (Function1) rememberedCallback2;
                Object rememberedReset = composer.rememberedValue();
                // This one is not keyed on anything: it is built once around requestState and kept
                // for as long as this branch's group stays in the composition.
                if (rememberedReset == composerEmpty) {
                    rememberedReset = new StateResetAction(requestState, 8);
                    composer.updateRememberedValue(rememberedReset);
                }
                Function0 resetAction = (Function0) rememberedReset;
                // The camera layer gets zIndex 20 and the overlay 40, so the overlay is stacked
                // above the camera view, and both sit above the sheet, which sets none.
                Modifier2 innerModifier = ModifierChain.zIndex(fillModifier, 20.0f);
                ChatUtils2.fullscreenCamera(fullscreenCameraRequest, this.theme, this.dismissible, contextAction, firstContextCallback, this.onOpen, this.onChange, secondContextCallback, resetAction, innerModifier, composer, 905969664);
                Unit unit = Unit.INSTANCE;
                composer.end(false);
            }
            Modifier2 overlayModifier = ModifierChain.zIndex(fillModifier, 40.0f);
            MeasurePolicy overlayPolicy = BoxKt.boxMeasurePolicy(topStart, false);
            int overlayHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap overlayLocals = composer.currentCompositionLocalMap();
            Modifier2 overlayMaterialized = ModifierChain.materialize(overlayModifier, composer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUtils.applySetter(overlayPolicy, NodeConstants.setMeasurePolicy, composer);
            ComposeUtils.applySetter(overlayLocals, NodeConstants.setLocals, composer);
            // Receives the key hash and the same two setters that the outer node hands to
            // applyKeyHash and applyInit separately.
            kotlin.collections.c_2.v(overlayHash, composer, NodeConstants.setCompositeKeyHash, composer, NodeConstants.setDensity);
            ComposeUtils.applySetter(overlayMaterialized, NodeConstants.setModifier, composer);
            // The overlay's content comes from the injected pagerState lambda, called with
            // BorderDefaults.INSTANCE as its scope argument.
            this.pagerState.invoke(borderDefaults, composer, 6);
            // The first end closes the overlay box and the second closes the outer box; removing
            // either leaves the composer's groups unbalanced.
            composer.end(true);
            composer.end(true);
        } else {
            // On a skipped pass, visibleState, loadingState and the camera request are not read at
            // all.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
