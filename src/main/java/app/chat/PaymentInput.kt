package app.chat

/**
 * What a deposit pays for (the deposit form's "paying for" menu, DropdownItemsContent): the Kotlin
 * callers' name of [InvestPaymentPurpose] (Java names that class itself).
 */
typealias PaymentInput = InvestPaymentPurpose

/**
 * The programs a deposit may pay for. The code names one: "10x_program", which also asks for a
 * 10X risk level (ActionLambda4 kind 2, PaymentSummaryComposable).
 */
val PaymentUtils.paymentInputs: List<PaymentInput>
    get() = PAYMENT_INPUTS

private val PAYMENT_INPUTS = listOf(PaymentInput("10x_program", "10X program", "Choose a 10X risk level"))
