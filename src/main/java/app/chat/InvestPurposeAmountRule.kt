/*
 * Maps a typed amount to a permitted whole-USDT value.
 */
package app.chat

import kotlin.math.roundToInt

data class InvestPurposeAmountRule(
    val minimumUsdt: Int,
    val maximumUsdt: Int,
    val stepUsdt: Int,
    val fixedUsdt: Int?
) {
    fun resolveAmount(rawAmount: String): Int {
        fixedUsdt?.let { return it }
        val requestedAmount = rawAmount.toDoubleOrNull() ?: minimumUsdt.toDouble()
        // Rounds to the nearest multiple of stepUsdt, e.g. "37" with step 10 gives 40, then
        // clamps; unparsable text starts from minimumUsdt.
        val roundedToStep = (requestedAmount / stepUsdt).roundToInt() * stepUsdt
        return roundedToStep.coerceIn(minimumUsdt, maximumUsdt)
    }
}
