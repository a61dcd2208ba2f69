/*
 * Immutable holder for seven long values describing a bubble tail, with equality, hashing and text
 * form each computed over all seven in declared order. equals compares each pair with r3.b_2.c,
 * and toString formats each value with r3.b_2.j, so neither works on the raw longs directly.
 */
package app.chat;

public final class TelegramGroupedBubbleTail {
    public final long start;
    public final long firstControl;
    public final long secondControl;
    public final long midpoint;
    public final long thirdControl;
    public final long fourthControl;
    public final long end;

    public TelegramGroupedBubbleTail(long start, long firstControl, long secondControl, long midpoint, long thirdControl, long fourthControl, long end) {
        this.start = start;
        this.firstControl = firstControl;
        this.secondControl = secondControl;
        this.midpoint = midpoint;
        this.thirdControl = thirdControl;
        this.fourthControl = fourthControl;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelegramGroupedBubbleTail)) {
            return false;
        }
        TelegramGroupedBubbleTail telegramGroupedBubbleTail = (TelegramGroupedBubbleTail) obj;
        // Checks fields in order and stops at the first mismatch; two tails are equal only if
        // r3.b_2.c accepts all seven pairs, and anything that is not a TelegramGroupedBubbleTail,
        // null included, gives false.
        return r3.b_2.c(this.start, telegramGroupedBubbleTail.start) && r3.b_2.c(this.firstControl, telegramGroupedBubbleTail.firstControl) && r3.b_2.c(this.secondControl, telegramGroupedBubbleTail.secondControl) && r3.b_2.c(this.midpoint, telegramGroupedBubbleTail.midpoint) && r3.b_2.c(this.thirdControl, telegramGroupedBubbleTail.thirdControl) && r3.b_2.c(this.fourthControl, telegramGroupedBubbleTail.fourthControl) && r3.b_2.c(this.end, telegramGroupedBubbleTail.end);
    }

    @Override
    public final int hashCode() {
        // start seeds the hash multiplied by 31, each middle field is folded in order through
        // g7.p1_2.c with factor 31, and end is added last with no further factor, so the field
        // order shapes the result.
        int hash = Long.hashCode(this.start) * 31;
        int combined = g7.p1_2.c(hash, 31, this.firstControl);
        return Long.hashCode(this.end) + g7.p1_2.c(g7.p1_2.c(g7.p1_2.c(g7.p1_2.c(combined, 31, this.secondControl), 31, this.midpoint), 31, this.thirdControl), 31, this.fourthControl);
    }

    @Override
    public final String toString() {
        String startText = r3.b_2.j(this.start);
        String firstControlText = r3.b_2.j(this.firstControl);
        String secondControlText = r3.b_2.j(this.secondControl);
        String midpointText = r3.b_2.j(this.midpoint);
        String thirdControlText = r3.b_2.j(this.thirdControl);
        String fourthControlText = r3.b_2.j(this.fourthControl);
        String endText = r3.b_2.j(this.end);
        // Output follows field order, as TelegramGroupedBubbleTail(start=…, firstControl=…, …,
        // end=…), with each value as r3.b_2.j renders it.
        StringBuilder builder = g7.p1_2.p("TelegramGroupedBubbleTail(start=", startText, ", firstControl=", firstControlText, ", secondControl=");
        g7.p1_2.u(builder, secondControlText, ", midpoint=", midpointText, ", thirdControl=");
        g7.p1_2.u(builder, thirdControlText, ", fourthControl=", fourthControlText, ", end=");
        return android.support.v4.media.session.a_2.q(builder, endText, ")");
    }
}
