/*
 * Adds two destinations through nc.a_2.i to the builder passed to invoke. The first,
 * "invest_main", shows a WalletScreen built from every captured field. The second,
 * "invest_full_activity", shows a NavHostComposable given navHost, isDarkMode, tabState and
 * sideState. Both screens therefore read the same tabState and sideState objects.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import bare.c1_2

/**
 * All values are captured at construction and only read in invoke. The nullable balance,
 * portfolioModel, tradeModel and alertModel are forwarded as they are, so null handling is up to
 * WalletScreen.
 */
class InvestNavGraph(
    val userId: Long,
    val theme: q3.l,
    val colors: n1.e2_2,
    val fontScale: Float,
    val isDarkMode: Boolean,
    val ratio: Double,
    val screenTitle: String,
    val settings: WalletMarketQuote,
    val balance: Double?,
    val config: PaymentType,
    val listState: c1_2,
    val sessionState: c1_2,
    val navHost: m9.h0_2,
    val snackbarHost: m4.m1_2,
    val context: Context,
    val scope: CoroutineScope,
    val dispatchers: pf.d_2,
    val loadingState: c1_2,
    val investTab: Network2,
    val selectionState: c1_2,
    val portfolioModel: PaymentInput?,
    val tradeModel: ActionItem?,
    val alertModel: InvestDepositPayment?,
    val isLoggedIn: Boolean,
    val filterState: c1_2,
    val sortState: c1_2,
    val searchState: c1_2,
    val errorState: c1_2,
    val refreshState: c1_2,
    val tabState: c1_2,
    val pageState: c1_2,
    val scrollState: c1_2,
    val dialogState: c1_2,
    val amountState: c1_2,
    val currencyState: c1_2,
    val feeState: c1_2,
    val limitState: c1_2,
    val durationState: c1_2,
    val sideState: c1_2,
    val priceState: c1_2,
    val leverageState: c1_2,
    val marginState: c1_2,
    val pendingWithdrawal: c1_2,
    val notifications: c1_2,
    val onOpenNotification: (InvestNotificationRow) -> Unit,
) : (m9.f0_2) -> Unit {
    /**
     * The main route fills its four lambda slots with NavTransitionLambda kinds 28 and 29, then
     * NavRouteLambda kinds 0 and 1. Like the second route, it passes null as the third argument.
     */
    override fun invoke(anima: m9.f0_2) {
        // WalletScreen takes all 45 values by position. Many of them are c1_2 states of the same
        // type, so the order must match its constructor exactly.
        nc.a_2.i(
            anima, "invest_main", null, NavTransitionLambda(
                28
            ), NavTransitionLambda(
                29
            ), NavRouteLambda(
                0
            ), NavRouteLambda(
                1
            ), f3.s_2(
                WalletScreen(
                    userId, theme, colors, fontScale, isDarkMode, ratio, screenTitle, settings, balance, config, listState, sessionState, navHost, snackbarHost, context, scope, dispatchers, loadingState, investTab, selectionState, portfolioModel, tradeModel, alertModel, isLoggedIn, filterState, sortState, searchState, errorState, refreshState, tabState, pageState, scrollState, dialogState, amountState, currencyState, feeState, limitState, durationState, sideState, priceState, leverageState, marginState, pendingWithdrawal, notifications, onOpenNotification
                ), true, -2093444748
            ), 6
        )
        // Registered after the main route. Its four lambda slots all use NavRouteLambda, with
        // kinds 2 to 5 in order.
        nc.a_2.i(
            anima, "invest_full_activity", null, NavRouteLambda(
                2
            ), NavRouteLambda(
                3
            ), NavRouteLambda(
                4
            ), NavRouteLambda(
                5
            ), f3.s_2(
                NavHostComposable(
                    navHost, isDarkMode, tabState, sideState
                ), true, -1779248483
            ), 6
        )
    }

}
