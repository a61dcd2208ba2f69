/*
 * Draws or forwards one rating-star or icon element as a two-argument callback taking a composer
 * and an Integer. caseId, fixed by the constructor, picks the target. Case 0 calls
 * AppActions.RatingStar with an onClick, and case 1 calls AppActions.TintedIcon with an
 * ImageVector. Case 2 draws a star icon whose tint comes from comparing threshold with the rating
 * read from an x2.c1_2.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ValueBarLambda implements Function2 {
    public final int caseId;
    /**
     * A threshold in cases 0 and 2; in case 1 it carries flags that are ORed with 1 before G.
     */
    public final int threshold;
    public final long color;
    public final Object content;

    public ValueBarLambda(int threshold, long color, Function0 content, int flags) {
        caseId = 0;
        this.threshold = threshold;
        this.color = color;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (caseId) {
            case 0:
                {
                    Function0 onClick = (Function0) this.content;
                    x2.s_2 composer = (x2.s_2) o1;
                    ((Integer) o2).getClass();
                    int changed = x2.j_2.G(385);
                    AppActions.RatingStar(this.threshold, color, onClick, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.content;
                    x2.s_2 composer = (x2.s_2) o1;
                    ((Integer) o2).intValue();
                    // For example, threshold 0 gives G(1) and threshold 6 gives G(7).
                    int changed = x2.j_2.G(this.threshold | 1);
                    AppActions.TintedIcon(icon, color, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    x2.c1_2 ratingState = (x2.c1_2) this.content;
                    x2.s_2 composer = (x2.s_2) o1;
                    int changed = (Integer) o2;
                    if (composer.T(changed & 1, (changed & 3) != 2)) {
                        androidx.compose.ui.graphics.vector.ImageVector icon = r2.h_2.i();
                        int rating = AppActions.ratingOf(ratingState);
                        // Highlighted when the current rating reaches this threshold
                        long tint = this.threshold <= rating ? s3.d0_2.d(4294947584L) : s3.w_2.c(0.28F, color);
                        u2.c2_2.b(icon, null, t1.d2_2.m(l3.o_2.a, 30), tint, composer, 432, 0);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Selects caseId 2. It shares the int, long order of the case 0 overload but takes an x2.c1_2
     * in place of a Function0.
     */
    public ValueBarLambda(int threshold, long color, x2.c1_2 content) {
        caseId = 2;
        this.threshold = threshold;
        this.color = color;
        this.content = content;
    }

    public ValueBarLambda(androidx.compose.ui.graphics.vector.ImageVector content, long color, int threshold) {
        caseId = 1;
        this.content = content;
        this.color = color;
        this.threshold = threshold;
    }
}
