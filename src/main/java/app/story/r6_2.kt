package app.story

import androidx.compose.ui.text.AnnotatedString
import app.download.linkAt

/**
 * A tap on a post's linked text (app.download.GestureInputHandler, kind 26): on a link its address goes to
 * [onLinkClick]; elsewhere [onTap] runs.
 */
class r6_2(
    private val onLinkClick: Function1<Any?, *>, private val onTap: Function0<*>, private val text: AnnotatedString,
    private val layoutState: x2.c1_2<*>, private val kind: Int,
) : (r3.b_2) -> Unit {
    override fun invoke(position: r3.b_2) {
        val link = linkAt(text, layoutState, position.real)
        if (link != null) onLinkClick.invoke(link.item) else onTap.invoke()
    }
}
