/*
 * Accepts a Long and, when it is positive, writes it to the start holder. Depending on the
 * holders' values before that write, it also writes it to the end holder. Every variant runs the
 * same logic.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetCallback implements Function1 {

    public final int variant;

    public final x2.j1_2 start;

    public final x2.j1_2 end;

    public OffsetCallback(x2.j1_2 start, x2.j1_2 end, int i) {
        this.variant = i;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The argument must be a non-null Long; anything else fails on the cast or on unboxing.
        long longValue = ((Long) obj).longValue();
        switch (variant) {
            case 0:
                if (longValue > 0) {
                    boolean updateEnd = false;
                    // End is moved along when start was at most 0, end is Long.MAX_VALUE, or end
                    // had reached start. For example, start 100, end 100 and value 250 set both to
                    // 250, while start 100, end 40 moves only start.
                    if (this.start.g() <= 0 || this.end.g() == Long.MAX_VALUE || this.end.g() >= this.start.g()) {
                        updateEnd = true;
                    }
                    // The decision above must be made before this write, since it compares against
                    // the old start.
                    this.start.h(longValue);
                    if (updateEnd) {
                        this.end.h(longValue);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if (longValue > 0) {
                    boolean updateEnd = false;
                    if (this.start.g() <= 0 || this.end.g() == Long.MAX_VALUE || this.end.g() >= this.start.g()) {
                        updateEnd = true;
                    }
                    this.start.h(longValue);
                    if (updateEnd) {
                        this.end.h(longValue);
                    }
                }
                return Unit.INSTANCE;
            default:
                if (longValue > 0) {
                    boolean updateEnd = false;
                    if (this.start.g() <= 0 || this.end.g() == Long.MAX_VALUE || this.end.g() >= this.start.g()) {
                        updateEnd = true;
                    }
                    this.start.h(longValue);
                    if (updateEnd) {
                        this.end.h(longValue);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
