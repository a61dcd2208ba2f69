package app.story

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * A button's label. Kind 10, the leave dialog's leave button (ChannelLeaveContent): "Leave all" for several
 * channels ([expanded] holds the plural flag), else "Leave". Other kinds, the instrument field's button
 * (ExpandableSectionContent, kind 20): "Close" while the list is [expanded], else "Search".
 */
class ActionButtonLambda(private val kind: Int, private val expanded: Boolean) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            when (kind) {
                10 -> Text(if (expanded) "Leave all" else "Leave")
                else -> Text(if (expanded) "Close" else "Search")
            }
        }
}
