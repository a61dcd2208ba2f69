/*
 * Composes the body of a dialog that asks whether to continue without past texts. It shows a
 * title, an explanation, an optional error line and a row of two buttons. Both buttons are
 * disabled while the in-progress state is true. The first button's click runs a StateSetter on the
 * dialog state. The second runs ForwardActions with the context, user id, coroutine scope,
 * callback, focus manager and the four state holders. Each click lambda is cached in the composer
 * and rebuilt only when one of its inputs changes.
 */
package app.navigation2

import android.content.Context
import app.story.ComposableSlots
import app.story.ForwardActions
import app.story.StateSetter
import kotlinx.coroutines.CoroutineScope
import t1.d2_2
import t1.y1_2
import u2.c5_2
import u2.c8_2
import u2.d8_2
import u2.z7_2
import app.state2.c1_2

@Suppress("UNCHECKED_CAST")
internal class RecoveryDialogContent(
    private val context: Context,
    private val userId: String,
    private val coroutineScope: CoroutineScope,
    private val actionCallback: m4.t2_2,
    private val focusManager: q3.l,
    private val errorMessage: c1_2<String?>,
    private val dialogState: c1_2<*>,
    private val inProgress: c1_2<Boolean>,
    private val resultState: c1_2<*>,
) : Function3<t1.z_2, x2.s_2, Int, Unit> {

    override fun invoke(columnScope: t1.z_2, composer: x2.s_2, changed: Int) {
        // The content is emitted only when the composer reports that this call must run; otherwise
        // the call skips.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val typography = d8_2.a
            val titleStyle = (composer.k(typography) as c8_2).h
            z7_2.b(
                "Continue without past texts?", null, 0L, 0L, null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0,
                titleStyle, composer, 196614, 0, 65502,
            )
            val colorScheme = u2.z0_2.a
            z7_2.b(
                "Past encrypted private-chat text cannot be restored after this. Lumora will create a new encryption identity and a new recoverable backup.",
                null, (composer.k(colorScheme) as u2.x0_2).s, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.k(typography) as c8_2).k, composer, 0, 0, 65530,
            )
            val message = errorMessage.value
            // Both branches open and close a group with their own key, so the slot layout stays
            // consistent whether or not the error line is shown.
            if (message == null) {
                composer.c0(-392528124)
                composer.q(false)
            } else {
                composer.c0(-392528123)
                z7_2.b(
                    message, null, (composer.k(colorScheme) as u2.x0_2).w, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.k(typography) as c8_2).l, composer, 0, 0, 65530,
                )
                composer.q(false)
            }

            // Row holding the two dialog buttons
            val modifier = l3.o_2.a
            val rowModifier = d2_2.d(modifier, 1.0f)
            // The measure policy for the button row is built from the arrangement and alignment
            // values.
            val measurePolicy = y1_2.a(t1.j_2.b, l3.c_2.k, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materializedModifier = l3.a_2.c(rowModifier, composer)
            val nodeFactory = l4.i_2.b
            // When inserting, a new layout node is created from the factory; otherwise the
            // existing node is reused.
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            // Sets the measure policy, local values, composite key and modifier on the row node,
            // in this order.
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materializedModifier, l4.i_2.d, composer)

            // Disables the button while the operation is in progress.
            val firstEnabled = !(inProgress.value as Boolean)
            val buttonHeight = 40f
            val firstModifier = d2_2.f(modifier, buttonHeight)
            val horizontalPadding = 14f
            val firstPadding = t1.d_2.c(horizontalPadding, 0.0f, 2)
            // The StateSetter is rebuilt only when the dialog state changes or no lambda is stored
            // yet.
            val dialogChanged = composer.g(dialogState)
            var onFirstClick = composer.Q()
            val empty = x2.o_2.a
            if (dialogChanged || onFirstClick == empty) {
                onFirstClick = StateSetter(dialogState, 19)
                composer.n0(onFirstClick)
            }
            c5_2.k(
                onFirstClick as () -> Unit, firstModifier, firstEnabled, null, null, firstPadding,
                NavigationComposables.recoveryFirstButtonContent, composer, 817889328, 376,
            )
            // An 8-unit gap between the two buttons.
            t1.d_2.f(d2_2.q(modifier, 8f), composer)

            val secondEnabled = !(inProgress.value as Boolean)
            val secondModifier = d2_2.f(modifier, buttonHeight)
            val shape = c2.g_2.a(horizontalPadding)
            val secondPadding = t1.d_2.c(16f, 0.0f, 2)
            // Non-short-circuit `or` makes every check run, so the composer records each input on
            // every pass.
            val invalid = composer.i(focusManager) or composer.g(actionCallback) or composer.g(inProgress) or
                composer.g(errorMessage) or composer.i(coroutineScope) or composer.i(context) or
                composer.g(userId) or composer.g(resultState) or composer.g(dialogState)
            var onSecondClick = composer.Q()
            // The ForwardActions lambda is rebuilt when any of the nine inputs changes or the slot
            // is still empty.
            if (invalid || onSecondClick == empty) {
                onSecondClick = ForwardActions(
                    context, userId, coroutineScope, actionCallback, focusManager,
                    inProgress as c1_2<Any?>, errorMessage as c1_2<Any?>, resultState as c1_2<Any?>, dialogState as c1_2<Any?>,
                )
                composer.n0(onSecondClick)
            }
            // The label is a composable tied to the in-progress state.
            c5_2.b(
                onSecondClick as () -> Unit, secondModifier, secondEnabled, shape, null, null, null, secondPadding, null,
                f3.t_2.d(-686948134, ComposableSlots(inProgress as c1_2<Any?>, 3), composer), composer, 817889328, 368,
            )
            // Closes the row node opened above.
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
