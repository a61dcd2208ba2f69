package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * The body of the rounded calls card (TwoColumnCallsContent kind 0), which hands it the card's content colour and its
 * action: kind 1 makes the whole card a tap target that runs [content], drawn in [contentColor].
 */
class RecoveryState(private val contentColor: Long, private val content: Function0<*>, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            CompositionLocalProvider(LocalContentColor provides Color(contentColor.toULong())) {
                Box(Modifier.fillMaxWidth().clickable { content.invoke() })
            }
        }
        return Unit
    }
}
