/*
 * Returns a float captured at construction, shaped by kind. Kind 0 returns it unchanged, kind 1
 * wraps the result of SettingsStore.clampBlurStrength in an x2.h1_2, and any other kind clamps it
 * to 0..1, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
 */
package app.chat;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import app.emoji.SettingsStore;

public final class FloatSupplier implements Function0 {
    public final int kind;
    public final float value;

    public FloatSupplier(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float clamped;
        float f = this.value;
        switch (this.kind) {
            case 0:
                return Float.valueOf(f);
            case 1:
                return new x2.h1_2(SettingsStore.INSTANCE.clampBlurStrength(f));
            case 2:
                clamped = RangesKt.coerceIn(f, 0.0f, 1.0f);
                break;
            case 3:
                clamped = RangesKt.coerceIn(f, 0.0f, 1.0f);
                break;
            default:
                clamped = RangesKt.coerceIn(f, 0.0f, 1.0f);
                break;
        }
        return Float.valueOf(clamped);
    }
}
