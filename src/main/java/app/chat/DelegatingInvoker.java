/*
 * Packs the arguments for one of three composable calls into a single two-argument callback. Each
 * constructor fixes kind and stores its values in the generic fields first to eighth. invoke casts
 * them back according to kind and makes the matching call with the composer it receives. Field
 * slots mean different things per kind, so a constructor and its invoke case must be changed
 * together.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingInvoker implements Function2 {
    /**
     * 0 calls ChatMessageUtils.ChatTitledScreen, 1 calls r2.g_2.a and 2 calls r2.h_2.a; it is set
     * only by the constructor used.
     */
    public final int kind;
    /**
     * The slot names do not follow argument order: for kind 0, fifth holds the third constructor
     * argument, and kinds 1 and 2 store w1.z_2 in different slots.
     */
    public final Object first;
    public final Object second;
    public final Object fifth;
    public final boolean enabled;
    public final Object third;
    public final Object fourth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * The only slot with the same type, l3.r_2, in all three kinds.
     */
    public final l3.r_2 state;
    /**
     * Passed as startIndex | 1 through x2.j_2.G in every kind.
     */
    public final int startIndex;
    /**
     * Passed as-is in kinds 0 and 1 but through x2.j_2.G in kind 2.
     */
    public final int endIndex;

    public DelegatingInvoker(String str, String str2, Function0 function0, boolean z, String str3, String str4, Function0 function02, Function2 function2, hh.s_2 layoutScope, l3.r_2 modifier2, int i, int i2) {
        this.kind = 0;

        this.first = str;
        this.second = str2;
        this.fifth = function0;
        this.enabled = z;
        this.third = str3;
        this.fourth = str4;
        this.sixth = function02;
        this.seventh = function2;
        this.eighth = layoutScope;
        this.state = modifier2;
        this.startIndex = i;
        this.endIndex = i2;
    }

    /**
     * Kind 2 layout: first is w1.z_2, second w1.c_2, third t1.s1_2, fourth p1.c1_2, fifth n1.u1_2,
     * sixth t1.i_2, seventh t1.g_2 and eighth the Function1.
     */
    public DelegatingInvoker(l3.r_2 state, w1.z_2 first, w1.c_2 second, t1.s1_2 third, p1.c1_2 fourth, boolean enabled, n1.u1_2 fifth, t1.i_2 sixth, t1.g_2 seventh, Function1 eighth, int startIndex, int endIndex) {
        this.kind = 2;
        this.state = state;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.enabled = enabled;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Kind 1 layout: first is w1.a_2, second w1.z_2, third t1.s1_2, fourth t1.i_2, fifth t1.g_2,
     * sixth p1.c1_2, seventh n1.u1_2 and eighth the Function1.
     */
    public DelegatingInvoker(w1.a_2 first, l3.r_2 state, w1.z_2 second, t1.s1_2 third, t1.i_2 fourth, t1.g_2 fifth, p1.c1_2 sixth, boolean enabled, n1.u1_2 seventh, Function1 eighth, int startIndex, int endIndex) {
        this.kind = 1;
        this.first = first;
        this.state = state;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.enabled = enabled;
        this.seventh = seventh;
        this.eighth = eighth;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each cast below must match what the kind's constructor stored in that slot, or it throws
        // ClassCastException.
        switch (kind) {
            case 1:
                w1.a_2 paddingArray = (w1.a_2) this.first;
                l3.r_2 modifier2 = this.state;
                w1.z_2 channelRepository = (w1.z_2) this.second;
                t1.s1_2 paddingValues2 = (t1.s1_2) this.third;
                t1.i_2 buttonStyle = (t1.i_2) this.fourth;
                t1.g_2 buttonContent = (t1.g_2) this.fifth;
                p1.c1_2 coroutineRef = (p1.c1_2) this.sixth;
                boolean z = this.enabled;
                n1.u1_2 buttonAction = (n1.u1_2) this.seventh;
                Function1 function1 = (Function1) this.eighth;
                x2.s_2 composer = (x2.s_2) obj;
                ((Number) obj2).intValue();
                r2.g_2.a(paddingArray, modifier2, channelRepository, paddingValues2, buttonStyle, buttonContent, coroutineRef, z, buttonAction, function1, composer, x2.j_2.G(this.startIndex | 1), this.endIndex);
                return Unit.INSTANCE;
            case 2:
                l3.r_2 modifier22 = this.state;
                w1.z_2 channelRepository2 = (w1.z_2) this.first;
                w1.c_2 listSource = (w1.c_2) this.second;
                t1.s1_2 paddingValues22 = (t1.s1_2) this.third;
                p1.c1_2 coroutineRef2 = (p1.c1_2) this.fourth;
                boolean z2 = this.enabled;
                n1.u1_2 buttonAction2 = (n1.u1_2) this.fifth;
                t1.i_2 buttonStyle2 = (t1.i_2) this.sixth;
                t1.g_2 buttonContent2 = (t1.g_2) this.seventh;
                Function1 function12 = (Function1) this.eighth;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                r2.h_2.a(modifier22, channelRepository2, listSource, paddingValues22, coroutineRef2, z2, buttonAction2, buttonStyle2, buttonContent2, function12, composer2, x2.j_2.G(this.startIndex | 1), x2.j_2.G(this.endIndex));
                return Unit.INSTANCE;
            // Any kind other than 1 or 2, which in practice is the first constructor's 0, is read
            // with the string-based layout.
            default:
                String str = (String) this.first;
                String str2 = (String) this.second;
                Function0 function02 = (Function0) this.fifth;
                boolean z3 = this.enabled;
                String str3 = (String) this.third;
                String str4 = (String) this.fourth;
                Function0 function03 = (Function0) this.sixth;
                Function2 function22 = (Function2) this.seventh;
                hh.s_2 layoutScope = (hh.s_2) this.eighth;
                l3.r_2 modifier23 = this.state;
                x2.s_2 composer3 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // The Function2 in seventh is cast to f3.s_2 here, so the caller must pass an
                // object of that type even though the constructor accepts any Function2.
                ChatMessageUtils.ChatTitledScreen(str, str2, function02, z3, str3, str4, function03, (f3.s_2) function22, layoutScope, modifier23, composer3, x2.j_2.G(this.startIndex | 1), this.endIndex);
                return Unit.INSTANCE;
        }
    }
}
