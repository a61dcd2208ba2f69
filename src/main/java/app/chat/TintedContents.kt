package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color

/** The channel media limits dialog's button label in [tint] (ChannelSettingsContent2 kind 1). */
class TintedLabelContent(private val tint: Long, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) { Text("OK", color = Color(tint.toULong())) }
        return Unit
    }
}

/** The channel settings header's back arrow in [tint] (ChannelSettingsContent2 kind 3). */
class TintedHeaderContent(private val tint: Long, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color(tint.toULong()))
        }
        return Unit
    }
}

/**
 * A channel settings button's icon in [tint] (ChannelSettingsContent2 kinds 4 to 6): kind 5 the date, 15 the edited
 * posts (a pencil), any other (16) writing a post.
 */
class TintedButtonContent(private val tint: Long, private val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val (icon, label) = when (kind) {
            5 -> Icons.Filled.DateRange to "Date"
            15 -> Icons.Filled.Edit to "Edited"
            else -> Icons.Filled.Create to "Write"
        }
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) { Icon(icon, contentDescription = label, tint = Color(tint.toULong())) }
        return Unit
    }
}
