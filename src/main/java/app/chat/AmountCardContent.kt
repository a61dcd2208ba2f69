/*
 * Draws a destination's scrollable page. When both an instrument and a calculation are present, it
 * shows the result block above the calculator form. With no instrument nothing is drawn, and with
 * no calculation the column is drawn empty. The value, usd, rate, fee and address states are only
 * read here. The form gets two callbacks that write back to the amount and label states only.
 */
package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import x2.ComposeBridge

/**
 * Navigation destination content: the calculation result followed by its input form.
 */
class AmountCardContent(
    val balanceInfo: PipInstrument?,
    val border: ScrollState,
    val topOffset: Float,
    val selectedCoin: PipCalculation?,
    val amountState: MutableState<String>,
    val labelState: MutableState<String>,
    val valueState: MutableState<Double?>,
    val usdState: MutableState<Boolean>,
    val rateState: MutableState<String>,
    val feeState: MutableState<String>,
    val addressState: MutableState<String>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * The scope and back-stack entry are not used. The composer and changed flags are passed
     * straight to ComposeBridge.call, which receives the drawing block as its lambda.
     */
    override fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val instrument = balanceInfo
        if (instrument != null) {
            // Top padding adds 8 to topOffset, so a topOffset of 56 gives 64.dp. The column
            // scrolls with the passed ScrollState and adds 96.dp of padding below its last item.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(border)
                    .padding(start = 16.dp, top = (topOffset + 8).dp, end = 16.dp, bottom = 96.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Copied to a local so the null check can smart-cast it. Without a calculation the
                // padded column still exists but stays empty.
                val calculation = selectedCoin
                if (calculation != null) {
                    PipCalculationResult(
                        instrument,
                        calculation,
                        valueState.value,
                        usdState.value,
                        rateState.value,
                    )
                    // Reading each state's value during composition ties this block to later
                    // changes of those states. Of all of them, only amountState and labelState are
                    // written here, through the two trailing lambdas.
                    PipCalculatorForm(
                        instrument,
                        addressState.value,
                        feeState.value,
                        rateState.value,
                        usdState.value,
                        amountState.value,
                        labelState.value,
                        { amountState.value = it },
                        { labelState.value = it },
                    )
                }
            }
        }
    }
}
