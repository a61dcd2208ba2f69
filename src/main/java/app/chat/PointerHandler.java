/*
 * Pointer-input handler that, each time it starts in a pointer scope, builds a press updater, a
 * drag callback, a drag-start handler and a state callback, hands them to FlightRequest.request
 * and may suspend there. The callbacks are built fresh from shared mutable states (pressed,
 * offset, hovered, dragged, selection and enabled), an interaction source and haptic feedback.
 * Those shared states are what link this gesture to the surrounding UI.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import app.story.StateCallback;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.coroutines.FlightRequest;
import app.coroutines.SwitchLambda;
import app.call.StateUpdater;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public final class PointerHandler implements PointerInputEventHandler {
    public final Function0 focus;
    public final MutableState pressed;
    public final HapticFeedback config;
    public final MutableState offset;
    public final MutableInteractionSource clipboard;
    public final MutableState hovered;
    public final MutableState dragged;
    public final MutableState selectedState;
    public final MutableState enabledState;

    public PointerHandler(Function0 focus, MutableState pressed, HapticFeedback config, MutableState offset,
            MutableInteractionSource clipboard, MutableState hovered, MutableState dragged, MutableState selectedState,
            MutableState enabledState) {
        this.focus = focus;
        this.pressed = pressed;
        this.config = config;
        this.offset = offset;
        this.clipboard = clipboard;
        this.hovered = hovered;
        this.dragged = dragged;
        this.selectedState = selectedState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        StateUpdater onPress;
        // Press handling exists only when a focus callback was supplied. With focus null, onPress
        // is null and the pressed state is never touched. The focus function itself is not passed
        // on; only whether it is present matters.
        if (focus != null) {
            MutableState pressed = this.pressed;
            onPress = new StateUpdater(pressed, 25);
        } else {
            onPress = null;
        }
        HapticFeedback config = this.config;
        MutableState offset = this.offset;
        SwitchLambda onDrag = new SwitchLambda(14, config, offset);
        MutableState dragged = this.dragged;
        MutableInteractionSource clipboard = this.clipboard;
        MutableState hovered = this.hovered;
        // The same interaction source and hovered state go to both the drag-start handler and the
        // StateCallback, so both act on one shared state.
        DragStartHandler onStart = new DragStartHandler(clipboard, hovered, dragged, null, 0);
        MutableState selectedState = this.selectedState;
        MutableState enabledState = this.enabledState;
        Object result = FlightRequest.request(scope, onPress, onDrag, onStart,
                new StateCallback(9, clipboard, hovered, selectedState, enabledState), continuation);
        // When the request suspends, the suspension marker has to be returned unchanged so the
        // coroutine resumes this call later. Any other result is replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
