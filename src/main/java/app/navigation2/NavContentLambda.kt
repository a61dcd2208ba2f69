/*
 * Chooses one of three bodies for a navigation slot from the view model's showActivityScreen value
 * and hasContent. It shows the activity screen with a back action, or a ContentScaffold wrapping
 * ComposeContentLambda2, or nothing. Each path calls composer.c0 with its own key once and
 * composer.q(false) once, so the two calls stay paired whichever branch runs.
 */
package app.navigation2

import app.channel3.ChannelViewModel
import app.chat.ChatComposablesHolder as ChatComposables
import app.ui2.ComposeContentLambda2
import update.DispatchAction
import f3.t_2
import m9.h0_2
import app.state2.c1_2
import app.state2.j_2
import app.state2.o_2
import app.state2.s_2

class NavContentLambda(
    val viewModel: ChannelViewModel,
    val onBack: () -> Unit,
    val hasContent: Boolean,
    val user: h0_2,
    val onEdit: () -> Unit,
    val onNavigate: (String) -> Unit,
    val authState: c1_2<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as s_2
        val viewModel = this.viewModel
        val isActivitySubScreenPlaying = j_2.f(viewModel.showActivityScreen, composer, 0).value as Boolean
        val empty = o_2.a
        // showActivityScreen takes precedence over hasContent: while it is true, the scaffold is
        // not shown even when hasContent is false.
        if (isActivitySubScreenPlaying) {
            composer.c0(2070702629)
            val back = onBack
            val changed = composer.g(back)
            var backAction = composer.Q()
            // The DispatchAction is rebuilt when composer.g(back) is true or composer.Q() returned
            // o_2.a; otherwise the returned one is reused.
            if (changed || backAction === empty) {
                backAction = DispatchAction(back, 2)
                composer.n0(backAction)
            }
            ChatComposables.ActivityScreen(0, backAction as Function0<Unit>, composer)
            composer.q(false)
        } else {
            if (!hasContent) {
                composer.c0(2070964331)
                val controller = user
                val changed = composer.i(controller)
                var backAction = composer.Q()
                // The AppState action follows only the controller, through composer.i, plus the
                // o_2.a check.
                if (changed || backAction === empty) {
                    backAction = AppState(controller, 7)
                    composer.n0(backAction)
                }
                ContentScaffold(
                    backAction as Function0<Unit>,
                    null,
                    false,
                    t_2.d(
                        1803743253,
                        ComposeContentLambda2(2, viewModel, onEdit, onNavigate, authState),
                        composer,
                    ),
                    composer,
                    3072,
                    6,
                )
            } else {
                // With content present only this group key is emitted, and nothing is drawn in the
                // slot.
                composer.c0(2021125197)
            }
            composer.q(false)
        }
        return Unit
    }
}
