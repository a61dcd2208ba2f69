/*
 * Holds twenty-one captured values and, each time it is invoked, makes exactly one of two
 * ChatUtils2 calls, then returns Unit. The choice depends on pendingState. Nothing is computed
 * here: each field is handed on as stored, and the three l1.c_2 wrappers are unwrapped through
 * their real field.
 */
package app.chat;

import android.net.Uri;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredActionLambda implements Function0 {
    public final x2.c1_2 pendingState;
    public final m4.t2_2 permissions;
    public final q3.l launcher;
    public final x2.c1_2 flagState;
    public final boolean enabled;
    public final boolean checked;
    public final CoroutineScope scope;
    public final Function0 onDone;
    public final Uri uri;
    public final x2.c1_2 firstFlowState;
    public final x2.c1_2 secondFlowState;
    public final x2.c1_2 thirdFlowState;
    public final x2.c1_2 fourthFlowState;
    public final x2.c1_2 fifthFlowState;
    public final x2.c1_2 sixthFlowState;
    public final x2.c1_2 seventhFlowState;
    public final x2.c1_2 eighthFlowState;
    /**
     * Its real field must hold an Animatable, because invoke casts it before passing it on. Any
     * other value raises ClassCastException in the dismiss branch.
     */
    public final l1.c_2 firstAnimation;
    public final l1.c_2 secondAnimation;
    /**
     * Passed to dismissPreview between the second and third animations, matching that method's
     * parameter order.
     */
    public final boolean flowFlag;
    public final l1.c_2 thirdAnimation;

    public DeferredActionLambda(x2.c1_2 pendingState, m4.t2_2 permissions, q3.l launcher, x2.c1_2 flagState, boolean enabled, boolean checked, CoroutineScope scope, Function0 onDone, Uri uri, x2.c1_2 firstFlowState, x2.c1_2 secondFlowState, x2.c1_2 thirdFlowState, x2.c1_2 fourthFlowState, x2.c1_2 fifthFlowState, x2.c1_2 sixthFlowState, x2.c1_2 seventhFlowState, x2.c1_2 eighthFlowState, l1.c_2 firstAnimation, l1.c_2 secondAnimation, boolean flowFlag, l1.c_2 thirdAnimation) {
        this.pendingState = pendingState;
        this.permissions = permissions;
        this.launcher = launcher;
        this.flagState = flagState;
        this.enabled = enabled;
        this.checked = checked;
        this.scope = scope;
        this.onDone = onDone;
        this.uri = uri;
        this.firstFlowState = firstFlowState;
        this.secondFlowState = secondFlowState;
        this.thirdFlowState = thirdFlowState;
        this.fourthFlowState = fourthFlowState;
        this.fifthFlowState = fifthFlowState;
        this.sixthFlowState = sixthFlowState;
        this.seventhFlowState = seventhFlowState;
        this.eighthFlowState = eighthFlowState;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.flowFlag = flowFlag;
        this.thirdAnimation = thirdAnimation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        x2.c1_2 mutableState = this.pendingState;
        // The pending branch uses only permissions, launcher, pendingState and flagState. Every
        // other captured value is used only when nothing is pending.
        // pendingState is the caption's editing flag and flagState the caption (ChatUtils2.finishCaptionEditing,
        // m4.t2_2/q3.l the keyboard controller and focus manager); otherwise the preview is dismissed.
        if (ListDefaults.isFlagSet(mutableState)) {
            // The same pendingState object goes on as the last argument, so finishCaptionEditing
            // receives the very state that was just tested.
            ChatUtils2.finishCaptionEditing(this.permissions, this.launcher, this.flagState, mutableState);
        } else {
            // Argument order must match dismissPreview. Many arguments are same-typed states or
            // animations, so a swap would still compile.
            ChatUtils2.dismissPreview(this.launcher, this.enabled, this.checked, this.scope, this.onDone, this.uri, this.firstFlowState, this.secondFlowState, this.thirdFlowState, this.fourthFlowState, this.fifthFlowState, this.sixthFlowState, this.seventhFlowState, this.eighthFlowState, (Animatable) this.firstAnimation.real, (Animatable) this.secondAnimation.real, this.flowFlag, (Animatable) this.thirdAnimation.real);
        }
        // Unit is returned on both branches, and neither ChatUtils2 call's result is passed back.
        return Unit.INSTANCE;
    }
}
