/*
 * Runs one of three deferred actions chosen by caseIndex. Cases 0 and 1 react to an outgoing text
 * flight finishing: they clear the flight and its companion state, and for coordinated flights
 * they start a follow-up on the last message. Case 0 uses launchSyncIfNeeded and case 1 uses
 * scheduleRetry. Any other index treats keys as a selection set and extra as a counter. When the
 * current message list matches the selection, it launches a SelectionCheckAction through
 * VideoPickerFunctions. Each constructor stores the same seven states and the scope, but the
 * fields mean different things depending on the case.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.story.ComposeFormHelper
import app.story.SelectionCheckAction
import app.story.VideoPickerFunctions
import kotlinx.coroutines.CoroutineScope
import v1.ChatViewModel
import app.state2.i1_2

class MessageTaskAction : Function0<Unit> {
    /**
     * Selects the branch in invoke. The second constructor always sets it to 2.
     */
    private val caseIndex: Int
    /**
     * A ChatOutgoingTextFlight in cases 0 and 1, or the selected key set in the remaining case.
     */
    private val keys: Any?
    private val isEditing: Boolean
    private val stateA: MutableState<Any?>
    private val stateB: MutableState<Any?>
    private val stateC: MutableState<Any?>
    private val stateD: MutableState<Any?>
    private val scope: CoroutineScope
    private val stateE: MutableState<Any?>
    private val stateF: MutableState<Any?>
    /**
     * A ChatViewModel in cases 0 and 1, or the i1_2 counter in the remaining case.
     */
    private val extra: Any?
    private val stateG: MutableState<Any?>

    /**
     * Used for the flight-completion actions. The caller supplies caseIndex to choose between the
     * sync and retry follow-ups.
     */
    constructor(
        flight: ChatOutgoingTextFlight,
        isEditing: Boolean,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        scope: CoroutineScope,
        stateE: MutableState<Any?>,
        stateF: MutableState<Any?>,
        viewModel: ChatViewModel,
        stateG: MutableState<Any?>,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        keys = flight
        this.isEditing = isEditing
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.scope = scope
        this.stateE = stateE
        this.stateF = stateF
        extra = viewModel
        this.stateG = stateG
    }

    /**
     * Used for the selection check. Here stateA must hold the message list, and stateB to stateE
     * are cast to x2.c1_2 in invoke.
     */
    constructor(
        isEditing: Boolean,
        keys: Set<*>,
        stateA: MutableState<Any?>,
        extra: i1_2,
        stateB: MutableState<Any?>,
        stateC: MutableState<Any?>,
        stateD: MutableState<Any?>,
        stateE: MutableState<Any?>,
        scope: CoroutineScope,
        stateF: MutableState<Any?>,
        stateG: MutableState<Any?>
    ) {
        caseIndex = 2
        this.keys = keys
        this.isEditing = isEditing
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.scope = scope
        this.stateE = stateE
        this.stateF = stateF
        this.extra = extra
        this.stateG = stateG
    }

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val flight = keys as ChatOutgoingTextFlight
                val viewModel = extra as ChatViewModel
                val flightState = stateA
                val current = flightState.value as ChatOutgoingTextFlight?
                if (current?.messageId == flight.messageId) {
                    flightState.value = null
                    stateB.value = null
                    if (flight.coordinated) {
                        val waitingState = stateC
                        val listState = stateD
                        // The flight and stateB are cleared before this check, so while waiting or
                        // editing, the action only clears them and starts nothing.
                        if (waitingState.value as Boolean || isEditing) {
                            return
                        }
                        // The follow-up targets the newest message. An empty list or a message
                        // without an id ends the action after clearing.
                        val lastMessage = (listState.value as List<ChatMessage>).lastOrNull()
                        if (lastMessage != null) {
                            val id = lastMessage.id
                            if (id != null) {
                                ChatMessageUtils.launchSyncIfNeeded(
                                    scope,
                                    flightState,
                                    waitingState,
                                    stateE,
                                    stateF,
                                    viewModel,
                                    listState,
                                    stateG,
                                    id,
                                    false
                                )
                            }
                        }
                    }
                }
            }

            // Identical to case 0 up to the follow-up, which schedules a retry with force set to
            // false instead of a sync.
            1 -> {
                val flight = keys as ChatOutgoingTextFlight
                val viewModel = extra as ChatViewModel
                val flightState = stateA
                val current = flightState.value as ChatOutgoingTextFlight?
                if (current?.messageId == flight.messageId) {
                    flightState.value = null
                    stateB.value = null
                    if (flight.coordinated) {
                        val waitingState = stateC
                        val listState = stateD
                        if (waitingState.value as Boolean || isEditing) {
                            return
                        }
                        val lastMessage = (listState.value as List<ChatMessage>).lastOrNull()
                        if (lastMessage != null) {
                            val id = lastMessage.id
                            if (id != null) {
                                ChatMessageUtils.scheduleRetry(
                                    scope = scope,
                                    chatGate = flightState,
                                    waiting = waitingState,
                                    adminAutoOpen = stateE,
                                    messages = stateF,
                                    userState = viewModel,
                                    listState = listState,
                                    scrollState = stateG,
                                    messageId = id,
                                    force = false
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                val selected = keys as Set<*>
                val counter = extra as i1_2
                // A copy is taken so the check and the launched action share a fixed snapshot even
                // if stateA changes later.
                val list = (stateA.value as List<ChatMessage>).toList()
                // The counter is read before matching, so the action receives the value current at
                // invocation.
                val count = counter.g()
                // If the list no longer matches the selection, nothing is launched.
                if (ComposeFormHelper.matchesSelection(list, selected)) {
                    val action = SelectionCheckAction(
                        count,
                        isEditing,
                        list,
                        counter,
                        stateB as x2.c1_2<*>,
                        stateC as x2.c1_2<*>,
                        stateD as x2.c1_2<*>,
                        stateE as x2.c1_2<*>
                    )
                    VideoPickerFunctions.launch(
                        scope,
                        stateF,
                        stateG,
                        action
                    )
                }
            }
        }
    }
}
