package app.chat

import app.state2.MutableState

/** The deposit form's state checks (the submit click, ActionLambda4's deposit kind). */
object DepositScreen {
    /** Whether a deposit call is running (the busy flag holds true): the submit then starts nothing. */
    @JvmStatic
    fun isLoading(busy: x2.c1_2<*>): Boolean = busy.value == true
}

/**
 * A created deposit as createNowPaymentsDeposit answers it: the fields the payment records keep (ListenerHandler
 * maps the stored ones alike), numbers as any Number; a missing field is empty or 0.
 */
fun PaymentUtils.parseDeposit(data: Map<String, Any?>?): InvestDepositPayment {
    fun text(key: String) = data?.get(key)?.toString().orEmpty()
    fun number(key: String) = (data?.get(key) as? Number)?.toDouble() ?: 0.0
    fun millis(key: String) = (data?.get(key) as? Number)?.toLong() ?: 0L
    val payingForId = data?.get("payingForId")?.toString() ?: text("payingFor")
    return InvestDepositPayment(
        paymentId = text("paymentId"),
        payAddress = text("payAddress"),
        payAmount = number("payAmount"),
        payCurrency = text("payCurrency"),
        estimatedReceiveAmount = number("estimatedReceiveAmount"),
        networkFeeAmount = number("networkFeeAmount"),
        actuallyPaid = number("actuallyPaid"),
        outcomeAmount = number("outcomeAmount"),
        extraPaidAmount = number("extraPaidAmount"),
        paymentStatus = text("status"),
        network = text("network"),
        expiresAtMillis = millis("expiresAtMillis"),
        autoCancelAtMillis = millis("autoCancelAtMillis"),
        payingForId = payingForId,
        payingForLabel = text("payingForLabel").ifBlank { investPlanLabelFromPayId(payingForId, "") },
        riskLevelId = text("riskLevelId"),
        riskLevelLabel = text("riskLevelLabel"),
        weeklyGrowthTargetPercent = millis("weeklyGrowthTargetPercent").toInt(),
        creditedAmount = (data?.get("creditedAmount") as? Number)?.toDouble() ?: number("creditAmount"),
    )
}

/**
 * Selects the deposit shown by its network [key] (the key createDepositCoroutine keeps it under in the deposits
 * map): the selection state holds that key.
 */
@Suppress("UNCHECKED_CAST")
fun PaymentUtils.selectDeposit(key: String, selection: MutableState<*>) {
    (selection as MutableState<Any?>).value = key
}
