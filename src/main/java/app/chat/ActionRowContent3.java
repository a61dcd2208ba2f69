/*
 * Holds one of two sets of captured arguments and, when invoked with a composer, forwards them to
 * one of two row composables. The constructor used fixes kind. Kind decides both how payload is
 * cast and which target is called. The incoming changed value is unboxed but not used. The flags
 * passed on come from x2.j_2.G instead.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent3 implements Function2 {
    /**
     * 0 when built from text, so payload is a String; 1 when built from a click callback, so
     * payload is a Function0.
     */
    public final int kind;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final long colorD;
    public final Object payload;
    public final int flags;

    /**
     * Selects kind 1, so invoke takes the default branch and calls
     * SharedComposables.ProgressSkeleton with onClick.
     */
    public ActionRowContent3(long colorA, long colorB, long colorC, long colorD, Function0 onClick, int flags) {
        this.kind = 1;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.payload = onClick;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String text = (String) this.payload;
                x2.s_2 composer = (x2.s_2) composerArg;
                ((Number) changedArg).intValue();
                int changedFlags = x2.j_2.G(24967);
                long colorA = this.colorA;
                long colorB = this.colorB;
                int flags = this.flags;
                long colorC = this.colorC;
                long colorD = this.colorD;
                // The argument order here differs from the field order: flags sits between colorB
                // and colorC.
                ChatComposables.renderRow(text, colorA, colorB, flags, colorC, colorD, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Function0 onClick = (Function0) this.payload;
                x2.s_2 composer2 = (x2.s_2) composerArg;
                ((Number) changedArg).intValue();
                // Sets the lowest bit of flags before G, e.g. flags 4 becomes 5, while an odd
                // value stays the same.
                int changedFlags2 = x2.j_2.G(this.flags | 1);
                SharedComposables.ProgressSkeleton(this.colorA, this.colorB, this.colorC, this.colorD, onClick, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects kind 0, so invoke casts payload back to the row text.
     */
    public ActionRowContent3(String text, long colorA, long colorB, int flags, long colorC, long colorD, int defaultFlags) {
        this.kind = 0;
        this.payload = text;
        this.colorA = colorA;
        this.colorB = colorB;
        this.flags = flags;
        this.colorC = colorC;
        this.colorD = colorD;
    }
}
