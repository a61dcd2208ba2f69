/*
 * Serves two composable bodies chosen by kind. The fields are typed as Object and cast differently
 * in each branch. Kind 0, set by the seven-argument constructor, lays out a horizontally centered
 * column with two SettingsToggleRow entries, one for passcode lock and one for fingerprint lock.
 * Their checked values come from two ReadableState holders, and their callbacks are remembered
 * against the toggle state, scope, context and biometric flag. Kind 1, set by the eight-argument
 * constructor, forwards its captured values to CropEditorKt.CropCornerHandle.
 */
package app.chat;

import android.content.Context;

import app.icons.GenericFileType;
import app.icons2.Log2;
import app.layout.Arrangement2;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.graphics.ColorUtils;
import app.modifier.Alignment;
import app.modifier.Modifier2;
import app.modifier.ModifierChain;
import app.modifier.ModifierCompanion;
import app.node.NodeConstants;
import app.node.NodeFactory;
import app.node.UiNode;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmpty2;
import app.state2.ComposeUtils;
import androidx.compose.runtime.CompositionLocalMap;
import x2.MutableState;
import app.state2.ReadableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class LockSettingsContent implements Function2 {

    /**
     * Only the constructors set it, to 0 or 1. invoke treats any value other than 0 as the crop
     * branch.
     */
    public final int kind;

    public final long lockId;

    /**
     * Holds the toggle MutableState in kind 0 and the CropCorner in kind 1.
     */
    public final Object viewModel;

    /**
     * Holds the CoroutineScope in kind 0 and the Modifier2 in kind 1.
     */
    public final Object scope;

    /**
     * Holds the Context in kind 0 and the first Function0 in kind 1.
     */
    public final Object context;

    /**
     * In kind 0 it both keys and feeds the fingerprint handler. In kind 1 it is passed as
     * CropCornerHandle's boolean argument.
     */
    public final boolean biometricEnabled;

    /**
     * Holds the passcode ReadableState in kind 0 and the second Function0 in kind 1.
     */
    public final Object onPasscodeToggle;

    /**
     * Holds the fingerprint ReadableState in kind 0 and the Function1 in kind 1.
     */
    public final Object onFingerprintToggle;

    /**
     * The second and third MutableState arguments are later read as ReadableState and unboxed to
     * Boolean, so they must hold non-null Boolean values.
     */
    public LockSettingsContent(long j, MutableState mutableState, CoroutineScope coroutineScope, Context context, boolean z, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 0;
        this.lockId = j;
        this.viewModel = mutableState;
        this.scope = coroutineScope;
        this.context = context;
        this.biometricEnabled = z;
        this.onPasscodeToggle = mutableState2;
        this.onFingerprintToggle = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                MutableState toggleState = (MutableState) viewModel;
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Context ctx = (Context) context;
                ReadableState passcodeState = (ReadableState) onPasscodeToggle;
                ReadableState fingerprintState = (ReadableState) onFingerprintToggle;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Policy, locals, key hash and modifier are resolved first, then written into
                    // the created or reused column node in a fixed order.
                    ColumnMeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement2.TOP, Alignment.CENTER_HORIZONTALLY, composer, 0);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap localMap = composer.currentLocals();
                    Modifier2 materialized = ModifierChain.materialize(ModifierCompanion.INSTANCE, composer);
                    UiNode.Companion.getClass();
                    NodeFactory factory = NodeConstants.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.inserting) composer.createNode(factory);
                    else composer.useNode();
                    ComposeUtils.setNodeProperty(policy, NodeConstants.SET_MEASURE_POLICY, composer);
                    ComposeUtils.setNodeProperty(localMap, NodeConstants.SET_LOCALS, composer);
                    ComposeUtils.setKeyHash(composer, hashCode, NodeConstants.SET_KEY_HASH);
                    ComposeUtils.applyNodeAction(NodeConstants.APPLY_ON_NODE, composer);
                    ComposeUtils.setNodeProperty(materialized, NodeConstants.SET_MODIFIER, composer);
                    ImageVector lockIcon = GenericFileType.lockIcon();
                    long lockColor = ColorUtils.fromArgb(4281569516L);
                    // Unboxed from the state on every composition; a null value throws here.
                    boolean passcodeEnabled = (Boolean) passcodeState.getValue();
                    boolean stateChanged = composer.changed(toggleState);
                    Object click = composer.rememberedValue();
                    ComposerEmpty empty = ComposerEmpty2.EMPTY;
                    // Keyed on toggleState only, so a new FlagSetterAction is built only when that
                    // holder changes.
                    if (stateChanged || click == empty) {
                        click = new FlagSetterAction(toggleState, 3);
                        composer.updateRememberedValue(click);
                    }
                    Function0 onPasscodeClick = (Function0) click;
                    // Bitwise | runs all three checks and keeps the slot sequence stable.
                    // ChatSettingsHandler is rebuilt if the toggle holder, the scope or the
                    // context changes.
                    boolean handlerChanged = composer.changed(toggleState) | composer.changedInstance(coroutineScope) | composer.changedInstance(ctx);
                    Object handler = composer.rememberedValue();
                    if (handlerChanged || handler == empty) {
                        handler = new ChatSettingsHandler(coroutineScope, toggleState, ctx);
                        composer.updateRememberedValue(handler);
                    }
                    Function1 onPasscodeChange = (Function1) handler;
                    long id = this.lockId;
                    // Both rows receive the same lockId. The passcode row gets both a click
                    // callback and a change callback.
                    AppActions.SettingsToggleRow(lockIcon, lockColor, "Passcode Lock", passcodeEnabled, id, false, true, onPasscodeClick, onPasscodeChange, composer, 1573296, 32);
                    ImageVector fingerprintIcon = Log2.fingerprintIcon();
                    long fingerprintColor = ColorUtils.fromArgb(4280333446L);
                    boolean fingerprintEnabled = (Boolean) fingerprintState.getValue();
                    boolean biometric = this.biometricEnabled;
                    // changedBoolean compares the primitive flag, so flipping biometricEnabled
                    // rebuilds the fingerprint handler even when the context and scope are
                    // unchanged.
                    boolean biometricChanged = composer.changedBoolean(biometric) | composer.changedInstance(ctx) | composer.changedInstance(coroutineScope);
                    Object fingerprintHandler = composer.rememberedValue();
                    if (biometricChanged || fingerprintHandler == empty) {
                        fingerprintHandler = new ActionHandler2(biometric, ctx, coroutineScope, 1);
                        composer.updateRememberedValue(fingerprintHandler);
                    }
                    // Passes null where the passcode row passes its click callback. The remembered
                    // handler goes in as the change callback.
                    AppActions.SettingsToggleRow(fingerprintIcon, fingerprintColor, "Fingerprint Lock", fingerprintEnabled, id, false, true, null, (Function1) fingerprintHandler, composer, 1769904, 128);
                    // Closes the column node, which makes the two rows its children.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                CropCorner corner = (CropCorner) viewModel;
                Modifier2 modifier = (Modifier2) scope;
                Function0 firstAction = (Function0) context;
                Function0 secondAction = (Function0) onPasscodeToggle;
                Function1 changeAction = (Function1) onFingerprintToggle;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags = ComposeUtils.updateChangedFlags(1);
                CropEditorKt.CropCornerHandle(corner, lockId, biometricEnabled, modifier, firstAction, secondAction, changeAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind to 1 and fills the same Object fields that kind 0 uses. What each field means
     * therefore depends on kind.
     */
    public LockSettingsContent(CropCorner cropCorner, long j, boolean z, Modifier2 modifier, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.kind = 1;
        this.viewModel = cropCorner;
        this.lockId = j;
        this.biometricEnabled = z;
        this.scope = modifier;
        this.context = function0;
        this.onPasscodeToggle = function02;
        this.onFingerprintToggle = function1;
    }
}
