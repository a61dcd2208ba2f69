/*
 * A zero-argument predicate over a CaptionInfo's current value. Variant 0 reports whether current
 * is still below limit, and any other variant reports whether current is above zero. Both read the
 * float values at call time, so each invoke reflects the latest state.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class CursorVisibilityCheck implements Function0 {
    public final int variant;
    public final CaptionInfo info;

    public CursorVisibilityCheck(CaptionInfo info, int variant) {
        this.variant = variant;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    CaptionInfo info = this.info;
                    return info.current.floatValue() < info.limit.floatValue();
                }
            default:
                return this.info.current.floatValue() > 0.0F;
        }
    }
}
