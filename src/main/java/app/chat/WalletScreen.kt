/*
 * Builds the wallet screen as one scrollable, padded column over backgroundColor, with
 * BackgroundClickAction on content as the background's click handler. From top to bottom it shows
 * the balance header, the payment type selector, and either the wallet guide card or a card
 * holding WalletContentLambda. The footer, the history section and the notification list follow,
 * then a selection dialog when requested. Most handlers are rebuilt when the composer's check on
 * what they capture passes or nothing is stored yet. selectionFlag and selectionValue reach both
 * WalletContentLambda and the dialog handlers, which also share tripStatuses.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.navigation2.NavAction as NavigateAction
import app.chat.CopyRequestHandler as ContextAction
import app.chat.WithdrawalRequestFunction as SelectionHandler
import app.chat.WithdrawalRejectAction as SelectionUpdateHandler
import androidx.lifecycle.m
import androidx.lifecycle.t
import m9.l

/**
 * Holds the screen's colors, state holders and handlers. invoke reads the values of slotB,
 * pendingWithdrawal, notScheduledTaskCount, notifications, errorText and slotP, and passes the
 * rest on to child calls and handlers.
 */
class WalletScreen(
    val backgroundColor: Long,
    val content: q3.l,
    val scrollState: n1.e2_2,
    val content1: Float,
    val fabElevation: Boolean,
    val navBarHeight: Double,
    val innerSpace: String,
    val paddingSide: WalletMarketQuote,
    val context: Double?,
    val slotE: PaymentType,
    val slotD: x2.c1_2<*>,
    val slotU: x2.c1_2<*>,
    val launcherPhoto2: m9.h0_2,
    val cameraLauncher: m4.m1_2,
    val slotC: Context,
    val globalView: CoroutineScope,
    val suspendRequester: pf.d_2,
    val slotB: x2.c1_2<*>,
    val editorSelectedPhotoId: Network2,
    val songLookup: x2.c1_2<*>,
    val slotG: PaymentInput?,
    val redditSectionHeight: ActionItem?,
    val editorDisplaySongNameViewModel: InvestDepositPayment?,
    val startTime: Boolean,
    val donationSuccess: x2.c1_2<*>,
    val primaryColor: x2.c1_2<*>,
    val editorQueuedCount: x2.c1_2<*>,
    val baseUrl: x2.c1_2<*>,
    val privacyPolicy: x2.c1_2<*>,
    val queueTaskDB: x2.c1_2<*>,
    val notScheduledTaskCount: x2.c1_2<*>,
    val invoicingUrl: x2.c1_2<*>,
    val solutionPlugin: x2.c1_2<*>,
    val dashboardUrl: x2.c1_2<*>,
    val selectionFlag: x2.c1_2<*>,
    val selectionValue: x2.c1_2<*>,
    val detailsState: x2.c1_2<*>,
    val slotM: x2.c1_2<*>,
    val slotN: x2.c1_2<*>,
    val errorText: x2.c1_2<*>,
    val slotP: x2.c1_2<*>,
    val tripStatuses: x2.c1_2<*>,
    val pendingWithdrawal: x2.c1_2<*>,
    val notifications: x2.c1_2<*>,
    val onOpenNotification: (InvestNotificationRow) -> Unit) : Function4<k1.y_2, m9.m_2, x2.s_2, Int, Unit> {
    override fun invoke(scope: k1.y_2, entry: m9.m_2, composer: x2.s_2, changed: Int) {
        val fillMaxSize = t1.d2_2.c
        val rectangle = s3.d0_2.b
        val background = n1.m_2.g(fillMaxSize, backgroundColor, rectangle)
        val rememberedSource = composer.Q()
        val empty = x2.o_2.a
        // When nothing is stored yet, the interaction source comes from
        // kotlin.collections.c_2.t(composer). Otherwise the stored value is cast to r1.l.
        val interactionSource = (if (rememberedSource == empty) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
        val focusTarget = content
        val focusChanged = composer.i(focusTarget)
        var onBackgroundClick = composer.Q()
        // BackgroundClickAction is rebuilt whenever composer.i(content) returns true, giving a new
        // content value its own handler.
        if (focusChanged || onBackgroundClick == empty) {
            onBackgroundClick = BackgroundClickAction(focusTarget, 0)
            composer.n0(onBackgroundClick)
        }
        // The chain applies the background fill, then click handling with the interaction source
        // and handler, then t1.d_2.p, then scrolling with scrollState. Padding is added outside
        // all of these.
        val scrollable = n1.m_2.o(
            t1.d_2.p(n1.w_2.a(background, interactionSource, null, false, null, onBackgroundClick as Function0<Unit>, 28)),
            scrollState,
            true
        )
        val sidePadding = 18f
        // 18f goes to both sides, with content1 in the slot between them and 110 as the last
        // argument.
        val padded = t1.d_2.A(scrollable, sidePadding, content1, sidePadding, 110)
        // Children are spaced by t1.j_2.g(14f) and aligned by l3.c_2.m.
        val columnPolicy = t1.x_2.a(t1.j_2.g(14f), l3.c_2.m, composer, 6)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.m()
        val materialized = l3.a_2.c(padded, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(columnPolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materialized, l4.i_2.d, composer)
        // slotB must hold a Number, which is widened to Double, so an Int 250 becomes 250.0. A
        // null or non-numeric value makes the cast throw.
        val balance = (slotB.value as Number).toDouble()
        val isDark = fabElevation
        // The withdrawal held (BalanceSyncListener's pendingWithdrawalUsdt) is the card's chip.
        val pending = (pendingWithdrawal.value as Number).toDouble()
        // BalanceHeader receives fabElevation as the dark flag, then navBarHeight, the balance,
        // innerSpace, paddingSide, context and the pending amount, in that order.
        AppActions.BalanceHeader(isDark, navBarHeight, balance, innerSpace, paddingSide, context, pending, composer, 0)
        val typeState = slotD
        val typeChanged = composer.g(typeState)
        var onTypeSelected = composer.Q()
        // StateSetter3(slotD, 5) is rebuilt when composer.g(slotD) returns true. The selector
        // itself is given slotE as the current type, not slotD.
        if (typeChanged || onTypeSelected == empty) {
            onTypeSelected = StateSetter3(typeState, 5)
            composer.n0(onTypeSelected)
        }
        val paymentType = slotE
        AppActions.PaymentTypeSelector(paymentType, onTypeSelected as Function1<Any?, Unit>, composer, 0)
        // Only PaymentType.WalletGuide shows the guide card, with a StateTrigger over slotU. Every
        // other type gets the content card.
        if (paymentType == PaymentType.WalletGuide) {
            composer.c0(-324693224)
            val guideState = slotU
            val guideChanged = composer.g(guideState)
            var onGuideClick = composer.Q()
            if (guideChanged || onGuideClick == empty) {
                onGuideClick = StateTrigger(guideState, 2)
                composer.n0(onGuideClick)
            }
            AppActions.WalletGuideCard(isDark, onGuideClick as Function0<Unit>, composer, 0)
            // Each branch calls c0 with its own key and ends with q(false).
            composer.q(false)
        } else {
            composer.c0(-324062684)
            val cardModifier = t1.d2_2.d(l3.o_2.a, 1.0f)
            val cardShape = c2.g_2.a(28f)
            // Dark uses a fixed s3.d0_2.d color and a 2f-free shadow of 0f. Light uses s3.w_2.d
            // and a shadow of 2f. The other elevation is 0f in both cases.
            val cardColor = if (isDark) s3.d0_2.d(4280233016L) else s3.w_2.d
            val noElevation = 0f
            val shadowElevation = if (isDark) noElevation else 2f
            // The card is full width with c2.g_2.a(28f) corners. It holds WalletContentLambda,
            // which receives paymentType, isDark and many state holders, including
            // notScheduledTaskCount, which the history below also reads.
            u2.r7_2.a(
                cardModifier, cardShape, cardColor, 0L, noElevation, shadowElevation, null,
                f3.t_2.d(
                    -1871873815,
                    WalletContentLambda(
                        editorSelectedPhotoId, songLookup, paymentType, isDark, slotG, redditSectionHeight,
                        editorDisplaySongNameViewModel, startTime, donationSuccess, primaryColor, editorQueuedCount,
                        slotC, globalView, suspendRequester, baseUrl, privacyPolicy, queueTaskDB,
                        notScheduledTaskCount, cameraLauncher, invoicingUrl, solutionPlugin, dashboardUrl,
                        selectionFlag, selectionValue, detailsState, slotM
                    ),
                    composer
                ),
                composer, 12607494, 72
            )
            composer.q(false)
        }
        AppActions.WalletFooter(isDark, composer, 0)
        // notScheduledTaskCount must hold a List, or the cast throws.
        val history = notScheduledTaskCount.value as List<*>
        var onHistoryItem = composer.Q()
        // StateSetter3(slotN, 6) is built only when nothing is stored, with no change check on
        // slotN, unlike the slotD setter.
        if (onHistoryItem == empty) {
            onHistoryItem = StateSetter3(slotN, 6)
            composer.n0(onHistoryItem)
        }
        val navController = launcherPhoto2
        val navChanged = composer.i(navController)
        var onHistoryMore = composer.Q()
        // NavigateAction(launcherPhoto2, 15) is rebuilt when composer.i(launcherPhoto2) returns
        // true.
        if (navChanged || onHistoryMore == empty) {
            onHistoryMore = NavigateAction(navController, 15)
            composer.n0(onHistoryMore)
        }
        // HistorySection receives the list, the dark flag, the item setter and the more action.
        AppActions.HistorySection(history, isDark, onHistoryItem as Function1<Any?, Unit>, onHistoryMore as Function0<Unit>, composer, 384)
        // The wallet's notifications (InvestScreen loads them), a tapped one opened by onOpenNotification.
        InvestNotificationList(notifications.value as List<*>, isDark, onOpenNotification, composer, 0)
        // The selection dialog is only shown while it is requested and has options to offer
        if ((errorText.value as Boolean) && !(slotP.value as List<*>).isEmpty()) {
            // This c0 and the one in the else branch are both followed by the single q(false)
            // after the if.
            composer.c0(-309917508)
            val options = slotP.value as List<*>
            // flagSet is a one-time reading of selectionFlag for the dialog, while the handlers
            // below receive selectionFlag itself.
            val flagSet = ChatStateHelpers.isFlagSet(selectionFlag)
            // Both context actions capture cameraLauncher and slotC and differ only in the final 0
            // or 1. Either one is rebuilt when composer.i returns true for one of those two.
            val firstChanged = composer.i(cameraLauncher) or composer.i(slotC)
            var onFirstAction = composer.Q()
            if (firstChanged || onFirstAction == empty) {
                onFirstAction = ContextAction(cameraLauncher, slotC, 0)
                composer.n0(onFirstAction)
            }
            val secondChanged = composer.i(cameraLauncher) or composer.i(slotC)
            var onSecondAction = composer.Q()
            if (secondChanged || onSecondAction == empty) {
                onSecondAction = ContextAction(cameraLauncher, slotC, 1)
                composer.n0(onSecondAction)
            }
            // SelectionHandler and SelectionUpdateHandler receive the same five arguments. The
            // rebuild check covers only globalView and suspendRequester, not the three state
            // holders.
            val selectChanged = composer.i(globalView) or composer.i(suspendRequester)
            var onSelect = composer.Q()
            if (selectChanged || onSelect == empty) {
                onSelect = SelectionHandler(globalView, selectionFlag as x2.c1_2<Any?>, selectionValue as x2.c1_2<Any?>, suspendRequester, tripStatuses as x2.c1_2<Any?>)
                composer.n0(onSelect)
            }
            val updateChanged = composer.i(globalView) or composer.i(suspendRequester)
            var onUpdate = composer.Q()
            if (updateChanged || onUpdate == empty) {
                onUpdate = SelectionUpdateHandler(globalView, selectionFlag as x2.c1_2<Any?>, selectionValue as x2.c1_2<Any?>, suspendRequester, tripStatuses as x2.c1_2<Any?>)
                composer.n0(onUpdate)
            }
            // The dialog receives the dark flag, the non-empty options, flagSet and the four
            // handlers. onUpdate is the only handler cast to two parameters.
            AppActions.SelectionDialog(
                isDark,
                options,
                flagSet,
                onFirstAction as Function1<Any?, Unit>,
                onSecondAction as Function1<Any?, Unit>,
                onSelect as Function1<Any?, Unit>,
                onUpdate as Function2<Any?, Any?, Unit>,
                composer,
                0
            )
        } else {
            // With the dialog hidden, only this c0 runs before the shared q(false).
            composer.c0(-463014728)
        }
        composer.q(false)
        // q(true) is the last call, after every child of the column.
        composer.q(true)
    }
}
