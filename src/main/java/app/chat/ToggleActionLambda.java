/*
 * Zero-argument callback with three behaviours chosen by kind. Kinds 0 and 1 come from the second
 * constructor, which takes kind from its caller, and both return the same boolean computed from
 * two observable flags and a state object. Kind 2 comes from the first constructor and runs a post
 * action, sometimes after vibrator.a(9). The $vibrator, $postAction and $post fields are reused
 * across kinds and cast back according to kind.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.emoji.Post;

public final class ToggleActionLambda implements Function0 {
    public final int kind;
    public final boolean $isDifferentAction;
    /**
     * For kinds 0 and 1, this field and the next two hold the state, the minimized flag and the
     * input-focus flag, not a vibrator, an action and a post.
     */
    public final Object $vibrator;
    public final Object $postAction;
    public final Object $post;
    public final boolean $isImageSelected;
    public final boolean $isBottomSheet;

    public ToggleActionLambda(boolean isDifferentAction, a4.a_2 vibrator, Function1 postAction, Post post, boolean isImageSelected, boolean isBottomSheet) {
        this.kind = 2;
        this.$isDifferentAction = isDifferentAction;
        this.$vibrator = vibrator;
        this.$postAction = postAction;
        this.$post = post;
        this.$isImageSelected = isImageSelected;
        this.$isBottomSheet = isBottomSheet;
    }

    public ToggleActionLambda(boolean isDifferentAction, boolean isImageSelected, boolean isBottomSheet, v1.e0_2 state, x2.c1_2 isMinimized, x2.c1_2 isInputFocused, int kind) {
        this.kind = kind;
        this.$isDifferentAction = isDifferentAction;
        this.$isImageSelected = isImageSelected;
        this.$isBottomSheet = isBottomSheet;
        this.$vibrator = state;
        this.$postAction = isMinimized;
        this.$post = isInputFocused;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                v1.e0_2 state = (v1.e0_2) this.$vibrator;
                x2.d3_2 minimized = (x2.c1_2) this.$postAction;
                x2.d3_2 inputFocused = (x2.c1_2) this.$post;
                float size = ChatMessageUtils.defaultSize;
                // Returns false only when minimized is true, $isDifferentAction is false, input is
                // not focused, and at least one of image selected, bottom sheet or !state.i.a()
                // holds; every other combination returns true, so minimized being false gives true
                // straight away.
                return ((Boolean) minimized.getValue()).booleanValue() && !this.$isDifferentAction
                        && !((Boolean) inputFocused.getValue()).booleanValue()
                        && (this.$isImageSelected || this.$isBottomSheet || !state.i.a()) ? false : true;
            }
            // Same computation as kind 0, so both kinds give the same result for the same inputs.
            case 1: {
                v1.e0_2 state = (v1.e0_2) this.$vibrator;
                x2.d3_2 minimized = (x2.c1_2) this.$postAction;
                x2.d3_2 inputFocused = (x2.c1_2) this.$post;
                float size = ChatMessageUtils.defaultSize;
                return ((Boolean) minimized.getValue()).booleanValue() && !this.$isDifferentAction
                        && !((Boolean) inputFocused.getValue()).booleanValue()
                        && (this.$isImageSelected || this.$isBottomSheet || !state.i.a()) ? false : true;
            }
            default: {
                a4.a_2 vibrator = (a4.a_2) this.$vibrator;
                Function1 postAction = (Function1) this.$postAction;
                Post post = (Post) this.$post;
                // A different action vibrates with a(9) and then posts; otherwise the post runs
                // without vibration only when an image is selected or the bottom sheet is shown,
                // and when neither holds nothing happens.
                if (this.$isDifferentAction) {
                    vibrator.a(9);
                    postAction.invoke(post);
                } else if (this.$isImageSelected || this.$isBottomSheet) {
                    postAction.invoke(post);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
