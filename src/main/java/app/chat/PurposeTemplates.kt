package app.chat

/**
 * The amount rule of each purpose a deposit may pay for, by the purpose's id (ImageSelectionReset
 * kind 3 fills the deposit form's amount with the rule's amount for empty text when a purpose is
 * picked). The 10X program's join payment is fixed at 800 USDT: 300 USDT service fee plus 500 USDT
 * starting capital, as the 10X info cards (app.ui.ContentLambda) state it.
 */
object PurposeTemplates {
    private val rules = mapOf(
        "10x_program" to InvestPurposeAmountRule(minimumUsdt = 800, maximumUsdt = 800, stepUsdt = 1, fixedUsdt = 800),
    )

    /** The amount rule of purpose [id], or null for a purpose without one (its amount is typed). */
    fun templateFor(id: String): InvestPurposeAmountRule? = rules[id]
}
