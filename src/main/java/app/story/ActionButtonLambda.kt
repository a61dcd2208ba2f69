package app.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * A button's label. Kind 10, the leave dialog's leave button (ChannelLeaveContent): "Leave all" for several
 * channels ([expanded] holds the plural flag), else "Leave". Other kinds, the instrument field's button
 * (ExpandableSectionContent, kind 20): "Close" while the list is [expanded], else "Search". Kind 4, the instant-pay
 * sheet's confirm button (InstantPaySheet): "Sending..." while the payment is in progress ([expanded]), else "Send".
 * Kind 19, the deduct form's button (SubscriptionLambda kind 1): "Deducting..." while it is busy, else "Deduct".
 */
class ActionButtonLambda(private val kind: Int, private val expanded: Boolean) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            when (kind) {
                10 -> Text(if (expanded) "Leave all" else "Leave")
                4 -> Text(if (expanded) "Sending..." else "Send")
                19 -> Text(if (expanded) "Deducting..." else "Deduct")
                // The birthday sheet's button (FormContentLambda variant 2): "Saving..." while it saves.
                11 -> Text(if (expanded) "Saving..." else "Save")
                else -> Text(if (expanded) "Close" else "Search")
            }
        }
}
