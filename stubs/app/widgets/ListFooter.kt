// Stand-in: a lowered list footer under the readable name app.widgets.ListFooter.show (app.chat.ChatSectionItem):
// Spacer(modifier.height(height)), then the composer's group ends (endNode = isNode), as the lowered code closes it.
package app.widgets

object ListFooter {
    @JvmStatic fun show(modifier: androidx.compose.ui.Modifier, height: Number, composer: x2.s_2, isNode: Boolean) {
        t1.d_2.f(t1.d2_2.f(modifier, height), composer)
        composer.end(isNode)
    }
}
