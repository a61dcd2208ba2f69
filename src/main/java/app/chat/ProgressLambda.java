/*
 * Builds a layered container through `ComposeUiHelpers.HazeChildContent`, whose inner content is a
 * `ChatWallpaperContent` made from progressColor, startState, endState and onFinished. `invoke`
 * derives a faded variant of the durationMillis value and caches an `OverlayDrawer` built from
 * strokeWidth and animated. It passes both on along with trackColor and fixed sizes.
 */
package app.chat;

import app.avatar.ComposeUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressLambda implements Function2 {
    public final long durationMillis;
    public final boolean indeterminate;
    public final boolean animated;
    public final float strokeWidth;
    public final hh.s_2 trackColor;
    public final long progressColor;
    public final x2.c1_2 startState;
    public final x2.c1_2 endState;
    public final Function0 onFinished;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        int changed = (Integer) obj2;
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            c2.f_2 shape = c2.g_2.a(0);
            float borderWidth = 2;
            boolean indeterminate = this.indeterminate;
            // Worked case: indeterminate true gives alpha 0.7, false gives 0.82. The same flag is
            // also passed on to `HazeChildContent`.
            float alpha = indeterminate ? 0.7f : 0.82f;
            // `durationMillis` serves as the base long here. It is wrapped directly in `brush`,
            // and with alpha it goes through `s3.w_2.c` into `fadedColor` for `brush2`.
            long color = this.durationMillis;
            long fadedColor = s3.w_2.c(alpha, color);
            long overlayColor = s3.w_2.k;
            l3.r_2 blurEffect = t1.d2_2.d(l3.o_2.a, 1.0f);
            boolean animated = this.animated;
            boolean enabled = composer.h(animated);
            float strokeWidth = this.strokeWidth;
            // The non-short-circuit `|` makes `composer.d(strokeWidth)` run even when
            // `composer.h(animated)` already returned true.
            boolean invalid = enabled | composer.d(strokeWidth);
            float blurRadius = 42;
            Object remembered = composer.Q();
            // A new `OverlayDrawer` is built and stored with `composer.n0` when either check
            // returned true or the stored slot holds `x2.o_2.a`. Otherwise the stored instance is
            // reused.
            if (invalid || remembered == x2.o_2.a) {
                remembered = new OverlayDrawer(strokeWidth, animated);
                composer.n0(remembered);
            }
            l3.r_2 layerModifier = p3.g_2.g(blurEffect, (Function1) remembered);
            s3.w_2 brush = new s3.w_2(color);
            s3.w_2 brush2 = new s3.w_2(fadedColor);
            f3.s_2 content = f3.t_2.d(-922854939, new ChatWallpaperContent(this.progressColor, this.startState, this.endState, this.onFinished), composer);
            ComposeUiHelpers.HazeChildContent(this.trackColor, indeterminate, shape, layerModifier, borderWidth, brush, brush2, overlayColor, 0.0f, blurRadius, 0.02f, null, content, composer, 817913862, 390, 2304);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }

    public ProgressLambda(long durationMillis, boolean indeterminate, boolean animated, float strokeWidth, hh.s_2 trackColor, long progressColor, x2.c1_2 startState, x2.c1_2 endState, Function0 onFinished) {
        this.durationMillis = durationMillis;
        this.indeterminate = indeterminate;
        this.animated = animated;
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.startState = startState;
        this.endState = endState;
        this.onFinished = onFinished;
    }
}
