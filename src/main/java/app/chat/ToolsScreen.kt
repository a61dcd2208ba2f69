package app.chat

import androidx.compose.foundation.layout.Column
import x2.ComposeBridge
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import app.media.CallStateHolder
import app.media.OpenEconomicCalendarRequest
import s3.bits
import x2.MutableStateJoin

/** A pip value worked out for a lot size and a pip count: [perPip] USD a pip, [total] USD for all the pips. */
data class PipCalculation(val perPip: Double, val total: Double)

/**
 * The pip value of [lotSize] lots of [instrument] over [pips] pips, at the live [price] or, while none is
 * loaded, the instrument's default price. A field that is empty or not a number counts as 0, so the form (which
 * AmountCardContent draws only with a calculation) stays while a new value is typed.
 */
fun PaymentUtils.pipCalculation(instrument: PipInstrument, lotSize: String, pips: String, price: Double?): PipCalculation? {
    val lots = lotSize.trim().toDoubleOrNull() ?: 0.0
    val count = pips.trim().toDoubleOrNull() ?: 0.0
    val at = price ?: instrument.defaultPrice.toDoubleOrNull() ?: return null
    val perPip = instrument.contractSize * instrument.pipSize * conversionRate(instrument, at) * lots
    return PipCalculation(perPip, perPip * count)
}

/** The instruments the tools search finds (symbol, title, class, currencies, contract and pip size, default price, quote symbol). */
val pipInstruments: List<PipInstrument> = listOf(
    PipInstrument("EURUSD", "Euro / US Dollar", AssetType.Forex, "EUR", "USD", 100000.0, 0.0001, "1.08500", s3.w_2(Color(0xFF2F80ED).bits()), "EURUSD=X"),
    PipInstrument("GBPUSD", "British Pound / US Dollar", AssetType.Forex, "GBP", "USD", 100000.0, 0.0001, "1.27000", s3.w_2(Color(0xFF6D4C9F).bits()), "GBPUSD=X"),
    PipInstrument("USDJPY", "US Dollar / Japanese Yen", AssetType.Forex, "USD", "JPY", 100000.0, 0.01, "150.000", s3.w_2(Color(0xFFD0453A).bits()), "JPY=X"),
    PipInstrument("XAUUSD", "Gold / US Dollar", AssetType.Forex, "XAU", "USD", 100.0, 0.01, "2350.00", s3.w_2(Color(0xFFC9A227).bits()), "GC=F"),
    PipInstrument("US30", "Dow Jones 30", AssetType.Index, "US30", "USD", 1.0, 1.0, "39000", s3.w_2(Color(0xFF2E7D32).bits()), "^DJI"),
    PipInstrument("BTCUSD", "Bitcoin / US Dollar", AssetType.Crypto, "BTC", "USD", 1.0, 1.0, "65000", s3.w_2(Color(0xFFF7931A).bits()), "BTC-USD"),
)

