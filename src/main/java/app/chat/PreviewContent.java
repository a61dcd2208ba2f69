/*
 * Renders upload-progress UI as a Compose content function that takes a composer and change flags,
 * and the int stored in get picks the branch. Variants 0, 1 and 3 emit a layout node inline, draw
 * an indicator through u2.v4_2.b fed by a remembered FloatSupplier, and add a clamped percentage
 * label. They differ only in the FloatSupplier variant, which is 0, 3 and 0 in that order.
 * Variants 2 and 4 delegate to ChannelFileUtils.showPercentage and showProgress. Any other value
 * draws ChannelFileUtils.progressIndicator with a Cancel upload icon, and fraction is read on
 * every call but never changed.
 */
package app.chat;

import pc.GenericFileType;
import app.download.ChannelFileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

// Upload progress composables; the variant selects which one is rendered.
public final class PreviewContent implements Function2 {
    /**
     * Branch selector: 0, 1 and 3 draw inline, 2 and 4 delegate, and every other value falls to
     * the default branch.
     */
    public final int get;
    /**
     * Multiplied by 100 for the label, so 0.5 shows as 50; the value handed to the indicator is
     * used without clamping.
     */
    public final float fraction;  // Upload progress fraction

    /**
     * In this constructor i is the variant.
     */
    public PreviewContent(float fraction, int i) {
        this.get = i;
        this.fraction = fraction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.get) {
            case 0: {
                x2.s_2 composer = (x2.s_2) composerArg;
                int changed = (Integer) flagsArg;
                // When the guard returns false, the branch emits nothing and only calls
                // composer.W().
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 compositionLocalMap = composer.m();
                    l3.r_2 modifier = l3.a_2.c(l3.o_2.a, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // After g0 the node comes from nodeFactory only when composer.S is set;
                    // otherwise q0 is called. The five x2.j_2 calls below then apply the measure
                    // policy, composition locals, hash key and modifier.
                    composer.g0();

                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }

                    x2.j_2.B(measurePolicy, l4.i_2.f, composer);
                    x2.j_2.B(compositionLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(modifier, l4.i_2.d, composer);
                    long color = s3.w_2.d;

                    // Draw progress indicator
                    long fillColor = s3.w_2.c(0.24f, color);  // Semi-transparent fill
                    float strokeWidth = 2.5f;  // Thin line
                    l3.r_2 trackPath = t1.u_2.a.b();
                    l3.r_2 borderModifier = t1.d_2.x(trackPath, 3);

                    float progress = this.fraction;
                    // The supplier is rebuilt only when composer.d reports a new progress value or
                    // the stored slot is still x2.o_2.a; otherwise the remembered instance is
                    // reused across recompositions.
                    boolean pathChanged = composer.d(progress);
                    Object rememberedPath = composer.Q();
                    if (pathChanged || rememberedPath == x2.o_2.a) {
                        rememberedPath = new FloatSupplier(progress, 0);
                        composer.n0(rememberedPath);
                    }
                    u2.v4_2.b((Function0) rememberedPath, borderModifier, color, strokeWidth, fillColor, 0, 0.0f, composer, 28032, 96);

                    // Show percentage text
                    int pct = RangesKt.coerceIn((int)(progress * 100.0f), 0, 100);
                    String label = android.support.v4.media.session.a_2.i(pct, "%");
                    long textSize = a.a_2.A(10);
                    u2.z7_2.b(label, null, color, textSize, null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);

                    // Runs only in the branch that called g0, so each node it starts is ended on
                    // the same path.
                    composer.q(true);
                } else {
                    composer.W();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                x2.s_2 composer = (x2.s_2) composerArg;
                int changed = (Integer) flagsArg;
                // Same steps as variant 0 except for the FloatSupplier variant below.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 compositionLocalMap = composer.m();
                    l3.r_2 modifier = l3.a_2.c(l3.o_2.a, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer);
                    x2.j_2.B(compositionLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(modifier, l4.i_2.d, composer);
                    long color = s3.w_2.d;
                    long fillColor = s3.w_2.c(0.24f, color);  // Semi-transparent fill
                    float strokeWidth = 2.5f;  // Thin line
                    l3.r_2 trackPath = t1.u_2.a.b();
                    l3.r_2 borderModifier = t1.d_2.x(trackPath, 3);

                    float progress = this.fraction;
                    boolean pathChanged = composer.d(progress);
                    Object rememberedPath = composer.Q();
                    if (pathChanged || rememberedPath == x2.o_2.a) {
                        // Variant 3 here is the only difference from the variant 0 and 3 branches,
                        // which both use 0.
                        rememberedPath = new FloatSupplier(progress, 3);
                        composer.n0(rememberedPath);
                    }
                    u2.v4_2.b((Function0) rememberedPath, borderModifier, color, strokeWidth, fillColor, 0, 0.0f, composer, 28032, 96);

                    // Show percentage text
                    int pct = RangesKt.coerceIn((int)(progress * 100.0f), 0, 100);
                    String label = android.support.v4.media.session.a_2.i(pct, "%");
                    long textSize = a.a_2.A(10);
                    u2.z7_2.b(label, null, color, textSize, null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                x2.s_2 composer = (x2.s_2) composerArg;
                ((Integer) flagsArg).getClass();
                int changedFlags = x2.j_2.G(7);
                ChannelFileUtils.showPercentage(this.fraction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                x2.s_2 composer = (x2.s_2) composerArg;
                int changed = (Integer) flagsArg;
                // Identical to variant 0, including FloatSupplier variant 0.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.e, false);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 compositionLocalMap = composer.m();
                    l3.r_2 modifier = l3.a_2.c(l3.o_2.a, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer);
                    x2.j_2.B(compositionLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, hashCode, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(modifier, l4.i_2.d, composer);
                    long color = s3.w_2.d;
                    // Draw progress indicator
                    long fillColor = s3.w_2.c(0.24f, color);  // Semi-transparent fill
                    float strokeWidth = 2.5f;  // Thin line
                    l3.r_2 trackPath = t1.u_2.a.b();
                    l3.r_2 borderModifier = t1.d_2.x(trackPath, 3);

                    float progress = this.fraction;
                    boolean pathChanged = composer.d(progress);
                    Object rememberedPath = composer.Q();
                    if (pathChanged || rememberedPath == x2.o_2.a) {
                        rememberedPath = new FloatSupplier(progress, 0);
                        composer.n0(rememberedPath);
                    }

                    u2.v4_2.b((Function0) rememberedPath, borderModifier, color, strokeWidth, fillColor, 0, 0.0f, composer, 28032, 96);

                    // Show percentage text
                    int pct = RangesKt.coerceIn((int)(progress * 100.0f), 0, 100);
                    String label = android.support.v4.media.session.a_2.i(pct, "%");
                    long textSize = a.a_2.A(10);
                    u2.z7_2.b(label, null, color, textSize, null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026
                    );
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                x2.s_2 composer = (x2.s_2) composerArg;
                ((Integer) flagsArg).getClass();
                // Same delegation pattern as variant 2, but with x2.j_2.G(1) as the flags and
                // showProgress as the target.
                int changedFlags = x2.j_2.G(1);
                ChannelFileUtils.showProgress(this.fraction, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for any other value, negative numbers included.
            default: {
                x2.s_2 composer = (x2.s_2) composerArg;
                int changed = (Integer) flagsArg;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    long color = s3.w_2.d;
                    // This fill uses alpha 0.26, not the 0.24 of the inline variants.
                    long fillColor = s3.w_2.c(0.26f, color);
                    l3.r_2 trackPath = t1.u_2.a.b();
                    ChannelFileUtils.progressIndicator(this.fraction, 432, color, fillColor, trackPath, composer);
                    String label = "Cancel upload";
                    l3.r_2 modifier = t1.d2_2.m(l3.o_2.a, 23);
                    u2.c2_2.b(GenericFileType.icon(), label, modifier, color, composer, 3504, 0);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Here the third argument, not i, becomes the variant.
     */
    public PreviewContent(float fraction, int i, int variant) {
        this.get = variant;
        this.fraction = fraction;
    }
}
