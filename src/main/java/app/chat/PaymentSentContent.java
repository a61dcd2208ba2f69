/*
 * Chooses between three payment displays by kind: 0 forwards the stored amount and colors plus a
 * Function0 to ChatComposables.actionContent, 1 does the same with actionSheet, and any other
 * value, including the 2 set by the alert-data constructor, draws a "Payment sent" column inline.
 * The single payment field holds a Function0 for kinds 0 and 1 and an InstantPaySuccessAlertData
 * otherwise, so the kind and the constructor used must agree for the cast in invoke to succeed.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.call.CallHelpers;

public final class PaymentSentContent implements Function2 {
    public final int kind;
    public final long amount;
    public final long chatColor;
    public final long recipientColor;
    public final Object payment;

    /**
     * Use with kind 0 or 1; any other kind sends invoke to the default branch, whose cast of a
     * Function0 to InstantPaySuccessAlertData throws ClassCastException.
     */
    public PaymentSentContent(long amount, long chatColor, long recipientColor, Function0 payment, int flags, int kind) {
        this.kind = kind;
        this.amount = amount;
        this.chatColor = chatColor;
        this.recipientColor = recipientColor;
        this.payment = payment;
    }

    /**
     * Fixes kind at 2 so invoke takes the default branch; payment comes before recipientColor
     * here, unlike in the other constructor.
     */
    public PaymentSentContent(long amount, long chatColor, InstantPaySuccessAlertData payment, long recipientColor) {
        this.kind = 2;
        this.amount = amount;
        this.chatColor = chatColor;
        this.payment = payment;
        this.recipientColor = recipientColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                Function0 onAction = (Function0) this.payment;
                x2.s_2 composer = (x2.s_2) composerObject;
                ((Integer) changedObject).intValue();
                // Kinds 0 and 1 differ only in the target composable and the value given to
                // x2.j_2.G, 1 versus 385.
                int updatedFlags = x2.j_2.G(1);
                ChatComposables.actionContent(this.amount, this.chatColor, this.recipientColor, onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onAction = (Function0) this.payment;
                x2.s_2 composer = (x2.s_2) composerObject;
                ((Integer) changedObject).intValue();
                int updatedFlags = x2.j_2.G(385);
                ChatComposables.actionSheet(this.amount, this.chatColor, this.recipientColor, onAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                InstantPaySuccessAlertData alertData = (InstantPaySuccessAlertData) this.payment;
                x2.s_2 composer = (x2.s_2) composerObject;
                int changed = (Integer) changedObject;
                // Same low-bit test as in ChannelVisibilityContent; when it fails, composer.W()
                // runs instead of drawing.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    l3.o_2 modifier = l3.o_2.a;
                    l3.r_2 modifierY = t1.d_2.y(modifier, 24, 26);
                    t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.n, composer, 48);
                    int keyHash = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 modifierC = l3.a_2.c(modifierY, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // Opens the column with the same g0, l or q0, and setter sequence used
                    // elsewhere; composer.q(true) at the end closes it.
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer);
                    x2.j_2.B(localMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, keyHash, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(modifierC, l4.i_2.d, composer);
                    l3.r_2 iconModifier = t1.d2_2.m(modifier, 72);
                    c2.f_2 iconShape = c2.g_2.a;
                    f3.s_2 icon = ChatComposables.paymentSentIcon;
                    // The amount field is passed as the third argument, beside the shape, and is
                    // not shown as text; the displayed amount comes from alertData.amountText.
                    u2.r7_2.a(iconModifier, iconShape, this.amount, 0L, 0.0F, 0.0F, null, icon, composer, 12583302, 120);
                    long titleFontSize = CallHelpers.spacerThenFontSize(modifier, 18, composer, 24);
                    long titleSize = a.a_2.A(27);
                    a5.l titleWeight = a5.l.w;
                    w4.p0_2 titleStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
                    long titleColor = this.chatColor;
                    // The title and the amount line both use chatColor; only the recipient line
                    // below uses recipientColor.
                    u2.z7_2.b("Payment sent", null, titleColor, titleFontSize, null, titleWeight, null, 0L, null, titleSize, 0, false, 0, 0, titleStyle, composer, 199686, 6, 64466);
                    t1.d_2.f(t1.d2_2.f(modifier, 8), composer);
                    String text = android.support.v4.media.session.a_2.o(alertData.amountText, " USDT");
                    long amountSize = a.a_2.A(21);
                    long alertSize = a.a_2.A(24);
                    u2.z7_2.b(text, null, titleColor, amountSize, null, a5.l.f, null, 0L, null, alertSize, 0, false, 0, 0, new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927), composer, 199680, 6, 64466);
                    t1.d_2.f(t1.d2_2.f(modifier, 7), composer);
                    // A leading "@" is removed first, so "@name" and "name" give the same value as
                    // the second argument of g7.p1_2.i after the "to @" text.
                    String recipientText = g7.p1_2.i("to @", StringsKt.removePrefix(alertData.recipientName, "@"));
                    long recipientSize = a.a_2.A(15);
                    long recipientLineHeight = a.a_2.A(18);
                    w4.p0_2 recipientStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
                    u2.z7_2.b(recipientText, null, this.recipientColor, recipientSize, null, null, null, 0L, null, recipientLineHeight, 2, false, 1, 0, recipientStyle, composer, 3072, 3126, 54258);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
