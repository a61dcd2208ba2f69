/*
 * Builds the login destination for one call: a Boolean holder, an effect, an updater and three
 * callbacks are fetched from the composer, made anew only when it returns the `empty` marker or a
 * key check reports a change, then stored back with n0. The one holder feeds both the effect and
 * the updater, and the three callbacks go to SignInScreen.
 */
package app.navigation2

import app.channel3.ChannelViewModel
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import app.signin.SignInScreens
import app.story.StateUpdater
import androidx.lifecycle.m
import m9.l

/**
 * Content of the login destination: restarts its effect when the status or the remembered flag
 * changes, lays out a full-size box and shows the sign-in screen inside it.
 */
internal class LoginComposable(
    private val currentStatus: x2.c1_2<ChannelStatus>,
    private val uiState: ChannelUiState,
    private val authActions: ChannelViewModel,
    private val navController: m9.h0_2,
    private val pendingNav: x2.c1_2<Any?>,
) : Function4<k1.y_2, m9.m_2, x2.s_2, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: k1.y_2,
        loginEntry: m9.m_2,
        composer: x2.s_2,
        changed: Int,
    ) {
        val empty = x2.o_2.a
        // A holder starting at false is made only on the empty marker, so later calls reuse the
        // same holder.
        var remembered = composer.Q()
        if (remembered == empty) {
            remembered = x2.j_2.s(false)
            composer.n0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val registrationAttempted = remembered as x2.c1_2<Boolean>
        val channelStatus = currentStatus.value
        val attempted = registrationAttempted.value

        // `or` does not short-circuit, so all three checks run on every call even when the first
        // already reports a change.
        val effectKeysChanged =
            composer.g(currentStatus) or composer.i(loginEntry) or composer.i(uiState)
        var effect = composer.Q()
        // registrationAttempted is not a key here because it is the same holder on every call; its
        // current value is passed alongside the effect below as `attempted`.
        if (effectKeysChanged || effect == empty) {
            effect = androidx.lifecycle.o0_2(loginEntry, uiState, currentStatus, registrationAttempted, null, 10)
            composer.n0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        x2.m0.f(channelStatus, attempted, effect as Function2<Any?, Any?, Any?>, composer)

        var callback = composer.Q()
        if (callback == empty) {
            // Built only on the empty marker and given the same holder as the effect, so both work
            // on one flag.
            callback = StateUpdater(registrationAttempted as x2.c1_2<Any?>, 24)
            composer.n0(callback)
        }
        @Suppress("UNCHECKED_CAST")
        val value = j4.c0_2.l(t1.d2_2.c, callback as Function1<Any?, Any?>)
        val map = t1.p_2.d(l3.c_2.a, false)
        val key = composer.T.hashCode()
        val compositionLocalHolders = composer.m()
        val valueModifier = l3.a_2.c(value, composer)

        val lambda = l4.i_2.b
        composer.g0()

        if (composer.S) {
            composer.l(lambda)
        } else {
            composer.q0()
        }

        x2.j_2.B(map, l4.i_2.f, composer)
        x2.j_2.B(compositionLocalHolders, l4.i_2.e, composer)
        x2.j_2.m(composer, key, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(valueModifier, l4.i_2.d, composer)

        val authActionsChanged = composer.i(authActions)
        var syncConversations = composer.Q()
        // Only authActions is checked; pendingNav is captured, but a new pendingNav object alone
        // does not rebuild the lambda.
        if (authActionsChanged || syncConversations == empty) {
            syncConversations = SyncConversationsLambda(null, pendingNav, authActions)
            composer.n0(syncConversations)
        }

        val navControllerChanged = composer.i(navController)
        var firstNavAction = composer.Q()
        if (navControllerChanged || firstNavAction == empty) {
            firstNavAction = NavAction(navController, 11)
            composer.n0(firstNavAction)
        }

        // navController is checked again for this slot; the two actions differ only in the number
        // passed, 11 or 12.
        val navControllerChangedAgain = composer.i(navController)
        var secondNavAction = composer.Q()
        if (navControllerChangedAgain || secondNavAction == empty) {
            secondNavAction = NavAction(navController, 12)
            composer.n0(secondNavAction)
        }

        @Suppress("UNCHECKED_CAST")
        SignInScreens.SignInScreen(
            syncConversations as Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
            firstNavAction as Function0<Unit>,
            secondNavAction as Function0<Unit>,
            composer,
            0,
        )
        composer.q(true)
    }
}
