/*
 * A pointer input handler that copies its nine captured values into a new ZoomGestureHandler and
 * runs it through p1.y3_2.g with the given scope and continuation. It follows the Kotlin
 * suspend-call convention: the suspended marker is passed back unchanged, and any other result
 * becomes Unit.INSTANCE.
 */
package app.chat;

import android.graphics.Bitmap;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ImagePointerHandler implements PointerInputEventHandler {
    public final float $borderRadius;
    public final r3.c_2 $shape;
    public final Bitmap $bitmap;
    public final float $cornerRadius;
    public final x2.c1_2 $offsetX;
    public final x2.h1_2 $scrollState;
    public final x2.c1_2 $pressed;
    public final x2.c1_2 $hovered;
    public final x2.c1_2 $focused;

    public ImagePointerHandler(float borderRadius, r3.c_2 shape, Bitmap bitmap, float cornerRadius, x2.c1_2 offsetX,
            x2.h1_2 scrollState, x2.c1_2 pressed, x2.c1_2 hovered, x2.c1_2 focused) {
        this.$borderRadius = borderRadius;
        this.$shape = shape;
        this.$bitmap = bitmap;
        this.$cornerRadius = cornerRadius;
        this.$offsetX = offsetX;
        this.$scrollState = scrollState;
        this.$pressed = pressed;
        this.$hovered = hovered;
        this.$focused = focused;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, Continuation continuation) {
        // A new ZoomGestureHandler is built on each invoke call from the same nine fields, in the
        // constructor's order. The state holders are passed by reference.
        Object awaitPointerInputScope = p1.y3_2.g(pointerInputScope, new ZoomGestureHandler(this.$borderRadius,
                this.$shape, this.$bitmap, this.$cornerRadius, this.$offsetX, this.$scrollState, this.$pressed,
                this.$hovered, this.$focused), continuation);
        Object o;
        // Checking for COROUTINE_SUSPENDED by identity lets the caller suspend as well. Any other
        // result is dropped and replaced by Unit.INSTANCE.
        if (awaitPointerInputScope == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            o = awaitPointerInputScope;
        } else {
            o = Unit.INSTANCE;
        }
        return o;
    }
}
