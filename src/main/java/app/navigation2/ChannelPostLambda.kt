/*
 * Builds two kinds of three-argument callbacks in one class, chosen by kind: kind 0 passes channel
 * selection state, the view model and its callbacks to ListDefaults.Content, and kind 1 looks up a
 * post by id and writes it, a parsed Uri and bounds into three states. The public constructors put
 * their arguments into the slots modeState, contentState, primary, secondary and tertiary. invoke
 * casts them back by kind, so each constructor and its branch must agree on slot order. Every call
 * returns Unit.
 */
package app.navigation2

import android.net.Uri
import app.channel3.ChannelViewModel
import app.chat.ListDefaults
import app.emoji.Post
import app.media.ChannelSelection
import app.ui.StateUpdateLambda
import r3.c_2
import app.state2.c1_2
import app.state2.o_2
import app.state2.s_2

/**
 * Lambda with two kinds: kind 0 renders the channel list content, kind 1 opens a post
 * by id when posts are enabled.
 */
class ChannelPostLambda private constructor(
    val kind: Int,
    val modeState: c1_2<*>,
    val contentState: c1_2<*>,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 slots: enabledState becomes modeState and postsState becomes contentState, then the
     * post, source and bounds states fill primary, secondary and tertiary.
     */
    constructor(
        enabledState: c1_2<Boolean>,
        postsState: c1_2<List<Post>>,
        postState: c1_2<Post?>,
        sourceState: c1_2<Uri?>,
        boundsState: c1_2<c_2?>,
    ) : this(1, enabledState, postsState, postState, sourceState, boundsState)

    constructor(
        viewModel: ChannelViewModel,
        onDismiss: () -> Unit,
        onSelect: (String?) -> Unit,
        typeState: c1_2<String?>,
        channelState: c1_2<ChannelSelection?>,
    ) : this(0, typeState, channelState, viewModel, onDismiss, onSelect)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = primary as ChannelViewModel
                val onDismiss = secondary as Function0<Unit>
                val onSelect = tertiary as Function1<String?, Unit>
                val animatedBack = p1 as Function0<Unit>
                val composer = p2 as s_2
                var flags = p3 as Int
                // The bits of mask 6 are filled from composer.i(animatedBack) only when both are
                // clear: 4 when it returns true, 2 otherwise. With p3 = 0 and a true result, flags
                // becomes 4, so (flags and 0x13) is 0, not 18, and the last argument below is ((4
                // shl 3) and 0x70) or 0xc00000 = 0xc00020.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.i(animatedBack)) 4 else 2
                }
                if (composer.T(flags and 1, (flags and 0x13) != 18)) {
                    // A null or any other mode value leaves selectedTab false, and a null
                    // selection gives a null title and chatId 0L.
                    val selectedTab = (modeState.value as String?) == "channel"
                    val channelState = contentState
                    val selectedTabTitle = (channelState.value as ChannelSelection?)?.title
                    val chatId = (channelState.value as ChannelSelection?)?.chatId ?: 0L
                    var onChannelChange = composer.Q()
                    // The StateUpdateLambda is built and passed to composer.n0 only when
                    // composer.Q() returns o_2.a; otherwise the returned instance is reused.
                    if (onChannelChange === o_2.a) {
                        onChannelChange = StateUpdateLambda(channelState, 22)
                        composer.n0(onChannelChange)
                    }
                    ListDefaults.Content(
                        viewModel,
                        animatedBack,
                        onDismiss,
                        selectedTab,
                        onSelect,
                        selectedTabTitle,
                        chatId,
                        onChannelChange as Function1<ChannelSelection?, Unit>,
                        composer,
                        ((flags shl 3) and 0x70) or 0xc00000,
                    )
                } else {
                    composer.W()
                }
            }
            else -> {
                val postState = primary as c1_2<Post?>
                val sourceState = secondary as c1_2<Uri?>
                val boundsState = tertiary as c1_2<c_2?>
                val postId = p1 as String
                val source = p2 as String
                val bounds = p3 as c_2?
                if (modeState.value as Boolean) {
                    // Nothing changes when posts are disabled or no post has postId. If several
                    // posts share the id, the first in list order is used, and its source and
                    // bounds are written with it.
                    val post = (contentState.value as List<*>).firstOrNull { (it as Post).id == postId } as Post?
                    if (post != null) {
                        postState.value = post
                        sourceState.value = Uri.parse(source)
                        boundsState.value = bounds
                    }
                }
            }
        }
        return Unit
    }
}
