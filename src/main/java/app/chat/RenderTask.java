/*
 * Wraps a crop update as a no-argument Kotlin function. The constructor captures a bitmap, three
 * float offsets, a coroutine scope, four mutable states and a gesture value. invoke forwards all
 * of them unchanged to CropEditorKt.launchCropUpdate. Every value of kind, 0 or any other, leads
 * to the same call with the same arguments.
 */
package app.chat;

import android.graphics.Bitmap;

import app.state2.FloatState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class RenderTask implements Function0 {
    public final int kind;
    public final Bitmap bitmap;
    public final float offsetX;
    public final float offsetY;
    public final float offsetZ;
    public final CoroutineScope scope;
    public final MutableState leftState;
    public final MutableState rightState;
    public final MutableState topState;
    public final MutableState bottomState;
    public final FloatState gesture;

    /**
     * The parameter order differs from the field order: kind comes last here, after the gesture
     * state, so call sites must pass it in that position.
     */
    public RenderTask(Bitmap bitmap, float offsetX, float offsetY, float offsetZ, CoroutineScope scope, MutableState leftState, MutableState rightState, MutableState topState, MutableState bottomState, FloatState gesture, int kind) {
        this.kind = kind;
        this.bitmap = bitmap;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.scope = scope;
        this.leftState = leftState;
        this.rightState = rightState;
        this.topState = topState;
        this.bottomState = bottomState;
        this.gesture = gesture;
    }

    /**
     * Returns Unit.INSTANCE after the call because the Function0 contract needs a return value,
     * even though callers get nothing useful from it.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CropEditorKt.launchCropUpdate(this.bitmap, this.offsetX, this.offsetY, this.offsetZ, this.scope, this.leftState, this.rightState, this.topState, this.bottomState, this.gesture);
                return Unit.INSTANCE;
            default:
                CropEditorKt.launchCropUpdate(this.bitmap, this.offsetX, this.offsetY, this.offsetZ, this.scope, this.leftState, this.rightState, this.topState, this.bottomState, this.gesture);
                return Unit.INSTANCE;
        }
    }
}
