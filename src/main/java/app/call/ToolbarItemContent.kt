package app.call

import androidx.compose.runtime.Composable
import app.chat.AnimatedActionButton

class ToolbarItemContent(val onClick: () -> Unit, val kind: Int) : @Composable Any.() -> Unit {

    @Composable
    override fun invoke(scope: Any) {
        // Kind picks the button: 0 chat, 1 people, 2 add, 3 leave; any other value shows the
        // animated action button.
        when (this.kind) {
            0 -> ControlButton("Chat", false, this.onClick, icon = Story.ChatIcon)
            1 -> ControlButton("People", false, this.onClick, icon = Story.PeopleIcon)
            2 -> ControlButton("Add", false, this.onClick, icon = Story.AddIcon)
            3 -> ControlButton("Leave", true, this.onClick, true, Story.LeaveIcon)
            else -> AnimatedActionButton(this.onClick)
        }
    }
}
