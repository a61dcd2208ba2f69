/*
 * Renders one transaction notification as a row: a tinted 32-sized circle holding the icon
 * content, an optional unread dot, a weighted text column with title and message, and a trailing
 * time text. The kind flags given at construction feed both CallTypeContent for the icon and the
 * fallback title used when transaction.title is blank. Every nested layout is built the same way.
 * Policy, hash, locals and modifier are computed first. Then composer.g0 and either l or q0 open
 * the node, and the shared setters are applied. After the children are emitted, composer.q(true)
 * closes it. If composer.T rejects the change flags, only composer.W runs.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * The eight captured values are only read by invoke. The transaction supplies title, message,
 * amount, network, read state and creation time.
 */
public final class TransactionDetailContent implements Function2 {
    public final InvestNotificationRow $transaction;
    public final long $tintColor;
    public final boolean $isHighlighted;
    public final boolean $isIncoming;
    public final boolean $isAdminTransfer;
    public final boolean $isServiceFee;
    public final boolean $isWithdrawal;
    public final boolean $isWithdrawalAccepted;

    public TransactionDetailContent(InvestNotificationRow transaction, long tintColor, boolean isHighlighted,
            boolean isIncoming, boolean isAdminTransfer, boolean isServiceFee, boolean isWithdrawal,
            boolean isWithdrawalAccepted) {
        this.$transaction = transaction;
        this.$tintColor = tintColor;
        this.$isHighlighted = isHighlighted;
        this.$isIncoming = isIncoming;
        this.$isAdminTransfer = isAdminTransfer;
        this.$isServiceFee = isServiceFee;
        this.$isWithdrawal = isWithdrawal;
        this.$isWithdrawalAccepted = isWithdrawalAccepted;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        x2.s_2 composer = (x2.s_2) o1;
        int changed = (Integer) o2;
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            // gap is used twice: as the second row padding argument and as the size of the element
            // emitted between the icon box and the text column.
            float gap = 7;
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 paddedModifier = t1.d_2.y(modifierCompanion, 8, gap);
            t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            x2.s1_2 rowLocals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeConstructor = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            // The node setters and nodeConstructor are kept in locals so the icon box and text
            // column below reuse the same ones as the outer row.
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(rowLocals, setLocals, composer);
            Integer rowHashKey = rowHash;
            l4.g_2 setCompositeHash = l4.i_2.g;
            x2.j_2.m(composer, rowHashKey, setCompositeHash);
            l4.d_2 applyLocals = l4.i_2.h;
            x2.j_2.x(applyLocals, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(rowModifier, setModifier, composer);
            // The icon box is the second nested node. It takes the bare modifier companion with
            // l3.c_2.a and false for its policy.
            androidx.compose.ui.layout.MeasurePolicy iconBoxPolicy = t1.p_2.d(l3.c_2.a, false);
            int iconBoxHash = Long.hashCode(composer.T);
            x2.s1_2 iconBoxLocals = composer.m();
            l3.r_2 iconBoxModifier = l3.a_2.c(modifierCompanion, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(iconBoxPolicy, setMeasurePolicy, composer);
            x2.j_2.B(iconBoxLocals, setLocals, composer);
            // kotlin.collections.c_2.v receives the same hash setter and applyLocals that the
            // outer row hands separately to x2.j_2.m and x2.j_2.x.
            kotlin.collections.c_2.v(iconBoxHash, composer, setCompositeHash, composer, applyLocals);
            x2.j_2.B(iconBoxModifier, setModifier, composer);
            l3.r_2 iconSize = t1.d2_2.m(modifierCompanion, 32);
            c2.f_2 circle = c2.g_2.a;
            // A highlighted transaction gets alpha 0.22 on the tint, otherwise 0.14. The colour
            // from s3.w_2.c goes to u2.r7_2.a along with the 32-sized circle modifier.
            float tintAlpha = this.$isHighlighted ? 0.22F : 0.14F;
            long tintColor = this.$tintColor;
            boolean isIncoming = this.$isIncoming;
            boolean isAdminTransfer = this.$isAdminTransfer;
            boolean isServiceFee = this.$isServiceFee;
            boolean isWithdrawal = this.$isWithdrawal;
            boolean isWithdrawalAccepted = this.$isWithdrawalAccepted;
            // The icon content is a CallTypeContent built from the same five kind flags and the
            // tint, wrapped by f3.t_2.d under a fixed key.
            u2.r7_2.a(iconSize, circle, s3.w_2.c(tintAlpha, tintColor), 0L, 0.0F, 0.0F, null,
                    f3.t_2.d(660959094, new CallTypeContent(isIncoming, isAdminTransfer, isServiceFee, isWithdrawal,
                            isWithdrawalAccepted, tintColor, 1), composer), composer,
                    12582918, 120);
            InvestNotificationRow transaction = this.$transaction;
            // Unread dot over the icon
            if (!transaction.read) {
                // The unread and read paths open different c0 keys. The q(false) below closes
                // whichever was opened, and the following q(true) closes the icon box.
                composer.c0(-1973183406);
                l3.j_2 dotAlignment = l3.c_2.c;
                // The dot is a 9-sized circle placed with l3.c_2.c inside the icon box, so it is
                // drawn only while transaction.read is false.
                t1.p_2.a(n1.m_2.g(p3.g_2.c(t1.d2_2.m(t1.u_2.a.a(modifierCompanion, dotAlignment), 9), circle),
                        s3.d0_2.d(4294916912L), s3.d0_2.b), composer, 0);
            } else {
                composer.c0(2053103015);
            }
            composer.q(false);
            composer.q(true);
            t1.d_2.f(t1.d2_2.q(modifierCompanion, gap), composer);
            // 1.0 is greater than zero, so the error branch is not taken. The column weight is
            // 1.0, capped at Float.MAX_VALUE, with true as the second argument.
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            t1.h1_2 columnWeight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
            int columnHash = Long.hashCode(composer.T);
            x2.s1_2 columnLocals = composer.m();
            l3.r_2 columnModifier = l3.a_2.c(columnWeight, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
            x2.j_2.B(columnLocals, setLocals, composer);
            kotlin.collections.c_2.v(columnHash, composer, setCompositeHash, composer, applyLocals);
            x2.j_2.B(columnModifier, setModifier, composer);
            String title = transaction.title;
            // A blank stored title is replaced by the first matching case, in this order:
            // AppActions.isDepositSuccessful, then incoming, admin transfer, service fee,
            // withdrawal, and withdrawal accepted. If none match, the title is "Withdrawal
            // rejected". For example, a failed deposit check with only isServiceFee set gives
            // "Funds used for service", and with isIncoming and isWithdrawal both set, "Deposit
            // received" wins.
            if (StringsKt.isBlank(title)) {
                if (AppActions.isDepositSuccessful(transaction)) {
                    title = "Deposit successful";
                } else if (isIncoming) {
                    title = "Deposit received";
                } else if (isAdminTransfer) {
                    title = "Admin sent you USDT";
                } else if (isServiceFee) {
                    title = "Funds used for service";
                } else if (isWithdrawal) {
                    title = "Withdrawal request";
                } else if (isWithdrawalAccepted) {
                    title = "Withdrawal accepted";
                } else {
                    title = "Withdrawal rejected";
                }
            }
            x2.e3_2 colorSchemeLocal = u2.z0_2.a;
            // The title uses field q, and the message and time use field s, of the value
            // composer.k returns for u2.z0_2.a.
            long titleColor = ((u2.x0_2) composer.k(colorSchemeLocal)).q;
            long titleSize = a.a_2.z(12.5);
            long titleLineHeight = a.a_2.A(16);
            // The title is drawn at size 12.5 with line height 16 and weight a5.l.f. The message
            // below uses 10.5 and 13 and has no weight argument.
            u2.z7_2.b(title, null, titleColor, titleSize, null, a5.l.f, null, 0L, null, titleLineHeight, 2, false, 1, 0,
                    null, composer, 199680, 3126, 119762);
            String message = transaction.message;
            // A blank message falls back to the amount formatted by AppActions.formatAmount,
            // passed to g7.p1_2.j with the literal " USDT " and transaction.network. A non-blank
            // message is shown as stored.
            u2.z7_2.b(StringsKt.isBlank(message)
                    ? g7.p1_2.j(AppActions.formatAmount(transaction.amountUsdt), " USDT ", transaction.network)
                    : message, null,
                    ((u2.x0_2) composer.k(colorSchemeLocal)).s, a.a_2.z(10.5), null, null, null, 0L, null, a.a_2.A(13),
                    2, false, 2, 0, null, composer, 3072, 3126, 119794);
            // Closes the weighted text column, so the time text that follows sits directly in the
            // outer row.
            composer.q(true);
            long createdAt = transaction.createdAtMillis;
            Number createdAtValue = createdAt;
            String formattedTime = null;
            // A createdAtMillis of zero or less is treated as missing: createdAtValue becomes
            // null, formatTimestamp is skipped, and the time text is empty. For example, 0 shows
            // nothing, while any positive value is formatted. A null result from formatTimestamp
            // also gives the empty string.
            if (createdAt <= 0L) {
                createdAtValue = null;
            }
            if (createdAtValue != null) {
                formattedTime = AppActions.formatTimestamp(createdAtValue.longValue());
            }
            String timeText = formattedTime == null ? "" : formattedTime;
            // The time text uses field s at 0.74 alpha and size 10.
            u2.z7_2.b(timeText, null, s3.w_2.c(0.74F, ((u2.x0_2) composer.k(colorSchemeLocal)).s), a.a_2.A(10), null,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
            // Closes the outer row opened at the start of the body.
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
