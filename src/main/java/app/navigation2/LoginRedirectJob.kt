/*
 * Suspend job that picks its navigation by kind: kind 0 navigates to login only while stateHolder
 * holds ChannelStatus.AwaitingLogin, and any other kind calls navController.o() when stateHolder
 * holds false.
 */
package app.navigation2

import app.signin.ChannelStatus
import app.routing.NavOptionsLambda
import kotlinx.coroutines.CoroutineScope
import m9.h0_2
import m9.l
import m9.o

class LoginRedirectJob(
    val kind: Int, // 0=login redirect, 1 and 2=popBack
    val navController: h0_2,
    val stateHolder: x2.d3_2<*>
): suspend (CoroutineScope) -> Unit {
    /** The compiled suspend lambda's form (ComposableContent kind 0): the captures, then a null continuation. */
    constructor(kind: Int, navController: h0_2, stateHolder: x2.d3_2<*>, completion: kotlin.coroutines.Continuation<*>?) :
        this(kind, navController, stateHolder)

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (stateHolder.value == ChannelStatus.AwaitingLogin) {
                    navController.l("login", NavOptionsLambda(navController, 29))
                }
            }
            else -> {
                // Any kind other than 0 lands here, for example 5 as well as 1 or 2; stateHolder
                // must then hold a Boolean, since null or another type fails the cast.
                if (!(stateHolder.value as Boolean)) {
                    navController.o()
                }
            }
        }
    }
}
