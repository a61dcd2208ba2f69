/*
 * For each kind, picks a label, an icon lambda and a final flag, then draws ControlButton inside
 * ComposeBridge.call.
 */
package app.call

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge

/** A conference toolbar button (Chat, People, Add, Leave) as a row's item content; a tap hands on to [onClick]. */
class ToolbarItemContent(val onClick: () -> Unit, val kind: Int) : Function3<Any?, Composer, Int, Unit> {

    /**
     * The row scope argument is never read.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        when (this.kind) {
            0 -> ConferenceUiKt.ControlButton("Chat", true, this.onClick, false, CallScreenLambdas.chat, currentComposer, 0, 0)
            1 -> ConferenceUiKt.ControlButton("People", true, this.onClick, false, CallScreenLambdas.people, currentComposer, 0, 0)
            2 -> ConferenceUiKt.ControlButton("Add", true, this.onClick, false, CallScreenLambdas.add, currentComposer, 0, 0)
            // Only Leave passes true as the fourth argument.
            3 -> ConferenceUiKt.ControlButton("Leave", true, this.onClick, true, CallScreenLambdas.leave, currentComposer, 0, 0)
            else -> ConferenceUiKt.ControlButton("Action", true, this.onClick, false, CallScreenLambdas.add, currentComposer, 0, 0)
        }
    }
}
