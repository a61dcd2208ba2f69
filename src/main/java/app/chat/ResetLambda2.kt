package app.chat

import app.state2.IntState
import runtime.MutableState

/**
 * The attachment picker's reset once a photo or video post leaves (kinds 0 to 2, one a picker mode): the sheet's
 * states go back to their start through [ChatScreenHelpers.resetComposerStates], as after a file post.
 * [ResetLambda] is the in-chat camera's reset of the same name.
 */
class ResetLambda2(
    private val clearCaption: MutableState<Any?>, private val clearReply: MutableState<Any?>,
    private val closeAttachmentPicker: MutableState<Any?>, private val pending: MutableState<Any?>,
    private val drafts: MutableState<Any?>, private val sending: MutableState<Any?>,
    private val pageScope: MutableState<Any?>, private val galleryPage: MutableState<Any?>,
    private val selectedLocation: MutableState<Any?>, private val pageIndex: IntState,
    private val openMessage: MutableState<Any?>, private val keyboard: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        ChatScreenHelpers.resetComposerStates(clearCaption, clearReply, closeAttachmentPicker, pending, drafts,
            sending, pageScope, galleryPage, selectedLocation, pageIndex, openMessage, keyboard, false)
    }
}
