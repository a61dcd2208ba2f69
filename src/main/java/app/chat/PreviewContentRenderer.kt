/*
 * Renders one of two composable bodies chosen by kind. All constructor values are typed Any and
 * cast inside the branch, so each must match what its kind expects. Kind 0 emits a clickable
 * layout node holding an extended or a plain message options row, picked by menuId. Any other kind
 * draws a preview toggle row whose label depends on menuId. Handlers are built only when the value
 * from composer.Q() is x2.o_2.a or a checked input changed, and are then passed to composer.n0.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import app.chat.HapticToggleAction as PreviewToggleHandler
import app.chat.PreviewResetAction as PreviewActionHandler

class PreviewContentRenderer(
    private val menuContact: Any,
    private val menuId: Boolean,
    private val lastDrawerRole: Any,
    private val activeDrawerRole: Any,
    private val menuErrorText: Any,
    private val authenticatedUid: Any,
    private val menuNotice: Any,
    private val authPhone: Any,
    private val previewResult: Any,
    private val kind: Int
) : (k1.y_2, x2.s_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: k1.y_2, composer: x2.s_2, changed: Int) {
        when (this.kind) {
            0 -> {
                // In this branch menuContact is the r1.l given to the modifier, and the other
                // seven Any fields are click callbacks. A value of another type throws
                // ClassCastException here.
                val interactionSource = menuContact as r1.l
                val onLastDrawerRole = lastDrawerRole as () -> Unit
                val onActiveDrawerRole = activeDrawerRole as () -> Unit
                val onMenuErrorText = menuErrorText as () -> Unit
                val onAuthenticatedUid = authenticatedUid as () -> Unit
                val onMenuNotice = menuNotice as () -> Unit
                val onAuthPhone = authPhone as () -> Unit
                val onPreviewResult = previewResult as () -> Unit
                var remembered = composer.Q()
                // MenuClickHandler(2) is created and passed to composer.n0 only when composer.Q()
                // returns x2.o_2.a. Otherwise the value returned by composer.Q() is used as the
                // click handler.
                if (remembered === x2.o_2.a) {
                    remembered = MenuClickHandler(2)
                    composer.n0(remembered)
                }
                val onClick = remembered as () -> Unit
                val modifier = n1.w_2.a(l3.o_2.a, interactionSource, null, false, null, onClick, 28)
                val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = l3.a_2.c(modifier, composer)
                val constructor = l4.i_2.b
                // Emits the layout node that hosts the menu row
                composer.g0()
                // composer.S selects between composer.l with the l4.i_2.b constructor and
                // composer.q0, before the x2.j_2 calls below set the node's measure policy, local
                // map, key hash and modifier.
                if (composer.S) {
                    composer.l(constructor)
                } else {
                    composer.q0()
                }
                x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                x2.j_2.B(localMap, l4.i_2.e, composer)
                x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materialized, l4.i_2.d, composer)
                // The extended row receives all seven callbacks, while MessageOptionsRow receives
                // only the first five, so onAuthPhone and onPreviewResult have no effect when
                // menuId is false. Each branch is bracketed by c0 with its own key and q(false).
                if (menuId) {
                    composer.c0(-1958945455)
                    ExtendedMessageOptionsRow(
                        onLastDrawerRole,
                        onActiveDrawerRole,
                        onMenuErrorText,
                        onAuthenticatedUid,
                        onMenuNotice,
                        onAuthPhone,
                        onPreviewResult,
                        composer,
                        0
                    )
                    composer.q(false)
                } else {
                    composer.c0(-1958475154)
                    ChatMessageUtils.MessageOptionsRow(
                        onLastDrawerRole,
                        onActiveDrawerRole,
                        onMenuErrorText,
                        onAuthenticatedUid,
                        onMenuNotice,
                        composer,
                        0
                    )
                    composer.q(false)
                }
                composer.q(true)
            }
            else -> {
                // In this branch lastDrawerRole is the toggle target, and the remaining fields are
                // states and a CoroutineScope passed on to the two handlers.
                val entry = menuContact as ChatBackgroundOption
                val toggleTarget = lastDrawerRole as a4.a_2
                val activeState = activeDrawerRole as x2.c1_2<Any?>
                val errorState = menuErrorText as x2.c1_2<Any?>
                val coroutineScope = authenticatedUid as CoroutineScope
                val noticeState = menuNotice as x2.c1_2<Any?>
                val phoneState = authPhone as x2.c1_2<Any?>
                val resultState = previewResult as x2.c1_2<Any?>
                val title = entry.title
                // menuId true gives "Night preview" and false gives "Day preview". The title comes
                // from the background option.
                val label = if (menuId) "Night preview" else "Day preview"
                // Kotlin's or does not short-circuit, so composer.i and composer.g are both called
                // on every pass. The toggle handler is rebuilt when either returns true or the
                // stored value is x2.o_2.a.
                val toggleChanged = composer.i(toggleTarget) or composer.g(activeState)
                var toggleHandler = composer.Q()
                val empty = x2.o_2.a
                if (toggleChanged || toggleHandler === empty) {
                    toggleHandler = PreviewToggleHandler(toggleTarget, activeState, 1)
                    composer.n0(toggleHandler)
                }
                val onToggle = toggleHandler as () -> Unit
                // The action handler follows the same rebuild rule over errorState, coroutineScope
                // and noticeState.
                val actionChanged = composer.g(errorState) or composer.i(coroutineScope) or composer.g(noticeState)
                var actionHandler = composer.Q()
                if (actionChanged || actionHandler === empty) {
                    actionHandler = PreviewActionHandler(noticeState, coroutineScope, phoneState, errorState, resultState, 2)
                    composer.n0(actionHandler)
                }
                AppActions.previewToggleRow(
                    title,
                    label,
                    onToggle,
                    actionHandler as () -> Unit,
                    t1.d_2.y(t1.d_2.C(t1.d2_2.d(l3.o_2.a, 1.0f)), 14, 10),
                    composer,
                    0
                )
            }
        }
    }
}
