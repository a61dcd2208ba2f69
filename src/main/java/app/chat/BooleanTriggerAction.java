/*
 * A Function1 callback that acts only when it is called with true and its kind is 0. In that case
 * it passes the nine captured states and the colors object to ListDefaults.resetState. The caller
 * builds these objects and owns them, and they are passed on as they are. The callback returns
 * Unit in every case.
 */
package app.chat;

import x2.MutableState;
import app.state2.ReadableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanTriggerAction implements Function1 {
    public final int kind;
    public final MutableState titleState;
    public final ReadableState listState;
    public final MutableState sizeState;
    public final MutableState colorState;
    public final MutableState alphaState;
    public final v1.e0_2 colors;
    public final MutableState widthState;
    public final MutableState heightState;
    public final MutableState opacityState;

    public BooleanTriggerAction(int kind, MutableState titleState, ReadableState listState, MutableState sizeState, MutableState colorState, MutableState alphaState, v1.e0_2 colors, MutableState widthState, MutableState heightState, MutableState opacityState) {
        this.kind = kind;
        this.titleState = titleState;
        this.listState = listState;
        this.sizeState = sizeState;
        this.colorState = colorState;
        this.alphaState = alphaState;
        this.colors = colors;
        this.widthState = widthState;
        this.heightState = heightState;
        this.opacityState = opacityState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to Boolean and unboxed, so null or a non-Boolean throws. False, or
        // any kind other than 0, goes straight to the return of Unit.
        if (((Boolean) p1).booleanValue() && this.kind == 0) {
            ListDefaults.resetState(this.titleState, this.listState, this.sizeState, this.colorState, this.alphaState, this.colors, this.widthState, this.heightState, this.opacityState);
        }
        return Unit.INSTANCE;
    }
}
