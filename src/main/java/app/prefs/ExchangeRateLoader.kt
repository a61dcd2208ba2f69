/*
 * Loads data chosen by switchingField. A value of 2 returns the calling thread's Choreographer,
 * and 6 fetches the set of currency codes that have a usable USDT rate. Values above 6 or below 0
 * fetch USDT's 24-hour price change in percent, and 0, 1, 3, 4 and 5 return Unit. Both fetches
 * block the calling thread on a network request with 12-second connect and read timeouts, then
 * parse the JSON body.
 */
package app.prefs

import android.view.Choreographer
import java.net.URL
import java.util.Currency
import org.json.JSONObject

class ExchangeRateLoader(val switchingField: Int) {
    fun invoke(): Any {
        return when (switchingField) {
            0, 1, 3, 4, 5 -> Unit
            2 -> Choreographer.getInstance()
            6 -> fetchRates()
            else -> fetchUsdtChange()
        }
    }

    private fun fetchRates(): Set<String> {
        val connection = URL("https://api.coinbase.com/v2/exchange-rates?currency=USDT")
            .openConnection()

        connection.apply {
            connectTimeout = 12000
            readTimeout = 12000
            setRequestProperty("Accept", "application/json")
            setRequestProperty("User-Agent", "SampleApp/1.0")
        }

        // getJSONObject throws JSONException when data or rates is absent, so a malformed body
        // fails the call rather than yielding an empty set.
        val rates = connection.getInputStream().bufferedReader().use { reader ->
            JSONObject(reader.readText()).getJSONObject("data").getJSONObject("rates")
        }

        // Only keep codes the platform knows as currencies
        val validLocalCodes = Currency.getAvailableCurrencies().map { it.currencyCode }.toSet()

        val supportedCodes = mutableSetOf<String>()
        for (code in rates.keys()) {
            // An absent entry gives an empty string, which parses to null, so that code is
            // skipped.
            val amount = rates.optString(code).toDoubleOrNull()
            if (code in validLocalCodes && amount != null && amount.isFinite() && amount > 0.0) {
                supportedCodes += code
            }
        }
        // Redenominated currencies are offered when the rate of their old code is present
        if ("SLE" in validLocalCodes && rates.optString("SLL").toDoubleOrNull()?.let { it > 0.0 } == true) {
            supportedCodes += "SLE"
        }
        if ("STN" in validLocalCodes && rates.optString("STD").toDoubleOrNull()?.let { it > 0.0 } == true) {
            supportedCodes += "STN"
        }

        supportedCodes.remove("KPW") // North Korean won
        supportedCodes.remove("XDR") // Special Drawing Rights

        return supportedCodes
    }

    private fun fetchUsdtChange(): Double {
        val connection = URL("https://api.exchange.coinbase.com/products/USDT-USD/stats")
            .openConnection()

        connection.apply {
            connectTimeout = 12000
            readTimeout = 12000
            setRequestProperty("Accept", "application/json")
            setRequestProperty("User-Agent", "SampleApp/1.0")
        }

        val response = connection.getInputStream().bufferedReader().use { reader ->
            JSONObject(reader.readText())
        }

        // A price that is missing, unparsable, infinite or not above zero throws
        // IllegalStateException, which also keeps the division below from ever dividing by a zero
        // open.
        val dayOpen = response.optString("open").toDoubleOrNull()?.takeIf {
            it.isFinite() && it > 0.0
        } ?: throw IllegalStateException("Missing USDT 24-hour open")

        val latest = response.optString("last").toDoubleOrNull()?.takeIf {
            it.isFinite() && it > 0.0
        } ?: throw IllegalStateException("Missing USDT latest price")

        // This is the percent change since the day's open: an open of 1.0000 and a last of 1.0010
        // give 0.001 / 1.0 × 100 = 0.1.
        return (latest - dayOpen) / dayOpen * 100.0
    }
}
