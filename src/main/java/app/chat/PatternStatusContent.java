/*
 * Builds two composable bodies chosen by mode. Mode 1 covers the screen with a scrim whose click
 * runs a remembered FlagSetter on patternState, and centers a rounded surface that holds a mode-0
 * instance. Mode 0 lays out a full-width, vertically scrollable box and shows ProfileIconPicker,
 * with text taken from one of two states according to the ViewMode and a remembered change
 * callback. When mode 1 builds its inner instance, the states shift one position: the inner
 * patternState, titleState and onChange are the outer titleState, onChange and patternState.
 */
package app.chat;

import app.composable.ComposableLambdas;
import androidx.compose.ui.layout.MeasurePolicy;
import app.foundation.BackgroundModifiers;
import app.clickable.ClickableModifiers;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.layout.BoxKt;
import app.layout.PaddingModifiers;
import app.layout.SizeModifiers;
import app.material.ButtonDefaults2;
import app.modifier.Alignment;
import app.modifier.Modifier2;
import app.modifier.ModifierChain;
import app.modifier.ModifierCompanion;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.node.UiNode;
import app.shape.ArrangementDefaults;
import app.shape.CornerShape;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import x2.MutableState;
import app.state2.ReadableState;
import app.story.SwitchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PatternStatusContent implements Function2 {

    /**
     * 0 comes from the ViewMode-first constructor and 1 from the MutableState-first one. invoke
     * treats any value other than 0 as mode 1.
     */
    public final int mode;

    public final ViewMode status;

    public final MutableState patternState;

    public final MutableState titleState;

    public final MutableState onChange;

    public PatternStatusContent(ViewMode viewMode, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.mode = 0;
        this.status = viewMode;
        this.patternState = mutableState;
        this.titleState = mutableState2;
        this.onChange = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Full width, height bounded through heightIn with 0 and 480, and vertical
                    // scrolling using a ScrollState remembered in this composition.
                    Modifier2 scrollable = BackgroundModifiers.verticalScroll(SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 0.0F, 480, 1), BackgroundModifiers.rememberScrollState(composer), true);
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.TOP_START, false);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer.currentLocals();
                    Modifier2 materialized = ModifierChain.materialize(scrollable, composer);
                    UiNode.Companion.getClass();
                    NodeFactory factory = NodeConstants.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) composer.createNode(factory);
                    else composer.useNode();
                    ComposeUtils.setNodeProperty(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer);
                    ComposeUtils.setNodeProperty(compositionLocalMap, NodeConstants.SET_LOCALS, composer);
                    ComposeUtils.setKeyHash(composer, keyHash, NodeConstants.SET_KEY_HASH);
                    ComposeUtils.applyNodeAction(NodeConstants.APPLY_ON_NODE, composer);
                    ComposeUtils.setNodeProperty(materialized, NodeConstants.SET_MODIFIER, composer);
                    ViewMode pattern = ViewMode.PATTERN;
                    ViewMode current = this.status;
                    ReadableState patternValue = this.patternState;
                    ReadableState titleValue = this.titleState;
                    // PATTERN reads patternState; every other mode, including STATUS, reads
                    // titleState.
                    String text = current == pattern ? (String) patternValue.getValue() : (String) titleValue.getValue();
                    // Only STATUS sets this flag; PATTERN and any other mode leave it false.
                    boolean isStatus = current == ViewMode.STATUS;
                    // changedInt on the ordinal keys on the enum value. Bitwise | keeps all three
                    // checks running on every pass. onChange is captured but is not part of the
                    // key.
                    boolean inputsChanged = composer.changedInt(current.ordinal()) | composer.changed(patternValue) | composer.changed(titleValue);
                    Object onTextChange = composer.rememberedValue();
                    if (inputsChanged || onTextChange == ComposerEmpty2.EMPTY) {
                        // Rebuilt only when the mode or either text holder changes.
                        onTextChange = new SwitchLambda(15, current, patternValue, titleValue, this.onChange);
                        composer.updateRememberedValue(onTextChange);
                    }
                    ChannelUiKt.ProfileIconPicker(text, isStatus, (Function1) onTextChange, composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer3.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // A full-size rectangle over SCRIM_COLOR at 0.36 alpha.
                    Modifier2 background = BackgroundModifiers.background(SizeModifiers.FILL_MAX_SIZE, Color2.withAlpha(0.36F, Color2.SCRIM_COLOR), ColorUtils.RECTANGLE);
                    Object dismiss = composer3.rememberedValue();
                    MutableState pattern = this.patternState;
                    ComposerEmpty empty = ComposerEmpty2.EMPTY;
                    // Remembered without a key, so it captures the first patternState it sees.
                    if (dismiss == empty) {
                        dismiss = new FlagSetter(pattern, 6);
                        composer3.updateRememberedValue(dismiss);
                    }
                    // The remembered dismiss setter becomes the scrim's click action.
                    Modifier2 clickable = ClickableModifiers.clickable(background, false, null, null, (Function0) dismiss, 15);
                    MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(Alignment.CENTER, false);
                    int keyHash = Long.hashCode(composer3.compoundKeyHash);
                    CompositionLocalMap compositionLocalMap = composer3.currentLocals();
                    Modifier2 materialized = ModifierChain.materialize(clickable, composer3);
                    UiNode.Companion.getClass();
                    NodeFactory factory = NodeConstants.CONSTRUCTOR;
                    composer3.startReusableNode();
                    if (composer3.inserting) composer3.createNode(factory);
                    else composer3.useNode();
                    ComposeUtils.setNodeProperty(measurePolicy, NodeConstants.SET_MEASURE_POLICY, composer3);
                    ComposeUtils.setNodeProperty(compositionLocalMap, NodeConstants.SET_LOCALS, composer3);
                    ComposeUtils.setKeyHash(composer3, keyHash, NodeConstants.SET_KEY_HASH);
                    ComposeUtils.applyNodeAction(NodeConstants.APPLY_ON_NODE, composer3);
                    ComposeUtils.setNodeProperty(materialized, NodeConstants.SET_MODIFIER, composer3);
                    Object click = composer3.rememberedValue();
                    // Also remembered once without a key; it becomes the surface's click handler.
                    if (click == empty) {
                        click = new DefaultValueSupplier(25);
                        composer3.updateRememberedValue(click);
                    }
                    Function0 onClick = (Function0) click;
                    // Full width with 16 units of padding on the axis chosen by the trailing mask.
                    Modifier2 padded = PaddingModifiers.padding(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 16, 0.0F, 2);
                    CornerShape shape = ArrangementDefaults.rounded(24);
                    long color = Color2.SURFACE_COLOR;
                    float elevation = 0;
                    // Built with the ViewMode-first constructor, so the inner instance runs mode
                    // 0. It is handed to ComposableLambdas.remember with a fixed integer key.
                    ButtonDefaults2.ClickableSurface(onClick, padded, false, shape, color, 0L, elevation, elevation, null, null, ComposableLambdas.remember(195253036, new PatternStatusContent(this.status, this.titleState, this.onChange, pattern), composer3), composer3, 14180406, 804);
                    // Closes the scrim box, which makes the surface its only child.
                    composer3.end(true);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes patternState first and the ViewMode second, the reverse of the mode-0 constructor. The
     * argument types alone tell the two constructors apart.
     */
    public PatternStatusContent(MutableState mutableState, ViewMode viewMode, MutableState mutableState2, MutableState mutableState3) {
        this.mode = 1;
        this.patternState = mutableState;
        this.status = viewMode;
        this.titleState = mutableState2;
        this.onChange = mutableState3;
    }
}
