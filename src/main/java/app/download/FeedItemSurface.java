/*
 * Paints a full-size backdrop coloured by s3.w_2.c from a value read from state and the colour
 * s3.w_2.b. Inside it sits a MediaPreviewLayout built from all fifteen stored fields.
 * ChannelFileUtils.observeViewInsets runs first on each pass that passes the flag test; otherwise
 * only W is called.
 */
package app.download;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import t1.d2_2;

/** Full-screen host whose backdrop alpha follows the animated state value. */
public final class FeedItemSurface implements Function2 {
    public final String title;
    public final FullscreenMediaItem viewModel;
    public final r3.c_2 model;
    public final float weight;
    public final i5.c_2 shape;
    public final List items;
    public final z1.b_2 callbacks;
    public final x2.c1_2 first;
    public final x2.c1_2 second;
    public final int flags;
    public final x2.c1_2 extra;
    public final Function0 action;
    public final Context context;
    public final x2.c1_2 visible;
    public final l1.c_2 state;

    public FeedItemSurface(l1.c_2 state, FullscreenMediaItem viewModel, String title, r3.c_2 model, float weight, i5.c_2 shape, List items, z1.b_2 callbacks, x2.c1_2 first, x2.c1_2 second, int flags, x2.c1_2 extra, Function0 action, Context context, x2.c1_2 visible) {
        this.state = state;
        this.viewModel = viewModel;
        this.title = title;
        this.model = model;
        this.weight = weight;
        this.shape = shape;
        this.items = items;
        this.callbacks = callbacks;
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.extra = extra;
        this.action = action;
        this.context = context;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        int changedFlags = ((Integer) changedArg).intValue();
        if (composer.T(changedFlags & 1, (changedFlags & 3) != 2)) {
            ChannelFileUtils.observeViewInsets(0, composer);
            t1.g0 m = d2_2.c;
            long backdropColor = s3.w_2.b;
            // The result of state.d() is cast to Number, so any numeric box works and a non-Number
            // value throws ClassCastException.
            float alpha = ((Number) this.state.d()).floatValue();
            // The value is clamped into 0..1 before s3.w_2.c, so 1.4 becomes 1.0 and -0.2 becomes
            // 0.0. MediaPreviewLayout receives every field in constructor order.
            t1.d_2.a(n1.m_2.g(m, s3.w_2.c(RangesKt.coerceIn(alpha, 0.0f, 1.0f), backdropColor), s3.d0_2.b), null, f3.t_2.d(-1573579364, new MediaPreviewLayout(this.state, this.viewModel, this.title, this.model, this.weight, this.shape, this.items, this.callbacks, this.first, this.second, this.flags, this.extra, this.action, this.context, this.visible), composer), composer, 3072, 6);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
