/*
 * One function object plays five roles, chosen by kind. It stores up to six values in untyped
 * slots and casts them back in invoke. Kind 0 forwards a story preview to
 * VideoPlayerFunctions.storyPreview. Kinds 1 and 3 emit an action button whose click action is
 * remembered in the composer and rebuilt only when its inputs change. Kind 2 lays out a header row
 * with an avatar, a weighted column holding the handle and subtitle, and trailing content. Any
 * other kind skips composition, treats its two invoke arguments as a Uri and a caption, and writes
 * them, together with the first two slots, into four MutableStates.
 */
package app.story

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.chat.ChatStates
import app.chat.HeaderColors
import app.shared.AvatarSlot
import kotlinx.coroutines.CoroutineScope

/**
 * The meaning of first through sixth depends on kind, so a slot means something only together with
 * its kind. A mismatched pair fails with a ClassCastException in invoke.
 */
class ContentLambda4(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Builds kind 1 and reorders the arguments: scope goes to first and target to second, matching
     * the casts in branch 1.
     */
    constructor(
        target: StoryTarget,
        scope: CoroutineScope,
        isBusy: MutableState<*>,
        pendingState: MutableState<*>,
        repository: StoryRepository,
        context: Context,
    ) : this(scope, target, repository, context, isBusy, pendingState, 1)

    /**
     * Builds kind 0 with the arguments in parameter order. flags is accepted but not stored.
     */
    constructor(
        channel: StoryChannel,
        videoUri: Uri,
        repository: StoryRepository,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        items: List<*>,
        flags: Int,
    ) : this(channel as Any?, videoUri, repository, primaryAction, secondaryAction, items, 0)

    /**
     * For kinds 0 to 3, composer and changedFlags are the composer and its change bits. For any
     * other kind, they carry an image Uri and a caption.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        when (kind) { 0 -> {
        // x2.j_2.G(1) is passed as the final argument, and changedFlags is not read on this path.
        VideoPlayerFunctions.storyPreview(
            first as StoryChannel,
            second as Uri,
            third as StoryRepository,
            fourth as () -> Unit,
            fifth as () -> Unit,
            sixth as List<*>,
            composer as x2.s_2,
            x2.j_2.G(1),
        )
        return Unit
        }
        1 -> {
        val scope = first as CoroutineScope
        val repository = third as StoryRepository
        val target = second as StoryTarget
        val context = fourth as Context
        val isBusy = fifth as MutableState<Boolean>
        val pendingState = sixth as MutableState<*>
        val composerImpl = composer as x2.s_2
        val flags = changedFlags as Int
        // The body runs when composerImpl.T allows it. flags and 3 != 2 is false only when the low
        // two bits equal 2 (flags 6 gives 6 and 3 = 2). The else branch calls W() instead of
        // emitting anything.
        if (composerImpl.T(flags and 1, flags and 3 != 2)) {
            // The button is disabled while isBusy holds true.
            val enabled = !isBusy.value
            // Only scope, repository, target and context are compared, so isBusy and pendingState
            // go into the action without forcing a rebuild. Unlike ||, or evaluates all four
            // calls.
            val changed = composerImpl.i(scope) or composerImpl.i(repository) or
                composerImpl.g(target) or composerImpl.i(context)
            // Reuse the remembered click action unless its inputs changed
            var onClick = composerImpl.Q()
            // A new ContentLambda7 is built when an input changed or when the slot read by Q()
            // holds x2.o_2.a. n0 stores it, so later passes get it back from Q().
            if (changed || onClick === x2.o_2.a) {
                val action = ContentLambda7(scope, isBusy, repository, target, context, pendingState)
                composerImpl.n0(action)
                onClick = action
            }
            u2.c5_2.k(
                onClick as () -> Unit,
                null,
                enabled,
                null,
                null,
                null,
                VideoPlayerFunctions.actionButtonContent,
                composerImpl,
                805306368,
                506,
            )
        } else {
            composerImpl.W()
        }
        return Unit
        }
        2 -> {
        val modifier = first as l3.r_2
        val colors = second as HeaderColors
        val trailingContent = third as f3.s_2
        val avatarContent = fourth as f3.s_2
        val handle = fifth as String
        val subtitle = sixth as String
        val composerImpl = composer as x2.s_2
        val flags = changedFlags as Int
        if (composerImpl.T(flags and 1, flags and 3 != 2)) {
            // Row: avatar, texts, trailing content
            val rowModifier = t1.d_2.y(t1.d2_2.d(modifier, 1.0f), 16, 14)
            val rowPolicy = t1.y1_2.a(t1.j_2.g(13), l3.c_2.k, composerImpl, 54)
            val rowKey = composerImpl.T.hashCode()
            val rowLocals = composerImpl.m()
            val rowContentModifier = l3.a_2.c(rowModifier, composerImpl)
            val nodeFactory = l4.i_2.b
            // g0 opens the row node. When composerImpl.S is set, a node is made from nodeFactory;
            // otherwise q0 is called. The setters below then apply policy, locals, key, hash and
            // modifier in that order.
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            val setPolicy = l4.i_2.f
            x2.j_2.B(rowPolicy, setPolicy, composerImpl)
            val setLocals = l4.i_2.e
            x2.j_2.B(rowLocals, setLocals, composerImpl)
            val setKey = l4.i_2.g
            x2.j_2.m(composerImpl, rowKey, setKey)
            val setHash = l4.i_2.h
            x2.j_2.x(setHash, composerImpl)
            val setModifier = l4.i_2.d
            x2.j_2.B(rowContentModifier, setModifier, composerImpl)
            // The avatar is given size 42, drawn on colors.avatarBackground, with avatarContent
            // wrapped in AvatarSlot as its content.
            u2.r7_2.a(
                t1.d2_2.m(l3.o_2.a, 42),
                c2.g_2.a,
                colors.avatarBackground,
                0L,
                0.0f,
                0.0f,
                null,
                f3.t_2.d(-1506176154, AvatarSlot(avatarContent, 8), composerImpl),
                composerImpl,
                12582918,
                120,
            )
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            // Column taking the remaining width
            val weighted = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composerImpl, 0)
            val columnKey = composerImpl.T.hashCode()
            val columnLocals = composerImpl.m()
            val columnModifier = l3.a_2.c(weighted, composerImpl)
            // The column node is opened with the same factory and setters as the row.
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.q0()
            }
            x2.j_2.B(columnPolicy, setPolicy, composerImpl)
            x2.j_2.B(columnLocals, setLocals, composerImpl)
            kotlin.collections.c_2.v(columnKey, composerImpl, setKey, composerImpl, setHash)
            x2.j_2.B(columnModifier, setModifier, composerImpl)
            // One leading "@" is stripped before "@" is passed alongside, so the handles "@ann"
            // and "ann" give g7.p1_2.i the same arguments.
            val handleText = g7.p1_2.i("@", handle.removePrefix("@"))
            val typography = u2.d8_2.a
            val titleStyle = (composerImpl.k(typography) as u2.c8_2).j
            val titleWeight = a5.l.f
            u2.z7_2.b(
                handleText, null, colors.titleColor, 0L, null, titleWeight, null, 0L, null, 0L, 2, false, 1, 0,
                titleStyle, composerImpl, 196608, 3120, 55258,
            )
            // A blank subtitle such as "  " emits no text. The two branches pass different keys to
            // c0, so their groups stay distinct.
            if (subtitle.isNotBlank()) {
                composerImpl.c0(227618505)
                val subtitleStyle = (composerImpl.k(typography) as u2.c8_2).l
                u2.z7_2.b(
                    subtitle, null, colors.subtitleColor, 0L, null, null, null, 0L, null, 0L, 2, false, 1, 0,
                    subtitleStyle, composerImpl, 0, 3120, 55290,
                )
            } else {
                composerImpl.c0(215254465)
            }
            // q(false) follows the c0 group. The two q(true) calls pair with the two g0 calls: the
            // first ends the column, so trailingContent is emitted after it, still inside the row.
            composerImpl.q(false)
            composerImpl.q(true)
            trailingContent.invoke(composerImpl, 0)
            composerImpl.q(true)
        } else {
            composerImpl.W()
        }
        return Unit
        }
        3 -> {
        val scope = first as CoroutineScope
        val viewModel = second as ChannelViewModel
        val selected = third as MutableState<*>
        val isBusy = fourth as MutableState<*>
        val progressState = fifth as MutableState<*>
        val resultState = sixth as MutableState<*>
        val composerImpl = composer as x2.s_2
        val flags = changedFlags as Int
        if (composerImpl.T(flags and 1, flags and 3 != 2)) {
            // The button is enabled only when the flag read from isBusy is false.
            val enabled = !ChatStates.readFlag(isBusy)
            // Only scope, viewModel and selected are compared. isBusy, progressState and
            // resultState reach ChannelConfirmAction without triggering a rebuild.
            val changed = composerImpl.i(scope) or composerImpl.i(viewModel) or composerImpl.g(selected)
            // Reuse the remembered click action unless its inputs changed
            var onClick = composerImpl.Q()
            if (changed || onClick === x2.o_2.a) {
                val action = ChannelConfirmAction(scope, isBusy, progressState, viewModel, selected, resultState)
                composerImpl.n0(action)
                onClick = action
            }
            // The button content is a lambda built from isBusy through ComposableSlots.
            u2.c5_2.b(
                onClick as () -> Unit,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                f3.t_2.d(1662410610, ComposableSlots(isBusy as x2.c1_2<Any?>, 8), composerImpl),
                composerImpl,
                805306368,
                506,
            )
        } else {
            composerImpl.W()
        }
        return Unit
        }
        else -> {
        // No composer is used on this path. third receives first, fourth receives previousUri,
        // fifth receives the caption and sixth receives the image Uri.
        val frame = first as r3.c_2
        val previousUri = second as Uri
        val imageUri = composer as Uri
        val caption = changedFlags as String
        (third as MutableState<Any?>).value = frame
        (fourth as MutableState<Any?>).value = previousUri
        (fifth as MutableState<Any?>).value = caption
        (sixth as MutableState<Any?>).value = imageUri
        return Unit
        }
        }
    }
}
