/*
 * Emits the layout for a chat route as a four-argument function. It builds a modifier from full
 * size, a click handler over navController, listState and padding, then opens a layout node with a
 * spaced column measure policy. Inside, it shows RouteScreens.SearchScreen and, only when
 * sessionInfo is non-null, RouteScreens.UserActions. Every lambda it passes on is obtained the
 * same way: the object from composer.Q() is reused unless it is the x2.o_2.a marker or the
 * composer reports one of the lambda's inputs changed, in which case a new one is built and handed
 * to composer.n0.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.common.StateAction
import app.common.StateCallback
import app.navigation.NavigationAction
import androidx.lifecycle.m
import androidx.lifecycle.t
import m9.l

class ChatRouteContent(
    val navController: q3.l,
    val listState: n1.e2_2,
    val topPadding: Float,
    val queryState: MutableState<String>,
    val sessionInfo: PipInstrument?,
    val filterItems: List<PipInstrument>?,
    val isLoadingState: MutableState<Boolean>,
    val isSearchingState: MutableState<Boolean>,
    val callbacks: m9.h0_2,
) : Function4<k1.y_2, m9.m_2, x2.s_2, Int, Unit> {
    override fun invoke(scope: k1.y_2, entry: m9.m_2, composer: x2.s_2, changed: Int) {
        val fillMaxSize = t1.d2_2.c
        val remembered = composer.Q()
        val empty = x2.o_2.a
        // kotlin.collections.c_2.t builds a new object only when composer.Q() returned the
        // x2.o_2.a marker. Either way, the result is used as an r1.l.
        val interactionSource = (if (remembered === empty) kotlin.collections.c_2.t(composer) else remembered) as r1.l
        val navController = this.navController
        val navControllerChanged = composer.i(navController)
        var onBackgroundClick = composer.Q()
        if (navControllerChanged || onBackgroundClick === empty) {
            onBackgroundClick = BackgroundClickAction(navController, 1)
            composer.n0(onBackgroundClick)
        }
        val scrollable = n1.m_2.o(
            n1.w_2.a(fillMaxSize, interactionSource, null, false, null, onBackgroundClick as Function0<*>, 28),
            listState,
            true
        )
        val horizontalPadding = 16f
        // Both sides get 16 and the top gets topPadding plus 8, so with topPadding 20 the third
        // argument is 28.
        val padded = t1.d_2.A(scrollable, horizontalPadding, topPadding + 8, horizontalPadding, 96)

        // Column layout node with 14 dp spacing between children
        val measurePolicy = t1.x_2.a(t1.j_2.g(14f), l3.c_2.m, composer, 6)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val modifier = l3.a_2.c(padded, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        // composer.S decides between passing nodeFactory to composer.l and calling composer.q0.
        // The five x2.j_2 calls after this pass the measure policy, local map, key hash and
        // modifier together with the matching l4.i_2 fields.
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(modifier, l4.i_2.d, composer)

        val queryState = this.queryState
        // query and isLoading are read before their lambdas are looked up, so SearchScreen gets
        // the values current on this pass. StateUpdateLambda2 is built with code 11 for the query
        // holder and 12 for the loading holder.
        val query = queryState.value
        val queryChanged = composer.g(queryState)
        var onQueryChange = composer.Q()
        if (queryChanged || onQueryChange === empty) {
            onQueryChange = StateUpdateLambda2(queryState, 11)
            composer.n0(onQueryChange)
        }
        val onQueryChangeFn = onQueryChange as Function1<*, *>
        val isLoadingState = this.isLoadingState
        val isLoading = isLoadingState.value
        val loadingChanged = composer.g(isLoadingState)
        var onLoadingChange = composer.Q()
        if (loadingChanged || onLoadingChange === empty) {
            onLoadingChange = StateUpdateLambda2(isLoadingState, 12)
            composer.n0(onLoadingChange)
        }
        val onLoadingChangeFn = onLoadingChange as Function1<*, *>
        val isSearchingState = this.isSearchingState
        // Kotlin's infix or does not short-circuit, so all four change checks run every time and
        // the number of composer calls does not depend on earlier results. A change in any of the
        // four inputs rebuilds StateAction.
        val actionChanged = composer.g(isSearchingState) or composer.g(queryState) or composer.g(isLoadingState) or
            composer.i(navController)
        var onAction = composer.Q()
        if (actionChanged || onAction === empty) {
            onAction = StateAction(8, navController, isSearchingState, queryState, isLoadingState)
            composer.n0(onAction)
        }
        val onActionFn = onAction as Function0<*>
        // The same four checks are repeated separately for StateCallback, which uses code 16.
        val callbackChanged = composer.g(isSearchingState) or composer.g(queryState) or composer.g(isLoadingState) or
            composer.i(navController)
        var onCallback = composer.Q()
        if (callbackChanged || onCallback === empty) {
            onCallback = StateCallback(16, navController, isSearchingState, queryState, isLoadingState)
            composer.n0(onCallback)
        }
        val onCallbackFn = onCallback as Function1<*, *>
        val sessionInfo = this.sessionInfo
        RouteScreens.SearchScreen(
            query, onQueryChangeFn, sessionInfo, filterItems, isLoading, onLoadingChangeFn, onActionFn, onCallbackFn,
            composer, 0
        )
        // Each branch passes its own integer to composer.c0 first. The two NavigationAction
        // lambdas wrap the same callbacks with codes 16 and 17, and each gets its own change
        // check.
        if (sessionInfo == null) {
            composer.c0(262969285)
        } else {
            composer.c0(262969286)
            val callbacks = this.callbacks
            val firstChanged = composer.i(callbacks)
            var onFirst = composer.Q()
            if (firstChanged || onFirst === empty) {
                onFirst = NavigationAction(callbacks, 16)
                composer.n0(onFirst)
            }
            val onFirstFn = onFirst as Function0<*>
            val secondChanged = composer.i(callbacks)
            var onSecond = composer.Q()
            if (secondChanged || onSecond === empty) {
                onSecond = NavigationAction(callbacks, 17)
                composer.n0(onSecond)
            }
            RouteScreens.UserActions(sessionInfo, onFirstFn, onSecond as Function0<*>, composer, 0)
        }
        // Both q calls run whether or not sessionInfo was null.
        composer.q(false)
        composer.q(true)
    }
}
