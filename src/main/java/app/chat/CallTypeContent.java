/*
 * A two-argument function object that draws one icon inside a box. Kind 0 passes 23 to t1.d2_2.m
 * for the icon's modifier; every other kind passes 16; otherwise the two branches are identical.
 * The icon comes from five boolean flags checked in a fixed priority order, with pc.f_2.n() as the
 * fallback. It is passed with $sourceId to u2.c2_2.b. All values are captured once in the
 * constructor; invoke only reads them and returns Unit.INSTANCE.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallTypeContent implements Function2 {
    public final int kind;
    public final boolean $showMicrophone;
    public final boolean $showCamera;
    public final boolean $isScreenSharing;
    public final boolean $isHandRaised;
    public final boolean $isSpeakerphone;
    public final long $sourceId;

    /**
     * `kind` is stored as given. Only 0 is handled separately; any other value, negative ones
     * included, takes the default branch.
     */
    public CallTypeContent(boolean showMicrophone, boolean showCamera, boolean isScreenSharing, boolean isHandRaised,
            boolean isSpeakerphone, long sourceId, int kind) {
        this.kind = kind;
        this.$showMicrophone = showMicrophone;
        this.$showCamera = showCamera;
        this.$isScreenSharing = isScreenSharing;
        this.$isHandRaised = isHandRaised;
        this.$isSpeakerphone = isSpeakerphone;
        this.$sourceId = sourceId;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                {
                    x2.s_2 composer = (x2.s_2) o1;
                    int n = (Integer) o2;
                    // The test passes n & 1 and (n & 3) != 2. With n = 2 both are off, so the else
                    // branch calls composer.W() instead of drawing.
                    if (composer.T(n & 1, (n & 3) != 2)) {
                        androidx.compose.ui.layout.MeasurePolicy box = t1.p_2.d(l3.c_2.e, false);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap = composer.m();
                        l3.o_2 modifierCompanion = l3.o_2.a;
                        l3.r_2 materialize = l3.a_2.c(modifierCompanion, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 constructor = l4.i_2.b;
                        composer.g0();
                        // composer.S chooses composer.l(constructor) or composer.q0(). The setter
                        // calls that follow run in both cases and in this fixed order.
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
                        // The first true flag wins: microphone, then camera, then screen sharing,
                        // then hand raised, then speakerphone. Screen sharing and speakerphone
                        // both map to jg.a0_2.M(), so they give the same icon. For example, only
                        // $isSpeakerphone true yields M(), and all five false yield pc.f_2.n().
                        u2.c2_2.b(this.$showMicrophone ? a.b_2.C()
                                : this.$showCamera ? ie.b_2.m()
                                : this.$isScreenSharing ? jg.a0_2.M()
                                : this.$isHandRaised ? r2.b_2.k()
                                : this.$isSpeakerphone ? jg.a0_2.M() : pc.f_2.n(),
                                null, t1.d2_2.m(modifierCompanion, 23), this.$sourceId, composer, 432, 0);
                        // Runs only on the drawn path, after the icon call.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
            // Covers every kind except 0.
            default:
                {
                    x2.s_2 composer = (x2.s_2) o1;
                    int n = (Integer) o2;
                    if (composer.T(n & 1, (n & 3) != 2)) {
                        androidx.compose.ui.layout.MeasurePolicy box = t1.p_2.d(l3.c_2.e, false);
                        int compositeKeyHash = Long.hashCode(composer.T);
                        x2.s1_2 currentCompositionLocalMap = composer.m();
                        l3.o_2 modifierCompanion = l3.o_2.a;
                        l3.r_2 materialize = l3.a_2.c(modifierCompanion, composer);
                        l4.j_2.V.getClass();
                        l4.h_2 constructor = l4.i_2.b;
                        composer.g0();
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
                        // Same flag order as case 0; only the size argument below is 16 instead of
                        // 23. A change to the icon priority must be made in both branches to keep
                        // them consistent.
                        u2.c2_2.b(this.$showMicrophone ? a.b_2.C()
                                : this.$showCamera ? ie.b_2.m()
                                : this.$isScreenSharing ? jg.a0_2.M()
                                : this.$isHandRaised ? r2.b_2.k()
                                : this.$isSpeakerphone ? jg.a0_2.M() : pc.f_2.n(),
                                null, t1.d2_2.m(modifierCompanion, 16), this.$sourceId, composer, 432, 0);
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
