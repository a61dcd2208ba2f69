/*
 * Compose pointer input handler that builds three callbacks from its captured values and passes
 * them, with the scope, to app.coroutines.s3_2.e. startHandler gets controller, context, onStart,
 * gestureState and primaryState. gestureHandler gets gestureState with both states. endHandler
 * gets onGesture, onRelease, gestureState and primaryState. Because gestureState and primaryState
 * go into all three, changes made by one callback are visible to the others.
 */
package app.download;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.story.n3_2;
import app.story.SwitchLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.coroutines.s3_2;

import app.chat.d9_2;

public final class GestureInputHandler implements PointerInputEventHandler {
    public final Context context;
    public final a4.a_2 controller;
    public final Function0 onStart;
    public final Function1 onGesture;
    public final Function0 onRelease;
    public final androidx.compose.ui.text.AnnotatedString gestureState;
    public final x2.c1_2 primaryState;
    public final x2.c1_2 secondaryState;

    public GestureInputHandler(a4.a_2 hapticFeedback, Context context, Function0 onStart,
                               androidx.compose.ui.text.AnnotatedString gestureState, x2.c1_2 primaryState, x2.c1_2 secondaryState, Function1 onGesture,
                               Function0 onRelease) {
        controller = hapticFeedback;
        this.context = context;
        this.onStart = onStart;
        this.gestureState = gestureState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.onGesture = onGesture;
        this.onRelease = onRelease;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, Continuation<? super Unit> continuation) {
        n3_2 startHandler = new n3_2(controller, context,
                onStart, gestureState, primaryState, 17);
        d9_2 gestureHandler = new d9_2(gestureState, primaryState, secondaryState, null, 1);
        SwitchLambda endHandler = new SwitchLambda(onGesture, onRelease, gestureState, primaryState, 26);
        Object result = s3_2.e(scope, startHandler, gestureHandler, endHandler, continuation, 1);
        // When s3_2.e suspends, its marker is returned so the coroutine can resume later; any
        // other result is replaced by Unit, so the callee's return value is dropped.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
