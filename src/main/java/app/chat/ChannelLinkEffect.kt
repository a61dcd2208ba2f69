/*
 * Holds many composer states and acts on them in one of two modes fixed by the constructor used.
 * The view-model constructor sets kind 0: invoking with an AnimatedSticker resets composer states,
 * queues a send of that sticker on the view model's post debouncer when posting is allowed, then
 * clears the selected post and hides a visibility state. The document constructor sets kind 1:
 * invoking registers a UserProfileCallback2 built from the states on the document when enabled and
 * the text is not blank, returning a disposer for that registration. Three fields hold different
 * types per kind and are cast back in invoke.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.story.UserProfileCallback2
import com.google.firebase.auth.FirebaseAuth
import app.emoji.AnimatedSticker
import app.emoji.Post
import app.channel3.ChannelViewModel
import app.internal.NoopDisposable

class ChannelLinkEffect : (Any?) -> Any? {
    /**
     * 0 from the view-model constructor, 1 from the document constructor; invoke treats every
     * value other than 0 as the kind-1 path.
     */
    val kind: Int
    /**
     * ChannelViewModel for kind 0, cf.j_2 for kind 1.
     */
    val owner: Any
    val enabledState: MutableState<Any?>
    val textState: MutableState<Any?>
    /**
     * Context for kind 1; the visibility MutableState for kind 0.
     */
    val contextOrState: Any
    /**
     * FirebaseAuth for kind 1; x2.i1_2 for kind 0.
     */
    val authOrCounter: Any
    val extraState1: MutableState<Any?>
    val extraState2: MutableState<Any?>
    val extraState3: MutableState<Any?>
    val extraState4: MutableState<Any?>
    val extraState5: MutableState<Any?>
    val extraState6: MutableState<Any?>
    val extraState7: MutableState<Any?>
    val extraState8: MutableState<Any?>
    val extraState9: MutableState<Any?>
    val flagState: MutableState<Any?>
    val postState: MutableState<Any?>

    constructor(
        document: cf.j_2,
        enabledState: MutableState<Any?>,
        textState: MutableState<Any?>,
        context: Context,
        auth: FirebaseAuth,
        extraState1: MutableState<Any?>,
        extraState2: MutableState<Any?>,
        extraState3: MutableState<Any?>,
        extraState4: MutableState<Any?>,
        extraState5: MutableState<Any?>,
        extraState6: MutableState<Any?>,
        extraState7: MutableState<Any?>,
        extraState8: MutableState<Any?>,
        extraState9: MutableState<Any?>,
        flagState: MutableState<Any?>,
        postState: MutableState<Any?>
    ) {
        kind = 1
        owner = document
        this.enabledState = enabledState
        this.textState = textState
        contextOrState = context
        authOrCounter = auth
        this.extraState1 = extraState1
        this.extraState2 = extraState2
        this.extraState3 = extraState3
        this.extraState4 = extraState4
        this.extraState5 = extraState5
        this.extraState6 = extraState6
        this.extraState7 = extraState7
        this.extraState8 = extraState8
        this.extraState9 = extraState9
        this.flagState = flagState
        this.postState = postState
    }

    /**
     * extraState8 and extraState9 are kept by both constructors; the kind-0 path passes them to
     * the reset after the counter, the kind-1 path to the listener.
     */
    constructor(
        enabledState: MutableState<Any?>,
        textState: MutableState<Any?>,
        extraState1: MutableState<Any?>,
        extraState2: MutableState<Any?>,
        extraState3: MutableState<Any?>,
        extraState4: MutableState<Any?>,
        extraState5: MutableState<Any?>,
        extraState6: MutableState<Any?>,
        extraState7: MutableState<Any?>,
        extraState8: MutableState<Any?>,
        extraState9: MutableState<Any?>,
        flagState: MutableState<Any?>,
        postState: MutableState<Any?>,
        visibleState: MutableState<Any?>,
        counter: x2.i1_2,
        viewModel: ChannelViewModel
    ) {
        kind = 0
        owner = viewModel
        this.enabledState = enabledState
        this.textState = textState
        this.extraState1 = extraState1
        this.extraState2 = extraState2
        this.extraState3 = extraState3
        this.extraState4 = extraState4
        this.extraState5 = extraState5
        this.extraState6 = extraState6
        this.extraState7 = extraState7
        authOrCounter = counter
        this.extraState8 = extraState8
        this.extraState9 = extraState9
        this.flagState = flagState
        this.postState = postState
        contextOrState = visibleState
    }

    /**
     * p1 must be an AnimatedSticker for kind 0 and is ignored for kind 1.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val viewModel = owner as ChannelViewModel
                val counter = authOrCounter as x2.i1_2
                val visibleState = contextOrState as MutableState<Any?>
                val sticker = p1 as AnimatedSticker
                // flagState, postState and the visibility state are not passed to the reset, so
                // the reads that follow see values the reset has not touched.
                ListDefaults.resetComposerState(
                    enabledState,
                    textState,
                    extraState1,
                    extraState2,
                    extraState3,
                    extraState4,
                    extraState5,
                    extraState6,
                    extraState7,
                    counter,
                    extraState8,
                    extraState9,
                    false
                )
                val flag = ListDefaults.isFlagSet(flagState)
                // The post is read into a local before postState is cleared below, so the queued
                // ChatActionRunner still receives it.
                val post = postState.value as Post?
                if (viewModel.isPostingAllowed()) {
                    val send = ChatActionRunner(sticker, flag, viewModel, post)
                    viewModel.postDebouncer.enqueue(null, false) { send.invoke() }
                }
                postState.value = null
                visibleState.value = false
                return Unit
            }

            else -> {
                val document = owner as cf.j_2
                val context = contextOrState as Context
                val auth = authOrCounter as FirebaseAuth
                // A listener is registered only when enabled and the text has a non-whitespace
                // character. Otherwise NoopDisposable(14) is returned.
                if (enabledState.value as Boolean && !(textState.value as String).isBlank()) {
                    // The listener gets context, auth and every state except enabledState, with
                    // extraState1 placed before textState.
                    val listener = UserProfileCallback2(
                        context,
                        auth,
                        extraState1,
                        textState,
                        extraState2,
                        extraState3,
                        extraState4,
                        extraState5,
                        extraState6,
                        extraState7,
                        extraState8,
                        extraState9,
                        flagState,
                        postState
                    )
                    // The registration is returned to the caller inside JobDisposer (kind 9 removes it).
                    val registration = document.a(cf.c0_2.EXCLUDE, listener)
                    return JobDisposer(registration, 9)
                }
                return NoopDisposable(14)
            }
        }
    }
}
