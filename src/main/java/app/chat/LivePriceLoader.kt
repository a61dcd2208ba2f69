/*
 * Loads a live price for the selected instrument and fills the price, rate and label states from
 * it. With no instrument or live mode off, every output is reset and nothing is fetched. Otherwise
 * outputs are cleared, the loading flag is raised, the pip default is adjusted, and the fetch runs
 * on the IO dispatcher. Success fills rate, inverse rate, formatted price and a per-unit value
 * label; failure fills the error. The loading flag is lowered in both cases.
 */
package app.chat

import app.media.RemoteFetch
import app.state2.MutableState
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadLivePrice(
    instrument: PipInstrument?,
    isLiveMode: Boolean,
    isPriceLoadingState: MutableState<Boolean>,
    priceErrorState: MutableState<String?>,
    pricePreviewState: MutableState<String?>,
    formattedPriceState: MutableState<String?>,
    rateState: MutableState<Double?>,
    invRateState: MutableState<Double?>,
    activeConversionLabel: MutableState<String?>,
    pipCustomValue: MutableState<String>
) {
    val selected = instrument
    // The reset also lowers the loading flag, so a load in progress shows as finished.
    if (selected == null || !isLiveMode) {
        isPriceLoadingState.value = false
        priceErrorState.value = null
        pricePreviewState.value = ""
        formattedPriceState.value = ""
        rateState.value = null
        invRateState.value = null
        activeConversionLabel.value = null
        return
    }
    val type = selected.assetClass
    activeConversionLabel.value = "Loading ${selected.symbol}"
    isPriceLoadingState.value = true
    priceErrorState.value = null
    pricePreviewState.value = ""
    formattedPriceState.value = ""
    rateState.value = null
    invRateState.value = null

    if (type == AssetType.Index) {
        pipCustomValue.value = "100"
    }

    // Only the index default is undone: moving from an index to a pair turns "100" into "10",
    // while a custom value such as "25" is kept.
    if (type != AssetType.Index && pipCustomValue.value == "100") {
        pipCustomValue.value = "10"
    }

    runCatching {
        @Suppress("UNCHECKED_CAST")
        val live = withContext(Dispatchers.IO, RemoteFetchTask(selected.yahooSymbol, null, 2) as suspend CoroutineScope.() -> Any?) as Double
        val inverse = PaymentUtils.conversionRate(selected, live)
        live to inverse
    }.onSuccess { (rate, inverse) ->
        rateState.value = rate
        invRateState.value = inverse
        // US symbols keep '.' as the decimal mark on any device locale; 1234.567891 formats as
        // "1,234.56789".
        formattedPriceState.value = DecimalFormat("#,##0.#####", DecimalFormatSymbols(Locale.US)).format(rate)
        pricePreviewState.value = "Live price"
        priceErrorState.value = null
        // Value of one pip in the quoted unit, e.g. 100000 × 0.0001 × 1.0 = 10.
        val usd = selected.contractSize * selected.pipSize * inverse
        activeConversionLabel.value =
            "Pair: ${selected.symbol} - ${PaymentUtils.formatMoney(usd)} per ${PaymentUtils.unitLabel(selected)}"
    }.onFailure {
        priceErrorState.value = it.message ?: "Could not fetch live price."
        pricePreviewState.value = ""
        activeConversionLabel.value = "Failed loading ${selected.symbol}"
    }
    // Runs after either branch, since runCatching does not rethrow.
    isPriceLoadingState.value = false
}
