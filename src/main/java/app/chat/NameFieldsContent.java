/*
 * Chooses one of two jobs by which constructor built the object. The constructor taking x2.c1_2
 * values sets classId 1; its invoke opens a node with columnPolicy, passes "Your name" to
 * u2.z7_2.b, and calls d2.o_2.b once per name with that state's value, a cached setter and a
 * placeholder lambda, with a u2.c5_2.d call between the two. The constructor taking Function0
 * values sets classId 0; its invoke hands the colors, the enabled flag and both functions to
 * ChannelScreenKt.StatusIndicator.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NameFieldsContent implements Function2 {
    public final int classId;
    public final long $accentColor;
    public final long $borderColor;
    public final boolean $enabled;
    /**
     * Holds an x2.c1_2 when classId is 1 and a Function0 when classId is 0. invoke casts it by
     * classId, so any new constructor must keep this pairing, or the cast throws
     * ClassCastException.
     */
    public final Object $firstName$delegate;
    public final long $labelColor;
    public final Object $lastName$delegate;
    public final long $valueColor;

    public NameFieldsContent(long accentColor, boolean enabled, long labelColor, x2.c1_2 firstName, long borderColor, x2.c1_2 lastName, long valueColor) {
        this.classId = 1;
        this.$accentColor = accentColor;
        this.$enabled = enabled;
        this.$labelColor = labelColor;
        this.$firstName$delegate = firstName;
        this.$borderColor = borderColor;
        this.$lastName$delegate = lastName;
        this.$valueColor = valueColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Function0 firstName = (Function0) this.$firstName$delegate;
                Function0 lastName = (Function0) this.$lastName$delegate;
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // The flag word is built from a fixed constant. The Integer argument is unboxed,
                // but it never reaches StatusIndicator.
                ChannelScreenKt.StatusIndicator(this.$enabled, this.$accentColor, this.$labelColor, this.$borderColor, this.$valueColor, firstName, lastName, composer, x2.j_2.G(1572865));
                return Unit.INSTANCE;
            }
            default: {
                x2.c1_2 firstName = (x2.c1_2) this.$firstName$delegate;
                x2.c1_2 lastName = (x2.c1_2) this.$lastName$delegate;
                x2.s_2 composer = (x2.s_2) obj;
                int flags = ((Integer) obj2).intValue();
                // composer.T receives bit 0 of the incoming flags and whether their low two bits
                // differ from 2. Flags 2 give (0, false) and flags 3 give (1, true). When T
                // returns false, only composer.W runs and nothing below is emitted.
                if (composer.T(flags & 1, (flags & 3) != 2)) {
                    l3.o_2 companion = l3.o_2.a;
                    l3.r_2 paddedModifier = t1.d_2.y(companion, 16, 8);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                    int compoundKey = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 materialized = l3.a_2.c(paddedModifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // Everything between this composer.g0 call and the composer.q(true) at the end
                    // of the branch belongs to the node built with columnPolicy, including the
                    // text call and both d2.o_2.b calls.
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer);
                    x2.j_2.B(localMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, compoundKey, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(materialized, l4.i_2.d, composer);
                    u2.z7_2.b("Your name", t1.d_2.B(companion, 0.0F, 6, 0.0F, 4, 5), this.$accentColor, a.a_2.A(16), null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 131024);
                    String firstValue = (String) firstName.getValue();
                    // Both name fields share this flag, so when enabled is false each d2.o_2.b
                    // call receives true in this position.
                    boolean readOnly = !this.$enabled;
                    w4.p0_2 textStyle = new w4.p0_2(this.$labelColor, a.a_2.A(19), a5.l.d, null, null, 0L, 0, a.a_2.A(24), null, 0, 16646136);
                    l3.r_2 firstModifier = t1.d_2.z(t1.d2_2.d(companion, 1.0F), 0.0F, 15, 1);
                    boolean firstChanged = composer.g(firstName);
                    Object firstSetter = composer.Q();
                    x2.f_2 empty = x2.o_2.a;
                    // A new StateSetter2 is built and passed to composer.n0 only when
                    // composer.g(firstName) returns true or composer.Q() returned the x2.o_2.a
                    // sentinel. Otherwise the object read from composer.Q() is reused.
                    if (firstChanged || firstSetter == empty) {
                        firstSetter = new StateSetter2(firstName, 2);
                        composer.n0(firstSetter);
                    }
                    Function1 onFirstChange = (Function1) firstSetter;
                    long valueColor = this.$valueColor;
                    d2.o_2.b(firstValue, onFirstChange, firstModifier, readOnly, false, textStyle, null, null, true, 0, 0, null, null, null, null, f3.t_2.d(1505617619, new PlaceholderContent(2, valueColor, firstName), composer), composer, 100663680, 196608, 32464);
                    u2.c5_2.d(null, 0.0F, this.$borderColor, composer, 0, 3);
                    String lastValue = (String) lastName.getValue();
                    w4.p0_2 lastTextStyle = new w4.p0_2(this.$labelColor, a.a_2.A(19), a5.l.d, null, null, 0L, 0, a.a_2.A(24), null, 0, 16646136);
                    l3.r_2 lastModifier = t1.d_2.z(t1.d2_2.d(companion, 1.0F), 0.0F, 17, 1);
                    boolean lastChanged = composer.g(lastName);
                    Object lastSetter = composer.Q();
                    // Same caching as for the first name, using StateSetter2 tag 3 instead of 2
                    // and the same sentinel test.
                    if (lastChanged || lastSetter == empty) {
                        lastSetter = new StateSetter2(lastName, 3);
                        composer.n0(lastSetter);
                    }
                    // The placeholder lambda gets tag 3 with the shared value color and the
                    // last-name state, matching the tag 2 lambda built for the first name.
                    d2.o_2.b(lastValue, (Function1) lastSetter, lastModifier, readOnly, false, lastTextStyle, null, null, true, 0, 0, null, null, null, null, f3.t_2.d(997844284, new PlaceholderContent(3, valueColor, lastName), composer), composer, 100663680, 196608, 32464);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public NameFieldsContent(boolean enabled, long accentColor, long labelColor, long borderColor, long valueColor, Function0 firstName, Function0 lastName, int changed) {
        this.classId = 0;
        this.$enabled = enabled;
        this.$accentColor = accentColor;
        this.$labelColor = labelColor;
        this.$borderColor = borderColor;
        this.$valueColor = valueColor;
        this.$firstName$delegate = firstName;
        this.$lastName$delegate = lastName;
    }
}
