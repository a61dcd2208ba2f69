package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * The channel description, its links underlined and opened through [onLinkClick] (ChannelDescriptionSection
 * calls it in its compiled form, colors as packed longs): the channel page's LinkifiedText.
 */
fun DescriptionText(text: String, color: Long, linkColor: Long, onLinkClick: Function1<String, *>, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, changed) {
        LinkifiedText(text, Color(color.toULong()), Color(linkColor.toULong())) { onLinkClick(it) }
    }