/** The calculation's result (AmountCardContent): the pip value and the total, and the live [price] text once loaded. */
@Composable
fun PipCalculationResult(instrument: PipInstrument, calculation: PipCalculation, livePrice: Double?, loading: Boolean, price: String) {
    Column(Modifier.fillMaxWidth()) {
        Text(instrument.symbol, color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
        Text("Pip value: ${PaymentUtils.formatMoney(calculation.perPip)}", color = Accent, fontSize = 16.sp)
        Text("Total: ${PaymentUtils.formatMoney(calculation.total)}", color = Ink, fontSize = 16.sp)
        if (loading) Text("Fetching live price online...", color = Muted, fontSize = 13.sp)
        else if (livePrice != null) Text("Price: $price", color = Muted, fontSize = 13.sp)
    }
}

/**
 * The calculator's form (AmountCardContent; PaymentUtils.instrumentForm in the lowered callers' form): FormContentLambda's
 * body, the lot size and pips (points for indices and crypto) fields over the caption: [label], then the loading note,
 * the [error], or a hint while [query] is blank.
 */
@Composable
fun PipCalculatorForm(
    instrument: PipInstrument, label: String, error: String?, query: String, loading: Boolean, lotSize: String, pips: String,
    onLotSize: (String) -> Unit, onPips: (String) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    ComposeBridge.Lowered(FormContentLambda(label, loading, error, query, lotSize, onLotSize, pips, onPips, instrument) as Function2<x2.s_2, Int, Unit>)
}

/**
 * The Tools tab (home's FilterHeader): the tools NavHost (ToolsNavHost's routes), whose destination names the
 * page's bar through [onTitle] (ToolsDestinationListener; "Tools" again once the page leaves). The search
 * text selects the instrument whose symbol it is; a picked instrument's live price loads (LivePriceLoader).
 */
@Composable
internal fun ToolsScreen(topPadding: Float, onTitle: (String, Boolean) -> Unit) {
    val navController = rememberNavController()
    val focus = q3.FocusJoin.wrap(LocalFocusManager.current)
    val listScroll = rememberScrollState()
    val formScroll = rememberScrollState()
    val s = remember { ToolsState() }
    val selected = pipInstruments.firstOrNull { it.symbol == s.query.value }
    val found = if (s.searching.value) {
        pipInstruments.filter { it.symbol.contains(s.query.value.trim(), true) || it.title.contains(s.query.value.trim(), true) }
    } else emptyList()
    val calculation = selected?.let { PaymentUtils.pipCalculation(it, s.lotSize.value, s.pips.value, s.livePrice.value) }
    DisposableEffect(navController) {
        val listener = ToolsDestinationListener(onTitle, s.tool)
        navController.addOnDestinationChangedListener(listener)
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
            onTitle("Tools", false)
        }
    }
    // An economic-calendar tap (home selected this tab for it): the instruments of its currency are searched, as the
    // first commit's SelectionCollector kind 1 hands the request's currency to the tab; then the request is cleared.
    LaunchedEffect(Unit) {
        CallStateHolder.callEventFlow.collect { request ->
            if (request !is OpenEconomicCalendarRequest) return@collect
            navController.popBackStack("tools_list", false)
            s.query.value = request.currency.orEmpty()
            s.searching.value = !request.currency.isNullOrBlank()
            CallStateHolder.callEventState.value = null
        }
    }
    LaunchedEffect(selected) {
        loadLivePrice(selected, true, s.loading, s.error, s.preview, s.price, s.livePrice, s.inverse, s.caption, s.pips)
        s.priceText.value = s.price.value.orEmpty()
        s.captionText.value = s.caption.value.orEmpty()
        s.errorText.value = s.error.value.orEmpty()
    }
    NavHost(
        navController, "tools_list",
        builder = ToolsNavHost(
            focus, listScroll, topPadding, s.query, selected, found, s.searchLoading, s.searching, navController, formScroll,
            calculation, s.lotSize, s.pips, s.livePrice, s.loading, s.priceText, s.errorText, s.captionText, s.calendarLoading,
        ),
    )
}

/** What the Tools tab keeps while it lives. */
private class ToolsState {
    val query = MutableStateJoin("")
    val searching = MutableStateJoin(false)
    val searchLoading = MutableStateJoin(false)
    val tool = MutableStateJoin("")
    val lotSize = MutableStateJoin("1")
    val pips = MutableStateJoin("10")
    val loading = MutableStateJoin(false)
    val error = MutableStateJoin<String?>(null)
    val preview = MutableStateJoin<String?>(null)
    val price = MutableStateJoin<String?>(null)
    val livePrice = MutableStateJoin<Double?>(null)
    val inverse = MutableStateJoin<Double?>(null)
    val caption = MutableStateJoin<String?>(null)
    val priceText = MutableStateJoin("")
    val captionText = MutableStateJoin("")
    val errorText = MutableStateJoin("")
    val calendarLoading = MutableStateJoin(false)
}
