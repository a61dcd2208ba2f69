package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.prefs.m_2
import app.state2.h1_2
import bare.c1_2
import bare.d3_2
import x2.ComposeBridge

/**
 * The single list item ChatListBuilder adds (lowered item content: item scope, composer, changed), drawn
 * plainly from its arguments: the title over the subtitle; a tap hands [chatId] to [onClick]. The states
 * it is handed are kept for the callers that read them.
 */
class ProfileHeaderItem(
    val startTime: Long,
    val endTime: Long,
    val chatId: Long,
    val title: String,
    val subtitle: String,
    val isPinned: Boolean,
    val avatarUrl: String?,
    val unreadState: c1_2,
    val onClick: (Any?) -> Any?,
    val mutedState: c1_2,
    val isArchived: Boolean,
    val draft: String?,
    val typingState: c1_2,
    val presenceState: c1_2,
    val listStateHolder: d3_2,
    val selectedState: c1_2,
    val lastActive: Long,
    val lazyListState: h1_2,
    val menuState: c1_2,
    val hoverState: c1_2,
    val pinState: c1_2,
    val unpinTranslation: m_2,
    val pinCardState: c1_2,
    val menuRequestState: c1_2,
    val heightState: c1_2,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Column(Modifier.fillMaxWidth().clickable { onClick(chatId) }.padding(16.dp, 12.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        return Unit
    }
}
