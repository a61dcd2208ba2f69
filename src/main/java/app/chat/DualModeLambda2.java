/*
 * Replays one of two composable calls with the captured arguments, depending on which constructor
 * built the instance. Mode 0 calls ChatMessageUtils.MessageStatusRow, and any other mode calls
 * DialogsKt.dialogActionButton. Both raise flags to flags | 1 through x2.j_2.G and forward
 * stateBits raw. The Object fields content, style and colors change type with the mode, so invoke
 * casts them back per branch.
 */
package app.chat;

import app.messages.delete.DialogsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeLambda2 implements Function2 {
    public final int mode;
    /**
     * A String in mode 0, a Function0 in mode 1.
     */
    public final Object content;
    public final long duration;
    public final boolean enabled;
    public final int flags;
    public final l3.r_2 modifier;
    public final int stateBits;
    /**
     * A DeliveryStatus in mode 0, a t1.q1_2 in mode 1.
     */
    public final Object style;
    /**
     * An s3.w_2 in mode 0, an f3.s_2 in mode 1.
     */
    public final Object colors;

    /**
     * Sets mode to 1 for the dialogActionButton branch; the long argument is stored in duration
     * and later passed as that call's fourth argument.
     */
    public DualModeLambda2(Function0 onClick, l3.r_2 modifier, boolean enabled, long duration, t1.q1_2 paddingValues, f3.s_2 composableLambda, int flags, int stateBits) {
        this.mode = 1;
        this.content = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.duration = duration;
        this.style = paddingValues;
        this.colors = composableLambda;
        this.flags = flags;
        this.stateBits = stateBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                String str = (String) this.content;
                DeliveryStatus deliveryStatus = (DeliveryStatus) this.style;
                s3.w_2 color = (s3.w_2) this.colors;
                x2.s_2 composer = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // ORing in 1 means flags 4 reaches x2.j_2.G as 5.
                int updatedFlags = x2.j_2.G(this.flags | 1);
                // Order here differs from the field layout: the String, then DeliveryStatus,
                // duration, enabled, modifier and color.
                ChatMessageUtils.MessageStatusRow(str, deliveryStatus, this.duration, this.enabled, this.modifier, color, composer, updatedFlags, this.stateBits);
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.content;
                l3.r_2 modifier = this.modifier;
                t1.q1_2 paddingValues = (t1.q1_2) this.style;
                f3.s_2 composableLambda = (f3.s_2) this.colors;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags2 = x2.j_2.G(this.flags | 1);
                DialogsKt.dialogActionButton(function0, modifier, this.enabled, this.duration, paddingValues, composableLambda, composer2, updatedFlags2, this.stateBits);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets mode to 0 for the MessageStatusRow branch.
     */
    public DualModeLambda2(String str, DeliveryStatus deliveryStatus, long duration, boolean enabled, l3.r_2 modifier, s3.w_2 color, int flags, int stateBits) {
        this.mode = 0;
        this.content = str;
        this.style = deliveryStatus;
        this.duration = duration;
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = color;
        this.flags = flags;
        this.stateBits = stateBits;
    }
}
