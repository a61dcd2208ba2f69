/*
 * A content lambda with three layouts picked by `kind`. Kind 0 draws a padded box that holds a
 * u2.r7_2.a call. That call gets a c2.g_2.a shape of size 24 and a RecoveryState built from
 * $contentColor and $content. Kind 1 and the default draw a full-width row with a 38-sized tile, a
 * 12-sized spacer call and a column of title and subtitle text. They differ only in the tile's
 * long value, the icon and the two strings. $content is the inner content for kind 0 and is passed
 * to n1.w_2.b for the rows.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwoColumnCallsContent implements Function2 {
    public final int kind;
    public final long $backgroundColor;
    public final long $contentColor;
    public final Function0 $content;

    /**
     * This constructor always sets kind 0, so its instances take the first branch. The
     * four-argument constructor below takes any kind.
     */
    public TwoColumnCallsContent(long backgroundColor, long contentColor, Function0 content) {
        this.kind = 0;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // `kind` is copied to a local and composer is cast once before the switch, so all three
        // branches share that cast; o2 is cast separately in each branch.
        int kind = this.kind;
        x2.s_2 composer = (x2.s_2) o1;
        switch (kind) {
            case 0:
                {
                    int n = (Integer) o2;
                    // n & 1 and (n & 3) != 2 go to composer.T. For n = 2 both are off, and
                    // composer.W() runs in the else branch instead.
                    if (composer.T(n & 1, (n & 3) != 2)) {
                        l3.r_2 fillModifier = t1.d_2.r(t1.d_2.C(t1.d2_2.c));
                        // The same 24 feeds both t1.d_2.x for the padding and c2.g_2.a for the
                        // shape, so changing it changes both.
                        float cornerSize = 24;
                        l3.r_2 paddedModifier = t1.d_2.x(fillModifier, cornerSize);
                        androidx.compose.ui.layout.MeasurePolicy box = t1.p_2.d(l3.c_2.e, false);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap = composer.m();
                        l3.r_2 materialize = l3.a_2.c(paddedModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 constructor = l4.i_2.b;
                        composer.g0();
                        // composer.S chooses composer.l(constructor) or composer.q0(). The setters
                        // below run in both cases and in this order.
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(box, l4.i_2.f, composer);
                        x2.j_2.B(currentCompositionLocalMap, l4.i_2.e, composer);
                        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer);
                        x2.j_2.B(materialize, l4.i_2.d, composer);
                        c2.f_2 shape = c2.g_2.a(cornerSize);
                        // The inner content is wrapped through f3.t_2.d with a fixed integer key
                        // and a RecoveryState of kind 1 holding $contentColor and $content.
                        f3.s_2 surfaceContent = f3.t_2.d(-1158574242,
                                new RecoveryState(this.$contentColor, this.$content, 1), composer);
                        // $backgroundColor is the third argument here, while in the row branches
                        // it is passed to the title text instead.
                        u2.r7_2.a(null, shape, this.$backgroundColor, 0L, 0, 8, null, surfaceContent, composer,
                                12804096, 73);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int n = (Integer) o2;
                    if (composer.T(n & 1, (n & 3) != 2)) {
                        l3.o_2 modifierCompanion = l3.o_2.a;
                        // $content goes into n1.w_2.b together with the full-width modifier, and
                        // t1.d_2.y then applies 14 and 11 on top of that.
                        l3.r_2 rowModifier = t1.d_2.y(n1.w_2.b(t1.d2_2.d(modifierCompanion, 1.0F), false, null, null,
                                this.$content, 15), 14, 11);
                        // The row is laid out with t1.j_2.a and l3.c_2.k; 48 is passed through
                        // unchanged, as in BannerContent.
                        t1.z1_2 rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap = composer.m();
                        l3.r_2 materialize = l3.a_2.c(rowModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 constructor = l4.i_2.b;
                        composer.g0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.q0();
                        }
                        // The setter objects are kept in locals because the nested column below
                        // reuses each of them in the same order.
                        l4.g_2 setMeasurePolicy = l4.i_2.f;
                        x2.j_2.B(rowMeasurePolicy, setMeasurePolicy, composer);
                        l4.g_2 setCompositionLocalMap = l4.i_2.e;
                        x2.j_2.B(currentCompositionLocalMap, setCompositionLocalMap, composer);
                        Integer keyHash = compositeKeyHash;
                        l4.g_2 setCompositeKeyHash = l4.i_2.g;
                        x2.j_2.m(composer, keyHash, setCompositeKeyHash);
                        l4.d_2 setLayoutDirection = l4.i_2.h;
                        x2.j_2.x(setLayoutDirection, composer);
                        l4.g_2 setModifier = l4.i_2.d;
                        x2.j_2.B(materialize, setModifier, composer);
                        // The tile gets s3.d0_2.d(4281776471L), which differs from the default
                        // branch's value, and CallTileIcons.recentCalls as its content.
                        u2.r7_2.a(t1.d2_2.m(modifierCompanion, 38), c2.g_2.a, s3.d0_2.d(4281776471L), 0L, 0.0F, 0.0F,
                                null, CallTileIcons.recentCalls, composer, 12583302, 120);
                        // t1.d_2.f with t1.d2_2.q(..., 12) is emitted between the tile and the
                        // column.
                        t1.d_2.f(t1.d2_2.q(modifierCompanion, 12), composer);
                        t1.y_2 columnMeasurePolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                        // The column reads composer.T and composer.m() afresh for its own node
                        // rather than reusing the row's values, and then passes through the same
                        // g0 and S choice.
                        int compositeKeyHash2 = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap2 = composer.m();
                        l3.r_2 materialize2 = l3.a_2.c(modifierCompanion, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(columnMeasurePolicy, setMeasurePolicy, composer);
                        x2.j_2.B(currentCompositionLocalMap2, setCompositionLocalMap, composer);
                        // kotlin.collections.c_2.v takes the key hash, the composer, and the hash
                        // and layout-direction setters, in place of the separate x2.j_2.m and x
                        // calls used for the row.
                        kotlin.collections.c_2.v(compositeKeyHash2, composer, setCompositeKeyHash, composer,
                                setLayoutDirection);
                        x2.j_2.B(materialize2, setModifier, composer);
                        long titleSize = a.a_2.A(16);
                        a5.l fontWeight = a5.l.f;
                        // In both row branches, $backgroundColor colours the size-16 title with
                        // weight a5.l.f, and $contentColor colours the size-12 subtitle below it.
                        u2.z7_2.b("Recent calls", null, this.$backgroundColor, titleSize, null, fontWeight, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                        long subtitleSize = a.a_2.A(12);
                        u2.z7_2.b("Incoming, outgoing and missed calls", null, this.$contentColor, subtitleSize, null,
                                null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                        // Two q(true) calls run here, against the two g0 calls made in this
                        // branch, one for the row and one for the column.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            // Taken for every kind except 0 and 1. It has the same structure as kind 1 but uses
            // s3.d0_2.d(4281569516L), CallTileIcons.conferenceCall and the conference strings. A
            // layout change in one row branch must be copied to the other.
            default:
                {
                    int n = (Integer) o2;
                    if (composer.T(n & 1, (n & 3) != 2)) {
                        l3.o_2 modifierCompanion = l3.o_2.a;
                        l3.r_2 rowModifier = t1.d_2.y(n1.w_2.b(t1.d2_2.d(modifierCompanion, 1.0F), false, null, null,
                                this.$content, 15), 14, 11);
                        t1.z1_2 rowMeasurePolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap = composer.m();
                        l3.r_2 materialize = l3.a_2.c(rowModifier, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 constructor = l4.i_2.b;
                        composer.g0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.q0();
                        }
                        l4.g_2 setMeasurePolicy = l4.i_2.f;
                        x2.j_2.B(rowMeasurePolicy, setMeasurePolicy, composer);
                        l4.g_2 setCompositionLocalMap = l4.i_2.e;
                        x2.j_2.B(currentCompositionLocalMap, setCompositionLocalMap, composer);
                        Integer keyHash = compositeKeyHash;
                        l4.g_2 setCompositeKeyHash = l4.i_2.g;
                        x2.j_2.m(composer, keyHash, setCompositeKeyHash);
                        l4.d_2 setLayoutDirection = l4.i_2.h;
                        x2.j_2.x(setLayoutDirection, composer);
                        l4.g_2 setModifier = l4.i_2.d;
                        x2.j_2.B(materialize, setModifier, composer);
                        // Only this tile's long value and icon differ from the kind 1 branch; the
                        // size 38, shape and flag arguments are the same.
                        u2.r7_2.a(t1.d2_2.m(modifierCompanion, 38), c2.g_2.a, s3.d0_2.d(4281569516L), 0L, 0.0F, 0.0F,
                                null, CallTileIcons.conferenceCall, composer, 12583302, 120);
                        t1.d_2.f(t1.d2_2.q(modifierCompanion, 12), composer);
                        t1.y_2 columnMeasurePolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                        int compositeKeyHash2 = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap2 = composer.m();
                        l3.r_2 materialize2 = l3.a_2.c(modifierCompanion, composer);
                        composer.g0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.q0();
                        }
                        x2.j_2.B(columnMeasurePolicy, setMeasurePolicy, composer);
                        x2.j_2.B(currentCompositionLocalMap2, setCompositionLocalMap, composer);
                        kotlin.collections.c_2.v(compositeKeyHash2, composer, setCompositeKeyHash, composer,
                                setLayoutDirection);
                        x2.j_2.B(materialize2, setModifier, composer);
                        long titleSize = a.a_2.A(16);
                        a5.l fontWeight = a5.l.f;
                        u2.z7_2.b("Create conference call", null, this.$backgroundColor, titleSize, null, fontWeight,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                        long subtitleSize = a.a_2.A(12);
                        u2.z7_2.b("Video conferences, invite links and screen sharing", null, this.$contentColor,
                                subtitleSize, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                                131058);
                        // As in kind 1, two q(true) calls follow the two g0 calls made for the row
                        // and the column.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Used for the row variants: `kind` is taken as given, so 1 gives the recent-calls row and any
     * value other than 0 or 1 gives the conference row.
     */
    public TwoColumnCallsContent(Function0 content, long backgroundColor, long contentColor, int kind) {
        this.kind = kind;
        this.$content = content;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
    }
}
