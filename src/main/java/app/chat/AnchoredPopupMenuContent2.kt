/*
 * Builds a four-row menu of open, edit, copy and reply rows. Each row goes through u2.q_2.b with a
 * label lambda, a click object and a trailing lambda. Two u2.c5_2.f calls follow the open row and
 * the copy row. Every click object is a MenuItemClick that pairs onSelect with one row's callback
 * and a distinct int, and it is passed to composer.n0 so that later passes can reuse it. When
 * composer.T rejects the pass, the else branch calls composer.W and nothing is emitted.
 */
package app.chat

import app.ui.ActionBarContent
import app.ui.ContentLambda

class AnchoredPopupMenuContent2(
    val onSelect: Function1<Boolean, Unit>,
    val onOpen: Function0<Unit>,
    val color: Long,
    val isOutgoing: Boolean,
    val onEdit: Function0<Unit>,
    val onCopy: Function0<Unit>,
    val onReply: Function0<Unit>,
    val surfaceColor: Long,
    val isVisible: Boolean,
    val contentColor: Long,
    val isCompact: Boolean,
    val isLastItem: Boolean,
    val shapeRadius: Long
) : Function3<t1.z_2, x2.s_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: t1.z_2, composer: x2.s_2, changed: Int) {
        // The second argument is true unless the 0x01 and 0x10 bits of changed are exactly 0x10.
        // For changed = 16 it is false; for 17 or 0 it is true.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val copyMessage_02 = f3.t_2.d(-1177243135, ChatInfoLabelContent(surfaceColor, color, isVisible), composer)
            val openChanged = composer.g(onSelect) or composer.g(onOpen)
            var openClick = composer.Q()
            // x2.o_2.a is compared by identity below, and a stored value identical to it counts as
            // absent. So a click object is built when nothing usable is stored, even if neither
            // callback changed.
            val empty = x2.o_2.a
            // The click object is rebuilt only when onSelect or onOpen reports a change or nothing
            // usable is stored. Otherwise the stored instance is cast to Function0 and reused.
            if (openChanged || openClick === empty) {
                openClick = MenuItemClick(onSelect, onOpen, 4)
                composer.n0(openClick)
            }
            u2.q_2.b(
                copyMessage_02,
                openClick as Function0<Unit>,
                null,
                f3.t_2.d(1019283230, ActionBarContent(contentColor, 15), composer),
                false,
                null,
                null,
                composer,
                3078,
                500
            )

            val dp12 = t1.d_2.z(l3.o_2.a, 12f, 0.0f, 2)
            // The first argument of s3.w_2.c is 0.28f for outgoing messages and 0.18f otherwise.
            // The second call after the copy row makes the same choice.
            u2.c5_2.f(dp12, 0.65f, s3.w_2.c(
                if (isOutgoing) 0.28f else 0.18f,
                this.color
            ), composer, 54, 0)

            val copyMessage_1 = f3.t_2.d(
                -115328022,
                ContentLambda(isCompact, surfaceColor, 5),
                composer
            )
            // This row uses the same rebuild rule as the open row, keyed on onSelect and onEdit,
            // with MenuItemClick int 5.
            val editChanged = composer.g(onSelect) or composer.g(onEdit)
            var editClick = composer.Q()
            if (editChanged || editClick === empty) {
                editClick = MenuItemClick(onSelect, onEdit, 5)
                composer.n0(editClick)
            }
            u2.q_2.b(
                copyMessage_1,
                editClick as Function0<Unit>,
                null,
                f3.t_2.d(
                    1917566407,
                    ContentLambda(isCompact, color, 6),
                    composer
                ),
                false,
                null,
                null,
                composer,
                3078,
                500
            )

            val copyMessage_2 = f3.t_2.d(
                -1926895223,
                ChatInfoLabelContent(isLastItem, contentColor, shapeRadius, 1),
                composer
            )
            // This row is keyed on onSelect and onCopy with MenuItemClick int 6. Its label and
            // trailing lambdas share isLastItem, contentColor and shapeRadius and differ only in
            // their last int, 1 and 2.
            val copyChanged = composer.g(onSelect) or composer.g(onCopy)
            var copyClick = composer.Q()
            if (copyChanged || copyClick === empty) {
                copyClick = MenuItemClick(onSelect, onCopy, 6)
                composer.n0(copyClick)
            }
            u2.q_2.b(
                copyMessage_2,
                copyClick as Function0<Unit>,
                null,
                f3.t_2.d(
                    105999206,
                    ChatInfoLabelContent(isLastItem, contentColor, shapeRadius, 2),
                    composer
                ),
                false,
                null,
                null,
                composer,
                3078,
                500
            )
            // This value is built with the same 12f arguments as dp12, so both u2.c5_2.f calls
            // receive identical inputs.
            val dp4 = t1.d_2.z(l3.o_2.a, 12f, 0.0f, 2)
            u2.c5_2.f(dp4, 0.65f, s3.w_2.c(
                if (isOutgoing) 0.28f else 0.18f,
                this.color
            ), composer, 54, 0)

            val replyMessage_2 = f3.t_2.d(556504872, ActionBarContent(shapeRadius, 16), composer)
            // The reply row is keyed on onSelect and onReply with MenuItemClick int 3. Its label
            // and trailing lambdas both take shapeRadius, with ActionBarContent ints 16 and 14.
            val replyChanged = composer.g(onSelect) or composer.g(onReply)
            var replyClick = composer.Q()
            if (replyChanged || replyClick === empty) {
                replyClick = MenuItemClick(onSelect, onReply, 3)
                composer.n0(replyClick)
            }
            u2.q_2.b(
                replyMessage_2,
                replyClick as Function0<Unit>,
                null,
                f3.t_2.d(-1705567995, ActionBarContent(shapeRadius, 14), composer),
                false,
                null,
                null,
                composer,
                3078,
                500
            )
        } else {
            composer.W()
        }
    }
}
