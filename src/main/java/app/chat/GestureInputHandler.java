/*
 * Installs gesture detection on a pointer input scope, but only when autoScroll is set, using
 * three callbacks built from the same captured state. The two settle objects each receive all
 * eleven captured values other than autoScroll. A third lambda receives only offsetState and
 * pointerBounds. All three go to OffsetCoroutines.detectGestures, which runs as a suspending call
 * on the continuation given to invoke.
 */
package app.chat;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class GestureInputHandler implements PointerInputEventHandler {
    public final boolean autoScroll;
    public final i5.c_2 gestureConfig;
    public final CoroutineScope scope;
    public final x2.c1_2 dragState;
    public final x2.c1_2 offsetState;
    public final x2.i1_2 pointerSession;
    public final x2.h1_2 pointerBounds;
    public final x2.c1_2 pressState;
    public final Context context;
    public final x2.c1_2 tapState;
    public final x2.h1_2 holdState;
    public final x2.c1_2 releaseState;

    public GestureInputHandler(boolean autoScroll, i5.c_2 config, CoroutineScope scope, x2.c1_2 dragState, x2.c1_2 offsetState, x2.i1_2 pointerSession, x2.h1_2 pointerBounds, x2.c1_2 pressState, Context context, x2.c1_2 tapState, x2.h1_2 holdState, x2.c1_2 releaseState) {
        this.autoScroll = autoScroll;
        this.gestureConfig = config;
        this.scope = scope;
        this.dragState = dragState;
        this.offsetState = offsetState;
        this.pointerSession = pointerSession;
        this.pointerBounds = pointerBounds;
        this.pressState = pressState;
        this.context = context;
        this.tapState = tapState;
        this.holdState = holdState;
        this.releaseState = releaseState;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, Continuation continuation) {
        Object result;
        // With autoScroll false nothing is installed, and the handler finishes at once with Unit.
        if (this.autoScroll) {
            ImageSwipeSettleRef swipeSettle = new ImageSwipeSettleRef(this.gestureConfig, this.scope, this.dragState, this.offsetState, this.pointerSession, this.pointerBounds, this.pressState, this.context, this.tapState, this.holdState, this.releaseState);
            SettlePickerSwipeRef pickerSettle = new SettlePickerSwipeRef(this.gestureConfig, this.scope, this.dragState, this.offsetState, this.pointerSession, this.pointerBounds, this.pressState, this.context, this.tapState, this.holdState, this.releaseState);
            x2.c1_2 offsetState = this.offsetState;
            x2.h1_2 pointerBounds = this.pointerBounds;
            // ComposeLambda4 is given the selector 29 plus the offset and bounds holders, and none
            // of the other captured state.
            app.story.ComposeLambda4 offsetLambda = new app.story.ComposeLambda4(29, offsetState, pointerBounds);
            result = app.coroutines.OffsetCoroutines.detectGestures(pointerScope, swipeSettle, pickerSettle, offsetLambda, continuation);
            // If detectGestures suspends, the suspended marker must be returned unchanged so the
            // coroutine can be resumed later. Any completed result is replaced by Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
