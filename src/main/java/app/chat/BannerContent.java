/*
 * A two-argument function object whose `kind` is fixed by the constructor that built it. Kind 0
 * lays out a padded row holding one text. Kind 1 forwards the stored title, subtitle and long
 * value to BannerKt.Banner. Both branches cast the first argument to x2.s_2 and the second to
 * Integer, and both return Unit.INSTANCE. The three captured values are final and are set once by
 * either constructor.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerContent implements Function2 {
    public final int kind;
    public final String $title;
    public final String $subtitle;
    public final long $timeoutMillis;

    /**
     * Builds the forwarding variant. `kind` is always 1 here, so invoke takes the default branch.
     */
    public BannerContent(String title, String subtitle, long timeoutMillis, int n) {
        kind = 1;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$timeoutMillis = timeoutMillis;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    x2.s_2 composer = (x2.s_2) o;
                    int n = (Integer) o1;
                    // composer.T gets n & 1 and whether the low two bits differ from 2. For n = 2
                    // that is (0, false); for n = 3 it is (1, true). When T returns false, the
                    // else branch calls composer.W() and no row or text is emitted.
                    if (composer.T(n & 1, (n & 3) != 2)) {
                        l3.r_2 paddingHorizontal = t1.d_2.z(t1.d2_2.c, 18, 0.0F, 2);
                        l3.i_2 centerStart = l3.c_2.k;
                        t1.z1_2 rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, centerStart, composer, 48);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap = composer.m();
                        l3.r_2 materialize = l3.a_2.c(paddingHorizontal, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 constructor = l4.i_2.b;
                        composer.g0();
                        // composer.S picks between composer.l(constructor) and composer.q0(). The
                        // five x2.j_2 calls after it run in both cases, handing over the measure
                        // policy, local map, key hash, layout setter and modifier in this order.
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(rowMeasurePolicy, l4.i_2.f, composer);
                        x2.j_2.B(currentCompositionLocalMap, l4.i_2.e, composer);
                        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer);
                        x2.j_2.B(materialize, l4.i_2.d, composer);
                        String title = this.$title;
                        // Without a title the subtitle is shown larger in its place.
                        String text = title == null ? this.$subtitle : title;
                        // Worked case: title "Hi" gives text "Hi" with sizes A(17) and A(22) and
                        // weight a5.l.e. A null title gives the subtitle with A(24), A(28) and
                        // a5.l.v.
                        long sp = a.a_2.A(title == null ? 24 : 17);
                        long sp2 = a.a_2.A(title == null ? 28 : 22);
                        a5.l fontWeight = title == null ? a5.l.v : a5.l.e;
                        u2.z7_2.b(text, null, this.$timeoutMillis, sp, null, fontWeight, null, 0L, null, sp2, 2, false,
                                1, 0, null, composer, 0, 3120, 119762);
                        // These three composer calls end the drawn path in this order, after the
                        // text call; the else path skips them.
                        composer.c0(574105499);
                        composer.q(false);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    x2.s_2 composer = (x2.s_2) o;
                    ((Integer) o1).getClass();
                    // The int handed to Banner comes from x2.j_2.G(439), not from o1. The line
                    // above only casts o1, which throws on a non-Integer, and getClass throws on
                    // null.
                    int changed = x2.j_2.G(439);
                    BannerKt.Banner(this.$title, this.$subtitle, this.$timeoutMillis, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the row-rendering variant with kind 0.
     */
    public BannerContent(String title, String subtitle, long timeoutMillis, boolean b) {
        kind = 0;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$timeoutMillis = timeoutMillis;
    }
}
