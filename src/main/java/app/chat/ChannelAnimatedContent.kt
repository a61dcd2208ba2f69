/*
 * Emits one layout node from rowModifier and measurePolicy, then fills it with one of two button
 * groups chosen by isEmpty. Every click callback is held in the composer slot read by Q. It is
 * rebuilt only when a g or i check on a captured field reports true or the slot holds x2.o_2.a,
 * and the new one is stored with n0. Each branch starts with c0 under its own key and ends with
 * q(false), and q(true) closes the method.
 */
package app.chat

import actions.ListAction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.chat.DoodleBarLabels as ChannelComposables
import kotlin.jvm.functions.Function4

/**
 * Row content of an AnimatedContent driven by a Boolean: two buttons in one state,
 * an icon button and an action button over the message list in the other.
 */
class ChannelAnimatedContent(
    private val chatState: x2.c1_2<Any?>,
    private val draftState: x2.c1_2<Any?>,
    private val sendHandler: x2.i1_2,
    private val focusState: x2.h1_2,
    private val inputState: x2.c1_2<Any?>,
    private val sendState: x2.c1_2<Any?>,
    private val mutedState: x2.c1_2<Any?>,
    private val messages: j3.v_2<Any?>,
    private val listState: x2.i1_2,
    private val unreadState: x2.c1_2<Any?>,
    private val pinnedItems: x2.i1_2,
    private val selectedItems: x2.i1_2,
    private val typingState: x2.c1_2<Any?>,
    private val recordingState: x2.c1_2<Any?>,
    private val linkState: x2.c1_2<Any?>,
    private val errorState: x2.c1_2<Any?>,
    private val scrollState: m4.t2_2,
    private val onItemClick: q3.l,
    private val emptyState: x2.c1_2<Any?>
) : Function4<k1.m_2, Boolean, x2.s_2, Int, Unit> {

    override fun invoke(scope: k1.m_2, isEmpty: Boolean, composer: x2.s_2, changed: Int) {
        val rowModifier = t1.d2_2.d(l3.o_2.a, 1.0f)
        val measurePolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
        val compositeKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materialized = l3.a_2.c(rowModifier, composer)
        val factory = l4.i_2.b
        composer.g0()
        // When S is set, the factory l4.i_2.b goes to l; otherwise q0 runs and the factory is not
        // used.
        if (composer.S) {
            composer.l(factory)
        } else {
            composer.q0()
        }
        // Each value computed above is paired with its l4.i_2 entry: the policy with f, localMap
        // with e, the key hash with g and the materialized modifier with d, while h is passed
        // alone.
        x2.j_2.B(measurePolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materialized, l4.i_2.d, composer)

        val outerTree = composer
        val displayName = messages
        val chatMessage = pinnedItems
        val decrementFlag = selectedItems
        // A Q result identical to this marker forces each callback below to be built even when no
        // check reports a change.
        val emptyMarker = x2.o_2.a

        if (isEmpty) {
            outerTree.c0(-1660927167)
            val selectedEntityRef = chatState
            val selectedEntityMarker = outerTree.g(selectedEntityRef)
            var handlerAnimCallback: Any? = outerTree.Q()

            // Only chatState is checked because it is the one field HandlerAnim7Callback captures.
            if (selectedEntityMarker || handlerAnimCallback === emptyMarker) {
                handlerAnimCallback = HandlerAnim7Callback(selectedEntityRef, 7)
                outerTree.n0(handlerAnimCallback)
            }
            val actionCallback = handlerAnimCallback as () -> Unit
            // Both buttons in this branch get c2.g_2.a(16.0f), s3.w_2.k and 0L.
            val actionedCallback = 16.0f
            val triggerDescriptor = actionedCallback
            val relayCapructor = c2.g_2.a(triggerDescriptor)
            val ticketSpecial = 0L
            val animAdaptor = ticketSpecial
            val byteAdopter = s3.w_2.k

            u2.r7_2.b(actionCallback, null, false, relayCapructor, byteAdopter, animAdaptor, 0.0f, 0.0f, null, null, ChannelComposables.cancelButtonContent, outerTree, 0x6000, 998)

            val commandItem = 1.0f
            val callableCommand = commandItem
            // The weight is the constant 1.0f, so this guard passes and coerceAtMost leaves 1.0;
            // u1.a_2.a would run only for zero, a negative value or NaN.
            if (!(callableCommand > 0.0f)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }

            val weightProc = callableCommand.coerceAtMost(Float.MAX_VALUE)
            val tableSignal = true

            t1.d_2.f(t1.h1_2(weightProc, tableSignal), outerTree)

            // The submit callback captures eighteen fields, so all eighteen are checked; with or
            // instead of ||, every check runs rather than stopping at the first true.
            val submitChanged = outerTree.g(chatState) or outerTree.g(draftState) or outerTree.g(sendHandler) or
                outerTree.g(focusState) or outerTree.g(inputState) or outerTree.g(sendState) or
                outerTree.g(mutedState) or outerTree.g(displayName) or outerTree.g(listState) or
                outerTree.g(unreadState) or outerTree.g(chatMessage) or outerTree.g(decrementFlag) or
                outerTree.g(typingState) or outerTree.g(recordingState) or outerTree.g(linkState) or
                outerTree.g(errorState) or outerTree.g(scrollState) or outerTree.i(onItemClick)
            var submitCallback: Any? = outerTree.Q()
            if (submitChanged || submitCallback === emptyMarker) {
                // The casts to SnapshotStateList<Label> and to MutableState of String, Boolean and
                // DoodleMode throw ClassCastException here, when the callback is built, if a field
                // holds another runtime type.
                submitCallback = CommitTextAction(
                    displayName.real as SnapshotStateList<Label>, scrollState, onItemClick, chatState as MutableState<String>,
                    draftState, sendHandler, focusState, inputState, sendState, mutedState, listState,
                    unreadState as MutableState<Boolean>, chatMessage, decrementFlag, typingState as MutableState<DoodleMode>,
                    recordingState as MutableState<Boolean>, linkState, errorState
                )
                outerTree.n0(submitCallback)
            }

            u2.r7_2.b(submitCallback as () -> Unit, null, false, c2.g_2.a(triggerDescriptor), byteAdopter, 0L, 0.0f, 0.0f, null, null, ChannelComposables.submitButtonContent, outerTree, 0x6000, 998)
            outerTree.q(false)
        } else {
            val compactPayloadItem2 = -1659681680
            outerTree.c0(compactPayloadItem2)
            val messageList = displayName
            var messageArray: Any? = messageList
            val messageFirst = outerTree.g(messageArray)
            val selectedChanged = outerTree.g(decrementFlag)
            val chatHistory = chatMessage
            var nextMarker: Any? = chatHistory
            val chatStarter = outerTree.g(nextMarker)

            // The three checks match the three values ActionThunk captures: messages,
            // selectedItems and pinnedItems.
            val willListener = messageFirst or selectedChanged or chatStarter
            var listenerNode: Any? = outerTree.Q()
            val listenerArgs0 = willListener || listenerNode === emptyMarker
            if (listenerArgs0) {
                val messageRefs = messageList
                val unreadRef = decrementFlag
                val userFlow = chatHistory
                listenerNode = ActionThunk(messageRefs, unreadRef, userFlow, 5)
                outerTree.n0(listenerNode)
            }

            val transitHandler = listenerNode as () -> Unit
            val pipelineTransform = 26

            // Enabled only while messages is non-empty and isDoodling(emptyState) is false; the
            // ListAction button below uses the same test, and ToolbarActionLambda with index 0
            // here and 1 there supplies each button's content.
            u2.c5_2.g(
                transitHandler,
                null,
                !messageList.isEmpty() && !DoodleOverlayKt.isDoodling(emptyState),
                null,
                null,
                f3.t_2.d(-2121277970, ToolbarActionLambda(messageList, 0), outerTree),
                outerTree,
                196608,
                pipelineTransform
            )
            val compactFactorItem = 1.0f
            val formatKitFactor = compactFactorItem
            if (!(formatKitFactor > 0.0f)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            val limitRef = formatKitFactor.coerceAtMost(Float.MAX_VALUE)
            val layoutFlag = true
            val mustFill = layoutFlag
            val realWeight = t1.h1_2(limitRef, mustFill)

            t1.d_2.f(realWeight, outerTree)

            // ListAction captures emptyState plus the same three values, so those four are
            // checked.
            val listActionChanged = outerTree.g(emptyState) or outerTree.g(messageList) or
                outerTree.g(decrementFlag) or outerTree.g(chatHistory)
            var listActionNode: Any? = outerTree.Q()
            if (listActionChanged || listActionNode === emptyMarker) {
                listActionNode = ListAction(14, messageList, emptyState, decrementFlag, chatHistory)
                outerTree.n0(listActionNode)
            }

            // Unlike the buttons in the other branch, this one takes c2.g_2.a(18), a value from
            // s3.d0_2.d and the flag 994 instead of 998.
            u2.r7_2.b(
                listActionNode as () -> Unit,
                null,
                !messageList.isEmpty() && !DoodleOverlayKt.isDoodling(emptyState),
                c2.g_2.a(18),
                s3.d0_2.d(3005490212L),
                0L,
                0.0f,
                0.0f,
                null,
                null,
                f3.t_2.d(1404380508, ToolbarActionLambda(messageList, 1), outerTree),
                outerTree,
                0x6000,
                994
            )
            outerTree.q(false)
        }
        outerTree.q(true)
    }
}
