/*
 * A no-argument action that calls settings.a(9), stores sizeValue clamped to the range 4 to 32 in
 * the float holder, sets enabledState to FALSE and sets visibleState to TRUE, in that order.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ResetSettingsAction implements Function0 {
    public final a4.a_2 settings;
    public final float sizeValue;
    public final x2.h1_2 sizeState;
    public final x2.c1_2 enabledState;
    public final x2.c1_2 visibleState;

    public ResetSettingsAction(a4.a_2 state, float f, x2.h1_2 floatState, x2.c1_2 mutableState, x2.c1_2 mutableState2) {
        this.settings = state;
        this.sizeValue = f;
        this.sizeState = floatState;
        this.enabledState = mutableState;
        this.visibleState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float f = 32.0f;

        this.settings.a(9);
        float f2 = this.sizeValue;
        // Example clamps: 40.0 becomes 32.0, 2.0 becomes 4.0, and 12.5 is stored unchanged.
        float coerceIn = RangesKt.coerceIn(f2, 4.0f, f);
        this.sizeState.h(coerceIn);
        // Both flags are written after the size, so any reader of the holders sees the clamped
        // size together with enabled FALSE and visible TRUE.
        this.enabledState.setValue(Boolean.FALSE);
        this.visibleState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
