/*
 * Chooses one of two jobs by classId. The three-argument constructor sets classId 1; its invoke
 * opens a node with columnPolicy, passes the title and subtitle to u2.z7_2.b, and then opens a
 * nested node with rowPolicy in which u2.c5_2.b receives onClick. The four-argument constructor
 * sets classId 0; its invoke forwards the same title, subtitle and click handler to
 * ChatUtils2.TitleBlock. The styles and the subtitle color are read through composer.k on every
 * call.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleBlockContent implements Function2 {
    public final int classId;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;

    public TitleBlockContent(String title, String subtitle, Function0 onClick) {
        this.classId = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).intValue();
                // The flag word is always x2.j_2.G(1). The Integer argument is only unboxed.
                ChatUtils2.TitleBlock(this.title, this.subtitle, this.onClick, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) obj;
                int flags = ((Integer) obj2).intValue();
                // composer.T receives bit 0 of flags and whether their low two bits differ from 2.
                // It decides between emitting the block and only calling composer.W.
                if (composer.T(flags & 1, (flags & 3) != 2)) {
                    l3.o_2 companion = l3.o_2.a;
                    l3.r_2 paddedModifier = t1.d_2.x(companion, 18);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.g(12), l3.c_2.m, composer, 6);
                    int compoundKey = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 materialized = l3.a_2.c(paddedModifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    // The four setters and applyNode are kept in locals because the nested node
                    // below reuses them with its own policy, local map, compound key and modifier.
                    l4.g_2 setMeasurePolicy = l4.i_2.f;
                    x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
                    l4.g_2 setLocalMap = l4.i_2.e;
                    x2.j_2.B(localMap, setLocalMap, composer);
                    l4.g_2 setCompoundKey = l4.i_2.g;
                    x2.j_2.m(composer, Integer.valueOf(compoundKey), setCompoundKey);
                    l4.d_2 applyNode = l4.i_2.h;
                    x2.j_2.x(applyNode, composer);
                    l4.g_2 setModifier = l4.i_2.d;
                    x2.j_2.B(materialized, setModifier, composer);
                    x2.e3_2 typographyLocal = u2.d8_2.a;
                    // The title takes field h of the object read with composer.k(typographyLocal),
                    // plus the a5.l.f argument. The subtitle below takes field k of that same
                    // object, and its color is field s of the value read for u2.z0_2.a.
                    w4.p0_2 titleStyle = ((u2.c8_2) composer.k(typographyLocal)).h;
                    u2.z7_2.b(this.title, null, 0L, 0L, null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65502);
                    long subtitleColor = ((u2.x0_2) composer.k(u2.z0_2.a)).s;
                    w4.p0_2 subtitleStyle = ((u2.c8_2) composer.k(typographyLocal)).k;
                    u2.z7_2.b(this.subtitle, null, subtitleColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530);
                    l3.r_2 fullWidth = t1.d2_2.d(companion, 1.0F);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.b, l3.c_2.j, composer, 6);
                    int rowCompoundKey = Long.hashCode(composer.T);
                    x2.s1_2 rowLocalMap = composer.m();
                    l3.r_2 rowMaterialized = l3.a_2.c(fullWidth, composer);
                    // The nested node follows the same sequence as the outer one. The only change
                    // is that the compound-key and applyNode steps are merged into one
                    // kotlin.collections.c_2.v call that takes the same setter and applyNode.
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
                    x2.j_2.B(rowLocalMap, setLocalMap, composer);
                    kotlin.collections.c_2.v(rowCompoundKey, composer, setCompoundKey, composer, applyNode);
                    x2.j_2.B(rowMaterialized, setModifier, composer);
                    l3.r_2 buttonModifier = t1.d2_2.f(companion, 40);
                    c2.f_2 buttonShape = c2.g_2.a(14);
                    t1.s1_2 contentPadding = t1.d_2.c(16, 0.0F, 2);
                    f3.s_2 buttonContent = f3.t_2.d(-1169858328, new DialogButtonContent(11), composer);
                    // onClick is passed straight through. The content comes from
                    // DialogButtonContent(11), wrapped by f3.t_2.d with a fixed key.
                    u2.c5_2.b(this.onClick, buttonModifier, false, buttonShape, null, null, null, contentPadding, null, buttonContent, composer, 817889328, 372);
                    // There is one composer.q(true) for each composer.g0 above: the nested node's
                    // first, then the outer one's.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TitleBlockContent(String title, String subtitle, Function0 onClick, int changed) {
        this.classId = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }
}
