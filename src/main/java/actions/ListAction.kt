package actions

import app.chat.DoodleOverlayKt

/**
 * The doodle bar's "Clear All" (app.chat.ChannelAnimatedContent, [kind] 14; its label is ToolbarActionLambda's
 * index 1): every drawn item of [items] goes, and both indices go back to -1, as the bar's undo (ActionThunk
 * kind 5) does for the last item. Like the button, it does nothing while a stroke is being drawn ([drawing]).
 */
class ListAction(
    @Suppress("unused") private val kind: Int,
    private val items: MutableList<*>,
    private val drawing: x2.c1_2<Any?>,
    private val index: x2.i1_2,
    private val selected: x2.i1_2,
) : () -> Unit {
    override fun invoke() {
        if (DoodleOverlayKt.isDoodling(drawing)) return
        items.clear()
        DoodleOverlayKt.setIntState(-1, index)
        DoodleOverlayKt.setSelectedIndex(-1, selected)
    }
}
