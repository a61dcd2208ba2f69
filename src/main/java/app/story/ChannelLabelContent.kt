package app.story

import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The label of one channel in the story's "Post to channel" menu (MenuContentLambda5): the channel's name, light
 * on the dark theme ([dark]) and dark otherwise.
 */
class ChannelLabelContent(val channel: StoryChannel, val dark: Boolean, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Text(channel.name, color = if (dark) Color.White else Color(0xFF1C1C1E), fontSize = 15.sp, maxLines = 1)
        }
        return Unit
    }
}
