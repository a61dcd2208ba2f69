package app.ui

/**
 * A tap that gives haptic feedback, then runs [action]: the (feedback, action, kind) lambda pool that
 * update.ClickHandler is, under the name the chat row (TransactionRowContent, kind 9) builds it by.
 */
class HapticClickLambda(private val haptic: a4.a_2, private val action: Function0<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        update.ClickHandler(haptic, action, kind).invoke()
    }
}
