/*
 * Draws an upload progress row: a progress indicator, a weighted column with the file name and a
 * whole-number percentage, and a cancel button that calls $uploadCancelledByUser. Nothing is drawn
 * unless the composer's T check on the changed flags passes; otherwise only W is called. The row
 * and the inner column are each opened with g0 and either l(constructor) or q0, given a policy,
 * local map, key hash and modifier, and closed by q(true), innermost first.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import app.ui.ContentLambda2;

public final class UploadProgressContent2 implements Function2 {
    public final boolean $downloadInProgress;
    public final long $progressColor;
    public final float $progressFraction;
    public final Function0 $uploadCancelledByUser;
    public final String $uploadFileName;
    public final long $uploadPreview;

    public UploadProgressContent2(long progressColor, float progressFraction, Function0 uploadCancelledByUser, String uploadFileName, long uploadPreview, boolean downloadInProgress) {
        this.$progressColor = progressColor;
        this.$progressFraction = progressFraction;
        this.$uploadCancelledByUser = uploadCancelledByUser;
        this.$uploadFileName = uploadFileName;
        this.$uploadPreview = uploadPreview;
        this.$downloadInProgress = downloadInProgress;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        x2.s_2 composer = (x2.s_2) composerObj;
        int changed = (Integer) changedObj;
        // For changed = 2, (changed & 3) != 2 is false, and that is what T receives as its second
        // argument.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 PaddingValues = t1.d_2.x(modifierCompanion, 12);
            t1.z1_2 columnPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
            int key$iv = Long.hashCode(composer.T);
            x2.s1_2 localMap$iv = composer.m();
            l3.r_2 verticalArrangement = l3.a_2.c(PaddingValues, composer);
            l4.j_2.V.getClass();
            l4.h_2 constructor = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            l4.g_2 set$iv = l4.i_2.f;
            x2.j_2.B(columnPolicy, set$iv, composer);
            l4.g_2 set$iv2 = l4.i_2.e;
            x2.j_2.B(localMap$iv, set$iv2, composer);
            l4.g_2 setCompositeKeyHash$iv = l4.i_2.g;
            x2.j_2.m(composer, Integer.valueOf(key$iv), setCompositeKeyHash$iv);
            l4.d_2 setModifier$iv = l4.i_2.h;
            x2.j_2.x(setModifier$iv, composer);
            l4.g_2 set$iv3 = l4.i_2.d;
            x2.j_2.B(verticalArrangement, set$iv3, composer);
            l3.r_2 indicatorModifier = t1.d2_2.m(modifierCompanion, 38);
            long trackColor = s3.w_2.c(0.2f, this.$progressColor);
            // The FloatSupplier is reused: the one stored and read back through Q stays in use
            // unless composer.d reports that the fraction changed or Q returns x2.o_2.a, and in
            // either of those cases a new one is built and stored with n0.
            boolean changedInvalidate = composer.d(this.$progressFraction);
            float value = this.$progressFraction;
            Object object$iv = composer.Q();
            if (changedInvalidate || object$iv == x2.o_2.a) {
                object$iv = new FloatSupplier(value, 2);
                composer.n0(object$iv);
            }
            // The indicator reads progress through that supplier, and its track color is
            // $progressColor scaled by 0.2.
            u2.v4_2.b((Function0) object$iv, indicatorModifier, this.$progressColor, 3, trackColor, 0, 0.0f, composer, 3120, 96);
            t1.d_2.f(t1.d2_2.q(modifierCompanion, 11), composer);
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1.0, which coerceAtMost leaves unchanged, with true as the second argument,
            // for the column holding the name and percentage.
            t1.h1_2 modifier = new t1.h1_2(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
            t1.y_2 columnPolicy2 = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
            int hashCodeKey = Long.hashCode(composer.T);
            x2.s1_2 localMap$iv3 = composer.m();
            l3.r_2 modifier2 = l3.a_2.c(modifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy2, set$iv, composer);
            x2.j_2.B(localMap$iv3, set$iv2, composer);
            kotlin.collections.c_2.v(hashCodeKey, composer, setCompositeKeyHash$iv, composer, setModifier$iv);
            x2.j_2.B(modifier2, set$iv3, composer);
            // A blank name, meaning empty or whitespace only, is shown as "Uploading file"
            // instead.
            u2.z7_2.b(StringsKt.isBlank(this.$uploadFileName) ? "Uploading file" : this.$uploadFileName, null, this.$uploadPreview, a.a_2.A(14), null, a5.l.f, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120786);
            // The percentage is truncated, not rounded, and then clamped: 0.456 gives 45, 1.3
            // gives 130 and then 100, -0.2 gives 0, and NaN converts to 0; the text color is
            // $uploadPreview scaled by 0.72 through s3.w_2.c.
            u2.z7_2.b(android.support.v4.media.session.a_2.i(RangesKt.coerceIn((int) (this.$progressFraction * 100), 0, 100), "%"), null, s3.w_2.c(0.72f, this.$uploadPreview), a.a_2.A(11), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
            // Closes the text column so that the cancel button follows it in the row.
            composer.q(true);
            l3.r_2 modifier3 = t1.d2_2.m(modifierCompanion, 28);
            // The button content depends on $downloadInProgress and $uploadPreview through
            // ContentLambda2, while clicks go to $uploadCancelledByUser.
            f3.s_2 contentTransformPair$iv = f3.t_2.d(-390567568, new ContentLambda2(this.$downloadInProgress, this.$uploadPreview, 12), composer);
            u2.c5_2.g(this.$uploadCancelledByUser, modifier3, false, null, null, contentTransformPair$iv, composer, 196656, 28);
            // Closes the row opened at the start of the body.
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
