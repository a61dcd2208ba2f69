/*
 * Draws a full-width surface with 28-unit corners in containerColor. Its content is a
 * ReactionContentLambda built from the nine remaining fields, and the boolean f$1 is handed on to
 * it as well.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColoredSurfaceContent implements Function2 {
    public final long f$0;
    public final boolean f$1;
    public final List f$2;
    public final long f$3;
    public final Function1 f$4;
    public final j3.y_2 f$5;
    public final long f$6;
    public final Function0 f$7;
    public final long f$8;
    public final long f$9;

    public ColoredSurfaceContent(long containerColor, boolean z, List list, long contentColor, Function1 function1,
            j3.y_2 shape, long borderColor, Function0 function0, long j, long j2) {
        this.f$0 = containerColor;
        this.f$1 = z;
        this.f$2 = list;
        this.f$3 = contentColor;
        this.f$4 = function1;
        this.f$5 = shape;
        this.f$6 = borderColor;
        this.f$7 = function0;
        this.f$8 = j;
        this.f$9 = j2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 $composer = (x2.s_2) object;
        int i = (Integer) object2;
        // When $composer.T rejects the flags, W() is called instead and nothing is drawn.
        if ($composer.T(i & 1, (i & 3) != 2)) {
            l3.r_2 size = t1.d2_2.d(l3.o_2.a, 1.0F);
            c2.f_2 shapeC = c2.g_2.a(28);
            float flatElevation = 0;
            boolean z = this.f$1;
            // When f$1 is true the surface stays flat at elevation 0; otherwise it is raised to 8.
            float elevation = z ? flatElevation : 8;
            f3.s_2 content = f3.t_2.d(185756737,
                    new ReactionContentLambda(this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, z, this.f$7, this.f$8,
                            this.f$9),
                    $composer);
            u2.r7_2.a(size, shapeC, this.f$0, 0L, flatElevation, elevation, null, content, $composer, 12607494, 72);
        } else {
            $composer.W();
        }
        return Unit.INSTANCE;
    }
}
