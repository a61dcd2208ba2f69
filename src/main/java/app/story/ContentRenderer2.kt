package app.story

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import app.chat.ChatBackgroundOption
import x2.ComposeBridge

/**
 * The overlay content of a chat background tile (SecretChatSettingsLambda kind 1): the option's
 * title, light on a selected tile's dark overlay, dark otherwise. [kind] is the pool slot its
 * caller passes (9: the only one).
 */
class ContentRenderer2(
    private val option: ChatBackgroundOption,
    private val selected: Boolean,
    @Suppress("unused") private val kind: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        Text(option.title, Modifier.padding(6.dp), color = if (selected) Color.White else Color.Black)
    }
}
