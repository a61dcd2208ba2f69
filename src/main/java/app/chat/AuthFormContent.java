/*
 * Builds one of two small Compose layouts and returns Unit. Variant 0 nests a row with an icon, a
 * spacer and a caption inside a box. The other variant builds a padded column: an optional email
 * field, then a full-width row holding a username field. In variant 0, every colour drawn is
 * chosen by selected. Variant 1 passes both colours on unchanged and uses selected only to decide
 * whether the email field appears.
 */
package app.chat;

import app.call.CallHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Two layouts picked by variant. The constructor fixes variant, so data is a androidx.compose.ui.graphics.vector.ImageVector icon for 0 and
 * a String for 1.
 */
public final class AuthFormContent implements Function2 {

    // 0: icon with label, otherwise: email and username rows.
    public final int variant;
    /**
     * In variant 0, true gives colorA to both icon and caption and false gives colorB. In variant
     * 1, true leaves out the email field.
     */
    public final boolean selected;
    public final long colorA;
    public final long colorB;
    public final Object data;
    /**
     * Variant 0 shows it as the caption under the icon's colour rule. Variant 1 passes it as the
     * value of the field labelled "Email".
     */
    public final String label;

    /**
     * The only way to get variant 0, so the ImageVector cast in invoke cannot fail for objects
     * built here.
     */
    public AuthFormContent(boolean selected, long colorA, long colorB, androidx.compose.ui.graphics.vector.ImageVector data, String label) {
        this.variant = 0;
        this.selected = selected;
        this.colorA = colorA;
        this.colorB = colorB;
        this.data = data;
        this.label = label;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector)data;
                x2.s_2 composer = (x2.s_2)object;
                int n3 = (Integer)object2;
                // The second argument is false only when the low two bits of n3 equal 2. For
                // example, n3 = 2 gives false, while 0, 1 and 3 give true. When the check returns
                // false, only composer.W() runs and no layout call is made.
                if (composer.T(n3 & 1, (n3 & 3) != 2)) {
                    androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(l3.c_2.e, false);
                    int keyHash = Long.hashCode(composer.T);
                    x2.s1_2 locals = composer.m();
                    l3.o_2 modifier = l3.o_2.a;
                    l3.r_2 boxModifier = l3.a_2.c(modifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // The box node and the row nested in it go through the same steps in the same
                    // order: g0, then l(nodeFactory) when S is set or q0 otherwise, then policy,
                    // locals, key, hook and modifier.
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    l4.g_2 setPolicy = l4.i_2.f;
                    x2.j_2.B(boxPolicy, setPolicy, composer);
                    l4.g_2 setLocals = l4.i_2.e;
                    x2.j_2.B(locals, setLocals, composer);
                    Integer keyValue = keyHash;
                    l4.g_2 setKey = l4.i_2.g;
                    x2.j_2.m(composer, keyValue, setKey);
                    l4.d_2 nodeHook = l4.i_2.h;
                    x2.j_2.x(nodeHook, composer);
                    l4.g_2 setModifier = l4.i_2.d;
                    x2.j_2.B(boxModifier, setModifier, composer);
                    // The row reuses nodeFactory and the setter objects fetched for the box, so
                    // these locals must stay declared before both nodes.
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.e, l3.c_2.k, composer, 54);
                    int rowKeyHash = Long.hashCode(composer.T);
                    x2.s1_2 rowLocals = composer.m();
                    l3.r_2 rowModifier = l3.a_2.c(modifier, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, setPolicy, composer);
                    x2.j_2.B(rowLocals, setLocals, composer);
                    kotlin.collections.c_2.v(rowKeyHash, composer, setKey, composer, nodeHook);
                    x2.j_2.B(rowModifier, setModifier, composer);
                    boolean bl = selected;
                    long primary = colorA;
                    long secondary = colorB;
                    // tint and textColor make the same choice. For example, selected true colours
                    // both icon and caption with colorA, so the two always switch together.
                    long tint = bl ? primary : secondary;
                    u2.c2_2.b(icon, null, t1.d2_2.m(modifier, 16), tint, composer, 432, 0);
                    t1.d_2.f(t1.d2_2.q(modifier, 4), composer);
                    long textColor = bl ? primary : secondary;
                    long fontSize = a.a_2.A(12);
                    a5.l fontWeight = a5.l.f;
                    u2.z7_2.b(label, null, textColor, fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 199680, 3072,
                            122834);
                    // Two q(true) calls, one for each g0 opened above: the row first, then the
                    // box.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            // Variant 1: data holds the username text and label the email text.
            default: {
                String string = (String)data;
                x2.s_2 composer = (x2.s_2)object;
                int n = (Integer)object2;
                // Same bit check as variant 0. For example, n = 6 has low bits 2 and skips to
                // composer.W().
                if (composer.T(n & 1, (n & 3) != 2)) {
                    l3.o_2 modifier = l3.o_2.a;
                    l3.r_2 padded = t1.d_2.y(t1.d2_2.d(modifier, 1.0F), 20, 11);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    x2.s1_2 locals = composer.m();
                    l3.r_2 columnModifier = l3.a_2.c(padded, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    l4.g_2 setPolicy = l4.i_2.f;
                    x2.j_2.B(columnPolicy, setPolicy, composer);
                    l4.g_2 setLocals = l4.i_2.e;
                    x2.j_2.B(locals, setLocals, composer);
                    Integer keyValue = keyHash;
                    l4.g_2 setKey = l4.i_2.g;
                    x2.j_2.m(composer, keyValue, setKey);
                    l4.d_2 nodeHook = l4.i_2.h;
                    x2.j_2.x(nodeHook, composer);
                    l4.g_2 setModifier = l4.i_2.d;
                    x2.j_2.B(columnModifier, setModifier, composer);
                    boolean bl = this.selected;
                    long primary = colorA;
                    long secondary = colorB;
                    // The two outcomes begin with different c0 keys. Only the unselected branch
                    // emits the email field and the CallHelpers.setFlag call with 18.
                    if (!bl) {
                        composer.c0(1777589503);
                        LabeledText.Field(label, "Email", primary, secondary, null, composer, 48, 16);
                        CallHelpers.setFlag(modifier, 18, composer, false);
                    } else {
                        composer.c0(1757723959);
                        composer.q(false);
                    }
                    // The username row fills the column's width at fraction 1.0. It reuses
                    // nodeFactory and the setters from the column above.
                    l3.r_2 rowFill = t1.d2_2.d(modifier, 1.0F);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.T);
                    x2.s1_2 rowLocals = composer.m();
                    l3.r_2 rowModifier = l3.a_2.c(rowFill, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, setPolicy, composer);
                    x2.j_2.B(rowLocals, setLocals, composer);
                    kotlin.collections.c_2.v(rowKeyHash, composer, setKey, composer, nodeHook);
                    x2.j_2.B(rowModifier, setModifier, composer);
                    if (!(1.0F > 0.0)) {
                        u1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The field gets t1.h1_2 built from 1.0 capped at Float.MAX_VALUE, which
                    // leaves 1.0 unchanged, together with true.
                    LabeledText.Field(string, "Username", primary, secondary, new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true),
                            composer, 48, 0);
                    // Matches the row first, then the column, one q(true) for each g0 in this
                    // branch.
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
     * Parameter order differs from the icon constructor: label comes second, and data, the
     * username, comes last.
     */
    public AuthFormContent(boolean selected, String label, long colorA, long colorB, String data) {
        this.variant = 1;
        this.selected = selected;
        this.label = label;
        this.colorA = colorA;
        this.colorB = colorB;
        this.data = data;
    }
}
