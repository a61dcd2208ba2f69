/*
 * Renders a payment summary as a column of caption and value text pairs. When the change bits
 * allow it, invoke builds the column, always shows the amount, then adds rows for the additional
 * amount paid, the payee, the risk level, the service and the source wallet, each gated by a
 * constructor flag or a field of details. Each optional branch calls c0 with its own key when it
 * is shown, or with the shared key -379359727 when it is hidden, and q(false) follows every
 * branch, so the call sequence has the same shape either way.
 */
package app.chat

import kotlin.text.x

class PaymentSummaryComposable(
    val details: InvestNotificationRow,
    val showPayerDetails: Boolean,
    val payee: String,
    val riskLevel: String,
    val showService: Boolean,
    val showFromWallet: Boolean,
    val weeklyGrowth: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x2.s_2
        val changed = p2 as Int
        // composer.T receives the low bit of changed and whether its two low bits differ from 2;
        // when it returns false, W() runs instead and nothing below is emitted.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            val modifier = l3.o_2.a
            val paddedModifier = t1.d_2.x(modifier, 10f)
            // spacing goes into the measure policy and is reused in the gap call placed before
            // each optional row.
            val spacing = 4f
            val measurePolicy = t1.x_2.a(t1.j_2.g(spacing), l3.c_2.m, composer, 6)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materializedModifier = l3.a_2.c(paddedModifier, composer)
            val factory = l4.i_2.b
            // Column node: create or reuse it, then apply policy, locals, key hash and modifier.
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materializedModifier, l4.i_2.d, composer)
            u2.z7_2.b(
                "Amount", null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 3078, 0, 131058
            )
            // url holds details.currency, not a link; rawPayer is the additional paid amount and
            // rawTip is the main amount, and both are formatted with AppActions.formatUsdt.
            val url = details.currency
            val rawPayer = details.additionalPaid
            val rawTip = details.amount
            val cleanCurrency = url.trim()

            // Example: a currency of " EUR " trims to "EUR"; if x("USDT") is false for it, j joins
            // the formatted amount, " USDT " and "EUR". A blank or whitespace-only currency gives
            // only the formatted amount followed by " USDT".
            val finalLabel =
                if (!cleanCurrency.isBlank() && !cleanCurrency.x("USDT"))
                    g7.p1_2.j(AppActions.formatUsdt(rawTip), " USDT ", cleanCurrency)
                else
                    AppActions.formatUsdt(rawTip) + " USDT"
            u2.z7_2.b(
                finalLabel, null, u2.c5_2.n(composer).q, a.a_2.A(16), null, a5.l.v, null, 0L, null,
                a.a_2.A(20), 0, false, 0, 0, null, composer, 199680, 6, 130002
            )
            // This row needs showPayerDetails and a strictly positive amount, so 0.0 or any
            // negative value hides it.
            if (showPayerDetails && rawPayer > 0.0) {
                composer.c0(-95212456)
                t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
                u2.z7_2.b(
                    "Additional paid", null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 3078, 0, 131058
                )

                u2.z7_2.b(
                    AppActions.formatUsdt(rawPayer) + " USDT", null, u2.c5_2.n(composer).q, a.a_2.A(14), null,
                    a5.l.f, null, 0L, null, a.a_2.A(18), 0, false, 0, 0, null, composer, 199680, 6, 130002
                )
            } else {
                composer.c0(-379359727)
            }
            composer.q(false)
            // The same payee string appears here under "Paying for" and again under "Service" when
            // showService is set, so both rows can show at once.
            if (showPayerDetails) {
                composer.c0(-94383516)
                t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
                u2.z7_2.b(
                    "Paying for", null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 3078, 0, 131058
                )

                u2.z7_2.b(
                    payee, null, u2.c5_2.n(composer).q, a.a_2.A(14), null, a5.l.f, null, 0L, null, a.a_2.A(18), 0,
                    false, 0, 0, null, composer, 199680, 6, 130002
                )
            } else {
                composer.c0(-379359727)
            }
            composer.q(false)
            // The risk row needs all three conditions: showPayerDetails, a programId exactly equal
            // to "10x_program", and a riskLevel with at least one non-whitespace character.
            if (showPayerDetails && details.programId == "10x_program" && riskLevel.isNotBlank()) {
                composer.c0(-93383115)
                t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
                u2.z7_2.b(
                    "Risk level", null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 3078, 0, 131058
                )

                val builder = kotlin.collections.c_2.l(riskLevel)
                // The growth suffix is added only when weeklyGrowth is above zero. With 5 the
                // builder gains " (~5% weekly growth)"; with 0 or a negative value it keeps only
                // what l(riskLevel) produced.
                if (weeklyGrowth > 0) {
                    builder.append(" (~")
                    builder.append(weeklyGrowth)
                    builder.append("% weekly growth)")
                }
                u2.z7_2.b(
                    builder.toString(), null, u2.c5_2.n(composer).q, a.a_2.A(14), null, a5.l.f, null, 0L, null,
                    a.a_2.A(18), 0, false, 0, 0, null, composer, 199680, 6, 130002
                )
            } else {
                composer.c0(-379359727)
            }
            composer.q(false)
            if (showService) {
                composer.c0(-92173433)
                t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
                u2.z7_2.b(
                    "Service", null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 3078, 0, 131058
                )

                u2.z7_2.b(
                    payee, null, u2.c5_2.n(composer).q, a.a_2.A(14), null, a5.l.f, null, 0L, null, a.a_2.A(18), 0,
                    false, 0, 0, null, composer, 199680, 6, 130002
                )
            } else {
                composer.c0(-379359727)
            }
            composer.q(false)
            if (showFromWallet) {
                composer.c0(-91384328)
                t1.d_2.f(t1.d2_2.f(modifier, spacing), composer)
                u2.z7_2.b(
                    "From wallet", null, u2.c5_2.n(composer).s, a.a_2.A(12), null, null, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 3078, 0, 131058
                )
                val fromWallet = details.fromWallet
                // A blank fromWallet, including one that is only whitespace, is shown as "Admin
                // wallet".
                val walletLabel = if (fromWallet.isBlank()) "Admin wallet" else fromWallet
                u2.z7_2.b(
                    walletLabel, null, u2.c5_2.n(composer).q, a.a_2.A(14), null, a5.l.f, null, 0L, null,
                    a.a_2.A(18), 0, false, 0, 0, null, composer, 199680, 6, 130002
                )
            } else {
                composer.c0(-379359727)
            }
            composer.q(false)
            // q(true) runs once, after the last optional branch, and only on the emitting path.
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
