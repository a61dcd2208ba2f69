package app.chat

import app.story.VideoPickerFunctions
import kotlinx.coroutines.CoroutineScope

/**
 * The story media picker's confirm (app.story.VideoPickerContent's button): [order] keeps only the picks that are
 * still listed ([listedKeys]), [confirmed] counts the confirm (the screen that opened the picker takes the picks from
 * [order] as it moves on) and the sheet closes as its other closes do (VideoPickerFunctions.dismiss). Nothing happens
 * while the sheet is [locked] or when nothing listed is picked. The picker also hands it [isVideo], [progress],
 * [error] and [warning]; no file shows what the confirm does with them, so it leaves them as they are.
 */
class ConfirmSelectionAction(
    private val isVideo: Boolean,
    private val listedKeys: Set<*>,
    private val order: x2.c1_2<*>,
    private val confirmed: app.state2.IntState,
    private val progress: x2.c1_2<*>,
    private val error: x2.c1_2<*>,
    private val warning: x2.c1_2<*>,
    private val dragging: x2.c1_2<*>,
    private val scope: CoroutineScope,
    private val locked: x2.c1_2<*>,
    private val visible: x2.c1_2<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (locked.value == true) return
        val picked = (order.value as? List<*>).orEmpty().filter { it in listedKeys }
        if (picked.isEmpty()) return
        (order as x2.c1_2<Any?>).value = picked
        confirmed.intValue += 1
        VideoPickerFunctions.dismiss(scope, dragging as x2.c1_2<Any?>, locked as x2.c1_2<Any?>, visible as x2.c1_2<Any?>)
    }
}
