package app.signin

import android.content.Context
import android.widget.Toast
import app.channel3.ChannelViewModel
import app.chat.ChatUtils2
import app.chat.ListDefaults
import app.emoji.Post
import app.platform.ClipboardSink
import app.state2.ReadableState

/**
 * The channel page's selection bar actions as PageListContent builds them (a second class under SignInActions'
 * name: its arguments fit no SignInActions). Copy puts the selected posts' texts on the clipboard; Pin pins the
 * selected posts, or unpins them while [pinnedState] says the selection is pinned. Both then end the selection
 * (ListDefaults.applySelection, as the bar's close does).
 */
class SignInActions2 private constructor(
    private val kind: Int,
    private val context: Context,
    private val clipboard: ClipboardSink?,
    private val entries: ReadableState<*>?,
    private val viewModel: ChannelViewModel?,
    private val pinnedState: ReadableState<*>?,
    private val selection: j3.d0_2<*>,
    private val listState: v1.e0_2,
    private val first: x2.c1_2<*>,
    private val second: x2.c1_2<*>,
    private val third: x2.c1_2<*>,
) : () -> Unit {

    /** Copy: [entries] are the selected posts. */
    constructor(
        context: Context, clipboard: ClipboardSink, entries: ReadableState<*>, selection: j3.d0_2<*>, listState: v1.e0_2,
        first: x2.c1_2<*>, second: x2.c1_2<*>, third: x2.c1_2<*>,
    ) : this(0, context, clipboard, entries, null, null, selection, listState, first, second, third)

    /** Pin or unpin: [selection] holds the selected posts' ids. */
    constructor(
        selection: j3.d0_2<*>, viewModel: ChannelViewModel, context: Context, pinnedState: ReadableState<*>, listState: v1.e0_2,
        first: x2.c1_2<*>, second: x2.c1_2<*>, third: x2.c1_2<*>,
    ) : this(1, context, null, null, viewModel, pinnedState, selection, listState, first, second, third)

    override fun invoke() {
        if (kind == 0) {
            ChatUtils2.copyPosts(context, clipboard!!, (entries!!.value as List<*>).map { it as Post })
        } else {
            val ids = selection.map { it as String }
            if (pinnedState!!.value == true) {
                viewModel!!.unpinMessages(ids)
                Toast.makeText(context, "Unpinned", Toast.LENGTH_SHORT).show()
            } else {
                viewModel!!.pinMessages(ids)
                Toast.makeText(context, "Pinned message", Toast.LENGTH_SHORT).show()
            }
        }
        ListDefaults.applySelection(selection, listState, first, second, third)
    }
}
