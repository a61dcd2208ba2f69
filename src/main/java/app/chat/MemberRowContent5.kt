package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import app.emoji.SubscriberItem
import x2.ComposeBridge

/**
 * One member row inside MemberRowContent's surface: the member's name and @username, the [label] (Owner, Admin)
 * in [labelColor], and Remove while [removable] (it marks the member in [selectedMember]); a tap hands the
 * member to [onMemberClick] and keeps it in [lastClicked]. A divider follows every row but the [last].
 */
class MemberRowContent5(
    val last: Boolean,
    val member: SubscriberItem,
    val removable: Boolean,
    val label: String?,
    val labelColor: Long,
    val selectedMember: x2.c1_2<SubscriberItem?>,
    val onMemberClick: (SubscriberItem) -> Unit,
    val lastClicked: x2.c1_2<SubscriberItem?>,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Column(Modifier.fillMaxWidth()) {
                Row(
                    Modifier.fillMaxWidth().clickable { lastClicked.value = member; onMemberClick(member) }
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(member.displayName.ifBlank { member.username }, color = Ink, fontSize = 16.sp)
                        if (member.username.isNotBlank()) Text("@${member.username}", color = Muted, fontSize = 13.sp)
                    }
                    if (label != null) Text(label, color = Color(labelColor.toULong()), fontSize = 13.sp)
                    if (removable) TextButton(onClick = { selectedMember.value = member }) { Text("Remove") }
                }
                if (!last) HorizontalDivider()
            }
        }
    }
}
