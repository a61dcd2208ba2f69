/*
 * Replays seven captured values into ListDefaults.scalarContent each time it is invoked with a
 * composer, returning Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScalarParamsInvoker implements Function2 {
    public final float startX;
    public final float startY;
    public final float size;
    public final boolean active;
    public final int count;
    public final boolean visible;
    public final float alpha;

    public ScalarParamsInvoker(float startX, float startY, float size, boolean active, int count, boolean visible, float alpha, int changedBits) {
        this.startX = startX;
        this.startY = startY;
        this.size = size;
        this.active = active;
        this.count = count;
        this.visible = visible;
        this.alpha = alpha;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        // The changed argument is ignored, and the last argument is always x2.j_2.G(1). The values
        // are passed in the order their fields are declared.
        ListDefaults.scalarContent(this.startX, this.startY, this.size, this.active, this.count, this.visible, this.alpha, composer, x2.j_2.G(1));
        return Unit.INSTANCE;
    }
}
