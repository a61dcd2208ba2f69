package app.navigation2

import app.signin.ChannelStatus
import app.routing.NavOptionsLambda
import kotlinx.coroutines.CoroutineScope
import m9.h0_2
import app.state2.c1_2
import m9.l
import m9.o

class LoginRedirectJob(
    val kind: Int, // 0=login redirect, 1 and 2=popBack
    val navController: h0_2,
    val stateHolder: c1_2<*>
): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Kind 0 redirects only while the status is AwaitingLogin. Every other kind pops back when
        // the flag is false, and the Boolean cast throws on null.
        when (kind) {
            0 -> {
                if (stateHolder.value == ChannelStatus.AwaitingLogin) {
                    // "login" must match the route registered in NavGraphSetup.
                    navController.l("login", NavOptionsLambda(navController, 29))
                }
            }
            else -> {
                if (!(stateHolder.value as Boolean)) {
                    navController.o()
                }
            }
        }
    }
}
