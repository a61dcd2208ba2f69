/*
 * Renders one of three pieces of UI as a composable body that takes a Composer and a change mask,
 * and the branch fixed at construction picks which one. Branch 0 draws a "Hide email" toggle row
 * whose change handler is remembered across recompositions. Branch 1 draws a leave-channel
 * confirmation with a header, a question, and cancel and leave buttons. Any other branch draws a
 * settings item. The fields first, second, third and callback hold a different type in each
 * branch, and invoke casts them back to the types that the matching constructor stored.
 */
package app.chat;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import app.common.Dimens;
import app.compose.runtime.ComposableLambdas;
import app.messages.delete.DialogsKt;
import app.graphics.ColorUtils;
import app.util2.MathHelpers;
import app.layout.Arrangement2;
import app.layout.BoxLayout;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.PaddingModifiers;
import app.layout.RowMeasurePolicy;
import app.layout.SizeModifiers;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import app.story.ActionButtonLambda;
import app.video.StringFormatter;
import app.text.FontWeight;
import app.theme.TextComponents;
import app.ui.Alignment;
import app.ui.Modifier;
import app.ui.ModifierChain;
import app.ui.ModifierCompanion;
import app.node.ComposeNodes;
import app.node.NodeConstants;
import app.node.NodeFactory;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ChannelLeaveContent implements Function2 {
    /**
     * Selects the case in invoke. The two constructors further down set 0 and 1, and the first
     * constructor sets 2, which reaches the default case.
     */
    public final int branch;
    /**
     * In branch 0 this is the hidden state the toggle shows. In branch 1 it is true for several
     * channels and switches the title, the question and the leave button content. In the default
     * case it is passed through to settingsItem.
     */
    public final boolean flag;
    /**
     * These slots are reused per branch, and each case casts them to the types its own constructor
     * stored, so the casts hold only for the branch that constructor assigns.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed to the toggle row or the settings item, or used as the colour of the title and
     * question text in branch 1.
     */
    public final long color;
    public final Object callback;

    /**
     * Builds the settings-item variant, which reaches the default case through branch 2.
     */
    public ChannelLeaveContent(String str, String str2, boolean z, ImageVector imageVector, long j, Function0 function0, int i) {
        this.branch = 2;
        this.first = str;
        this.second = str2;
        this.flag = z;
        this.third = imageVector;
        this.color = j;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        final String tag;
        String value;
        String name;
        switch (this.branch) {
            case 0:
                final String myName2 = (String) this.first;
                final MutableState vm = (MutableState) this.second;
                final Context context = (Context) this.third;
                final FirebaseFirestore db = (FirebaseFirestore) this.callback;
                final Composer $composer = (Composer) obj;
                final int changed = (Integer) obj2;
                // The composer uses bit 0 and bits 0-1 of changed to decide whether the body must
                // run. When it need not run, skipToGroupEnd keeps the content emitted earlier.
                if ($composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    final ImageVector icEye = Dimens.eyeIcon();
                    final long c = ColorUtils.color(4281648985L);
                    // The remembered handler is keyed on the name, the state holder, the hidden
                    // flag, the context and the Firestore instance, and a change in any of them
                    // rebuilds it.
                    boolean keysChanged = $composer.changed(myName2) | $composer.changed(vm);
                    final boolean hiddenVal = this.flag;
                    boolean invalid = ((keysChanged | $composer.changedBoolean(hiddenVal)) | $composer.changedInstance(context)) | $composer.changedInstance(db);
                    Object next = $composer.rememberedValue();
                    // EMPTY marks a slot that holds nothing yet, so the first composition always
                    // creates the handler. Later compositions reuse the same instance unless a key
                    // changed.
                    if (invalid || next == ComposerEmpty2.EMPTY) {
                        final ActionLambda6 action3 = new ActionLambda6(myName2, hiddenVal, context, db, vm);
                        $composer.updateRememberedValue(action3);
                        next = action3;
                    }
                    // The label is fixed text, the toggle shows hiddenVal, and the remembered
                    // handler receives the row's change events.
                    AppActions.settingsToggleRow(icEye, c, "Hide email", hiddenVal, this.color, false, true, null, (Function1) next, $composer, 1769904, 128);
                } else {
                    $composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Only the size of this list is read, for the plural question.
                final List tRow = (List) this.first;
                // May be null. Every read below falls back to null or to an empty name.
                final OwnedChannel channel = (OwnedChannel) this.second;
                final Function0 onDismiss = (Function0) this.third;
                final Function0 onLeave = (Function0) this.callback;
                final Composer $composer2 = (Composer) obj;
                final int changed2 = (Integer) obj2;
                if ($composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    final ModifierCompanion hiddenVal2 = ModifierCompanion.INSTANCE;
                    // The outer column is padded, and its children are, in order, the header row,
                    // the question text and the button row.
                    final Modifier modifierA = PaddingModifiers.padding(hiddenVal2, 20, 18, 14, 8);
                    ColumnMeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(Arrangement2.top, Alignment.start, $composer2, 0);
                    final Integer numValueOf = Integer.valueOf(Long.hashCode($composer2.compoundKeyHash));
                    final CompositionLocalMap compositionLocalMapM = $composer2.currentLocalMap();
                    final Modifier modifierC = ModifierChain.materialize(modifierA, $composer2);
                    ComposeNodes.Companion.getClass();
                    final NodeFactory compose4d = NodeConstants.nodeFactory;
                    // Each node follows the same steps: start a reusable node, create it when
                    // inserting or reuse it otherwise, then set the measure policy, locals, key
                    // hash and modifier. Each startReusableNode is matched by an end(true): the
                    // header row closes first, then the button row, then this column.
                    $composer2.startReusableNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(compose4d);
                    } else {
                        $composer2.useNode();
                    }
                    ComposeUtils.updateNode(measurePolicyA, NodeConstants.setMeasurePolicy, $composer2);
                    ComposeUtils.updateNode(compositionLocalMapM, NodeConstants.setCompositionLocals, $composer2);
                    ComposeUtils.updateKeyHash($composer2, numValueOf, NodeConstants.setCompositeKeyHash);
                    ComposeUtils.applyDeferredSlot(NodeConstants.applyDeferred, $composer2);
                    ComposeUtils.updateNode(modifierC, NodeConstants.setModifier, $composer2);
                    final RowMeasurePolicy measurePolicyD = BoxLayout.rowMeasurePolicy(Arrangement2.start, Alignment.centerVertically, $composer2, 48);
                    final int keyHash2 = Long.hashCode($composer2.compoundKeyHash);
                    final CompositionLocalMap compositionLocalMapM2 = $composer2.currentLocalMap();
                    final Modifier modifierC2 = ModifierChain.materialize(hiddenVal2, $composer2);
                    $composer2.startReusableNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(compose4d);
                    } else {
                        $composer2.useNode();
                    }
                    ComposeUtils.updateNode(measurePolicyD, NodeConstants.setMeasurePolicy, $composer2);
                    ComposeUtils.updateNode(compositionLocalMapM2, NodeConstants.setCompositionLocals, $composer2);
                    kotlin.collections.c_2.v(keyHash2, $composer2, NodeConstants.setCompositeKeyHash, $composer2, NodeConstants.applyDeferred);
                    ComposeUtils.updateNode(modifierC2, NodeConstants.setModifier, $composer2);
                    // A null channel or a null name leaves name as "", so isBlank and the avatar
                    // label never receive null.
                    final String avatarUrl = channel != null ? channel.avatarUrl : null;
                    if (channel != null) {
                        name = channel.name;
                    } else {
                        name = null;
                    }
                    if (name == null) {
                        name = "";
                    }
                    final boolean blank = StringsKt.isBlank(name);
                    final long color = this.color;
                    // A blank name is replaced for the avatar: "  " is shown as "Channel", while
                    // "Team" stays "Team".
                    AppActions.channelAvatar(avatarUrl, blank ? "Channel" : name, 32, false, null, $composer2, 384, 24);
                    PaddingModifiers.spacer(SizeModifiers.width(hiddenVal2, 11), $composer2);
                    final boolean multiple = this.flag;
                    // The title and the question both follow flag: plural wording with the list
                    // size, or singular wording with the channel name.
                    String strConcat$default = multiple ? "Leave Channels" : "Leave Channel";
                    long sp = Dimens.sp(18);
                    FontWeight fontWeight = FontWeight.semiBold;
                    TextComponents.text(strConcat$default, null, color, sp, null, fontWeight, null, 0L, null, Dimens.sp(22), 0, false, 0, 0, null, $composer2, 199680, 6, 130002);
                    $composer2.end(true);
                    PaddingModifiers.spacer(SizeModifiers.height(hiddenVal2, 12), $composer2);
                    if (multiple) {
                        // With three channels in the list, the count passed is 3, which is
                        // formatted between the prefix and the suffix.
                        tag = StringFormatter.format(tRow.size(), "Are you sure you want to leave ", " channels?");
                    } else {
                        if (channel != null) {
                            value = channel.name;
                        } else {
                            value = null;
                        }
                        // Joins the prefix, the name and "?". A null channel or name contributes
                        // "", so the prefix is followed directly by "?".
                        tag = MathHelpers.INSTANCE.concatStrings("Are you sure you want to leave ", value == null ? "" : value, "?");
                    }
                    TextComponents.text(tag, null, color, Dimens.sp(15), null, null, null, 0L, null, Dimens.sp(20), 0, false, 0, 0, null, $composer2, 3072, 6, 130034);
                    // A full-width row with end arrangement places both buttons at the end side.
                    final Modifier modifierD2 = SizeModifiers.fillMaxWidth(hiddenVal2, 1.0f);
                    RowMeasurePolicy measurePolicyD2 = BoxLayout.rowMeasurePolicy(Arrangement2.end, Alignment.centerVertically, $composer2, 54);
                    final int keyHash3 = Long.hashCode($composer2.compoundKeyHash);
                    final CompositionLocalMap compositionLocalMapM3 = $composer2.currentLocalMap();
                    final Modifier modifierC3 = ModifierChain.materialize(modifierD2, $composer2);
                    $composer2.startReusableNode();
                    if ($composer2.inserting) {
                        $composer2.createNode(compose4d);
                    } else {
                        $composer2.useNode();
                    }
                    ComposeUtils.updateNode(measurePolicyD2, NodeConstants.setMeasurePolicy, $composer2);
                    ComposeUtils.updateNode(compositionLocalMapM3, NodeConstants.setCompositionLocals, $composer2);
                    kotlin.collections.c_2.v(keyHash3, $composer2, NodeConstants.setCompositeKeyHash, $composer2, NodeConstants.applyDeferred);
                    ComposeUtils.updateNode(modifierC3, NodeConstants.setModifier, $composer2);
                    // Cancel calls onDismiss with the shared content. Leave calls onLeave, and its
                    // content is remembered under a fixed key and built from the plural flag.
                    DialogsKt.dialogActionButton(onDismiss, null, false, ColorUtils.color(4281569516L), null, ChatComposablesHolder.cancelButtonContent, $composer2, 199680, 22);
                    DialogsKt.dialogActionButton(onLeave, null, false, ColorUtils.color(4294919482L), null, ComposableLambdas.rememberLambda(-1953972910, new ActionButtonLambda(10, multiple), $composer2), $composer2, 199680, 22);
                    // Closes the button row here and the outer column on the next line.
                    $composer2.end(true);
                    $composer2.end(true);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                final String hiddenVal3 = (String) this.first;
                final String message = (String) this.second;
                final ImageVector icon = (ImageVector) this.third;
                final Function0 onAction = (Function0) this.callback;
                final Composer $composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changedFlags = ComposeUtils.updateChangedFlags(24631);
                AppActions.settingsItem(hiddenVal3, message, this.flag, icon, this.color, onAction, $composer3, changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Toggle-row variant: the name, state holder, context and Firestore instance fill first,
     * second, third and callback in that order.
     */
    public ChannelLeaveContent(boolean z, long j, String str, MutableState mutableState, Context context, FirebaseFirestore firebaseFirestore) {
        this.branch = 0;
        this.flag = z;
        this.color = j;
        this.first = str;
        this.second = mutableState;
        this.third = context;
        this.callback = firebaseFirestore;
    }

    /**
     * Leave-dialog variant: the two callbacks become the cancel action and the leave action.
     */
    public ChannelLeaveContent(boolean z, List list, OwnedChannel ownedChannel, long j, Function0 function0, Function0 function02) {
        this.branch = 1;
        this.flag = z;
        this.first = list;
        this.second = ownedChannel;
        this.color = j;
        this.third = function0;
        this.callback = function02;
    }
}
