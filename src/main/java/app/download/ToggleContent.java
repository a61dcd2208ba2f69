/*
 * Draws a toggle surface whose colors depend on checked and hands the result to
 * ComposeUiHelpers.HazeChildContent. It builds a modifier from modifierState, then adds a block
 * built from trackWidth and thumbSize that is reused until either value changes. Next it applies a
 * step whose two trailing colors depend on checked, and wraps interactionSource and contentPadding
 * into the content lambda.
 */
package app.download;

import app.ui2.a2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import t1.d2_2;

public final class ToggleContent implements Function2 {
    public final boolean checked;
    public final t1.q1_2 interactionSource;
    public final float modifierState;
    public final float thumbSize;
    public final s3.u0_2 colorScheme;
    public final hh.s_2 label;
    public final l1.c_2 trackWidth;
    public final f3.s_2 contentPadding;

    public ToggleContent(float modifierState, l1.c_2 trackWidth, float thumbSize, s3.u0_2 colorScheme, boolean checked, hh.s_2 label, t1.q1_2 interactionSource, f3.s_2 contentPadding) {
        this.modifierState = modifierState;
        this.trackWidth = trackWidth;
        this.thumbSize = thumbSize;
        this.colorScheme = colorScheme;
        this.checked = checked;
        this.label = label;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        int intValue = (Integer) obj2;
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            l3.r_2 modifier = d2_2.q(l3.o_2.a, modifierState);
            l1.c_2 animatable = trackWidth;
            // composer.i and composer.d check trackWidth and thumbSize. If either reports a
            // change, or the slot holds empty, a new ah.o_2 is stored; otherwise the old one,
            // holding older values, stays.
            boolean changed = composer.i(animatable);
            float size = thumbSize;
            boolean changed2 = changed | composer.d(size);
            Object rememberedValue = composer.Q();

            if (changed2 || rememberedValue == x2.o_2.a) {
                ah.o_2 layerBlock = new ah.o_2(animatable, size, 4);
                composer.n0(layerBlock);
                rememberedValue = layerBlock;
            }
            l3.r_2 scaled = s3.d0_2.s(modifier, (Function1) rememberedValue);

            // checked picks the last two colors: 0.1f over a fixed color and 0.24f over s3.w_2.b
            // when checked; 0.1f and 0.14f, both over s3.w_2.b, when not.
            l3.r_2 shadowed = p3.g_2.j(scaled, (float) 6, colorScheme, false, checked ? s3.w_2.c(0.1f, s3.d0_2.d(4288591824L)) : s3.w_2.c(0.1f, s3.w_2.b), checked ? s3.w_2.c(0.24f, s3.w_2.b) : s3.w_2.c(0.14f, s3.w_2.b));

            // These three colors switch together on checked. The constant in backgroundColor is
            // reused in borderColor with 0.72f, so changing one should change both.
            long backgroundColor = checked ? s3.d0_2.d(4280167481L) : s3.d0_2.d(4293981425L);
            long borderColor = checked ? s3.w_2.c(0.72f, s3.d0_2.d(4280167481L)) : s3.w_2.c(0.8f, s3.w_2.d);
            long tintColor = checked ? s3.w_2.c(0.14f, s3.w_2.d) : s3.w_2.c(0.1f, s3.w_2.b);
            s3.w_2 background = new s3.w_2(backgroundColor);
            s3.w_2 border = new s3.w_2(borderColor);
            f3.s_2 content = f3.t_2.d(-2097221017, new a2_2(20, interactionSource, contentPadding), composer);
            app.avatar.ComposeUiHelpers.HazeChildContent(label, checked, colorScheme, shadowed, (float) 0, background, border, tintColor, 0.0f, (float) 26, 0.02f, null, content, composer, 805331328, 390, 2304);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
