package app.story

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.AnnotatedString
import app.download.linkAt

/**
 * A long press on a post's linked text (app.download.GestureInputHandler, kind 17): a haptic tick; on a link its
 * address goes to the clipboard, elsewhere [onLongPress] runs (the post's own long press). My reading of the
 * context it is handed.
 */
class n3_2(
    private val haptic: a4.a_2, private val context: Context, private val onLongPress: Function0<*>,
    private val text: AnnotatedString, private val layoutState: x2.c1_2<*>, private val kind: Int,
) : (r3.b_2) -> Unit {
    override fun invoke(position: r3.b_2) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        val link = linkAt(text, layoutState, position.real)
        if (link == null) {
            onLongPress.invoke()
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link.item))
    }
}
