/*
 * A process-wide holder of call and channel navigation state, where each value sits in a
 * MutableStateFlow paired with a read-only StateFlow view for observers. requestOpenCall and
 * setCallInfo publish a request by replacing a flow's value, so only the latest one is held.
 * pendingRequest and openChatRequest hand out the mutable flows themselves, so collectors can
 * reset them to null.
 */
package app.media

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object CallStateHolder {
    val openCallState = MutableStateFlow<Any?>(null)
    val openCallFlow: StateFlow<Any?> = openCallState.asStateFlow()
    val callInfoState = MutableStateFlow<OpenChannelRequest?>(null)
    val callInfoFlow: StateFlow<OpenChannelRequest?> = callInfoState.asStateFlow()
    @JvmField
    val callErrorState = MutableStateFlow<Any?>(null)
    val callErrorFlow: StateFlow<Any?> = callErrorState.asStateFlow()
    val callStatusState = MutableStateFlow<Any?>(null)
    val callStatusFlow: StateFlow<Any?> = callStatusState.asStateFlow()
    @JvmField
    val callEventState = MutableStateFlow<Any?>(null)
    val callEventFlow: StateFlow<Any?> = callEventState.asStateFlow()
    val openCallRequestState = MutableStateFlow<OpenCallRequest?>(null)
    val openCallRequestFlow: StateFlow<OpenCallRequest?> = openCallRequestState.asStateFlow()

    /** The channel link waiting to be opened (OpenChannelRequest); ChannelLinkCollector clears it once handled. */
    val pendingRequest: MutableStateFlow<OpenChannelRequest?> get() = callInfoState

    /** The chat thread waiting to be opened (OpenChatRequest); TalkToAdminCollector clears it once handled. */
    val openChatRequest: MutableStateFlow<Any?> get() = openCallState

    /**
     * A blank callId is ignored. Each new request gets a fresh requestId, so repeating an
     * identical call still differs by equals, and the StateFlow emits it again.
     */
    fun requestOpenCall(
        callId: String,
        answerImmediately: Boolean = false,
        isGroupCall: Boolean,
        fromInviteLink: Boolean = false,
    ) {
        if (callId.isBlank()) return
        openCallRequestState.value = OpenCallRequest(callId, answerImmediately, isGroupCall, fromInviteLink)
    }

    /**
     * Every argument may be null. The new request overwrites whatever pendingRequest still holds.
     */
    fun setCallInfo(
        channelId: String? = null,
        publicSlug: String? = null,
        postId: String? = null,
    ) {
        callInfoState.value = OpenChannelRequest(channelId, publicSlug, postId)
    }
}
