/*
 * Renders one chat message row in a list, as a four-argument function that is invoked with an item
 * scope, an index, a composer and a flag mask. Two secondary constructors set a variant number, 0
 * or 1, and invoke runs the matching branch. Both branches do the same steps in order: read the
 * message at the index, settle which selection it shows, build modifiers with position and click
 * callbacks, emit a column, add an optional date notice, then call ChatMessageUtils.MessageItem
 * with a MessageRowContent body. The state holders passed in are also handed to the handler
 * objects the row creates, and the row reads them through .value on each call.
 */
package app.chat

import android.content.Context
import app.firestore.UsersRef
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import app.call.Spacers

/**
 * The primary constructor is private, so instances come only from the two secondary constructors,
 * which set variant to 0 or 1. payload is typed Any? because variant 0 stores an x2.c1_2 there and
 * variant 1 a String, and each branch of invoke casts it back to its own type. The class
 * implements Function4, so its invoke signature must keep the parameter types (v1.c_2, Int,
 * x2.s_2, Int).
 */
class MessageRow private constructor(
    val variant: Int,
    val messages: List<ChatMessage>,
    val selection: MessageState?,
    val selectedState: x2.c1_2<*>,
    val readState: x2.c1_2<*>,
    val hoverState: x2.c1_2<*>,
    val focusState: x2.c1_2<*>,
    val highlightState: x2.c1_2<*>,
    val scope: CoroutineScope,
    val listState: v1.e0_2,
    val isEnabled: Boolean,
    val isAnimated: Boolean,
    val selectedKeys: x2.c1_2<*>,
    val messageListState: x2.c1_2<*>,
    val scrollState: x2.c1_2<*>,
    val currentId: String,
    val highlightId: String,
    val selectedIds: j3.v_2<*>,
    val pinnedState: x2.c1_2<*>,
    val showHeader: Boolean,
    val dividerColors: j3.y_2<*, *>,
    val actionState: x2.c1_2<*>,
    val callbacks: PropertyReference,
    val auth: FirebaseAuth,
    val userId: String,
    val loadingState: x2.c1_2<*>,
    val navigator: ActionQueue,
    val textColors: j3.y_2<*, *>,
    val context: Context,
    val searchQuery: String,
    val sizeState: x2.c1_2<*>,
    val offsetState: x2.c1_2<*>,
    val widthState: x2.c1_2<*>,
    val heightState: x2.c1_2<*>,
    val onClick: (Int) -> Unit,
    val spacing: Float,
    val paddingState: x2.c1_2<*>,
    val borderColors: j3.y_2<*, *>,
    val minHeightState: x2.c1_2<*>,
    val maxHeightState: x2.c1_2<*>,
    val isRead: Boolean,
    val styleSet: UsersRef,
    val isMine: Boolean,
    val revealState: x2.c1_2<*>,
    val collapseState: x2.c1_2<*>,
    val menuState: x2.c1_2<*>,
    val swipeState: x2.c1_2<*>,
    val payload: Any?,
    val transitionState: x2.d3_2<*>
) : kotlin.jvm.functions.Function4<v1.c_2, Int, x2.s_2, Int, Unit> {

    // Builds variant 0, with payload as an x2.c1_2. messages is cast unchecked to
    // List<ChatMessage>, so callers must pass ChatMessage elements. Arguments go to the primary
    // constructor by position, so the order in this(...) must follow the primary's field order,
    // not this parameter list.
    constructor(
        messages: List<*>,
        selection: MessageState?,
        selectedState: x2.c1_2<*>,
        readState: x2.c1_2<*>,
        hoverState: x2.c1_2<*>,
        focusState: x2.c1_2<*>,
        highlightState: x2.c1_2<*>,
        scope: CoroutineScope,
        listState: v1.e0_2,
        isEnabled: Boolean,
        isAnimated: Boolean,
        selectedKeys: x2.c1_2<*>,
        messageListState: x2.c1_2<*>,
        scrollState: x2.c1_2<*>,
        currentId: String,
        highlightId: String,
        selectedIds: j3.v_2<*>,
        pinnedState: x2.c1_2<*>,
        showHeader: Boolean,
        dividerColors: j3.y_2<*, *>,
        actionState: x2.c1_2<*>,
        callbacks: PropertyReference,
        auth: FirebaseAuth,
        userId: String,
        loadingState: x2.c1_2<*>,
        navigator: ActionQueue,
        textColors: j3.y_2<*, *>,
        context: Context,
        searchQuery: String,
        sizeState: x2.c1_2<*>,
        offsetState: x2.c1_2<*>,
        widthState: x2.c1_2<*>,
        heightState: x2.c1_2<*>,
        onClick: (Int) -> Unit,
        spacing: Float,
        paddingState: x2.c1_2<*>,
        borderColors: j3.y_2<*, *>,
        minHeightState: x2.c1_2<*>,
        maxHeightState: x2.c1_2<*>,
        isRead: Boolean,
        styleSet: UsersRef,
        isMine: Boolean,
        revealState: x2.c1_2<*>,
        collapseState: x2.c1_2<*>,
        menuState: x2.c1_2<*>,
        swipeState: x2.c1_2<*>,
        payload: x2.c1_2<*>,
        transitionState: x2.d3_2<*>
    ) : this(
        0, messages as List<ChatMessage>, selection, selectedState, readState, hoverState, focusState, highlightState, scope, listState,
        isEnabled, isAnimated, selectedKeys, messageListState, scrollState, currentId, highlightId, selectedIds,
        pinnedState, showHeader, dividerColors, actionState, callbacks, auth, userId, loadingState, navigator,
        textColors, context, searchQuery, sizeState, offsetState, widthState, heightState, onClick, spacing,
        paddingState, borderColors, minHeightState, maxHeightState, isRead, styleSet, isMine, revealState,
        collapseState, menuState, swipeState, payload, transitionState
    )

    // Builds variant 1. It has the same fields, but the parameters come in another order:
    // dividerColors follows navigator, textColors and a String payload follow isMine, and
    // borderColors follows collapseState. The this(...) call puts them back into the primary's
    // order by position, so any reordering here has to be mirrored there.
    constructor(
        messages: List<*>,
        selection: MessageState?,
        selectedState: x2.c1_2<*>,
        readState: x2.c1_2<*>,
        hoverState: x2.c1_2<*>,
        focusState: x2.c1_2<*>,
        highlightState: x2.c1_2<*>,
        scope: CoroutineScope,
        listState: v1.e0_2,
        isEnabled: Boolean,
        isAnimated: Boolean,
        selectedKeys: x2.c1_2<*>,
        messageListState: x2.c1_2<*>,
        scrollState: x2.c1_2<*>,
        currentId: String,
        highlightId: String,
        selectedIds: j3.v_2<*>,
        pinnedState: x2.c1_2<*>,
        showHeader: Boolean,
        actionState: x2.c1_2<*>,
        callbacks: PropertyReference,
        auth: FirebaseAuth,
        userId: String,
        loadingState: x2.c1_2<*>,
        navigator: ActionQueue,
        dividerColors: j3.y_2<*, *>,
        context: Context,
        searchQuery: String,
        sizeState: x2.c1_2<*>,
        offsetState: x2.c1_2<*>,
        widthState: x2.c1_2<*>,
        heightState: x2.c1_2<*>,
        onClick: (Int) -> Unit,
        spacing: Float,
        paddingState: x2.c1_2<*>,
        isRead: Boolean,
        styleSet: UsersRef,
        isMine: Boolean,
        textColors: j3.y_2<*, *>,
        payload: String,
        minHeightState: x2.c1_2<*>,
        maxHeightState: x2.c1_2<*>,
        revealState: x2.c1_2<*>,
        collapseState: x2.c1_2<*>,
        borderColors: j3.y_2<*, *>,
        menuState: x2.c1_2<*>,
        swipeState: x2.c1_2<*>,
        transitionState: x2.d3_2<*>
    ) : this(
        1, messages as List<ChatMessage>, selection, selectedState, readState, hoverState, focusState, highlightState, scope, listState,
        isEnabled, isAnimated, selectedKeys, messageListState, scrollState, currentId, highlightId, selectedIds,
        pinnedState, showHeader, dividerColors, actionState, callbacks, auth, userId, loadingState, navigator,
        textColors, context, searchQuery, sizeState, offsetState, widthState, heightState, onClick, spacing,
        paddingState, borderColors, minHeightState, maxHeightState, isRead, styleSet, isMine, revealState,
        collapseState, menuState, swipeState, payload, transitionState
    )

    // Called once per list item with the item scope, an index into messages, the composer and the
    // caller's flag mask. The two branches differ only in their group numbers, in the tags given
    // to RowPositionCallback, SelectionClickHandler and MessageClickHandler, in the payload cast
    // and in the MessageRowContent argument order. A change to one branch usually needs the same
    // change in the other.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: v1.c_2, index: Int, composer: x2.s_2, flags: Int) {
        // Only 0 and 1 are ever set, so the else branch is variant 1; any other value would also
        // land there.
        when (variant) {
            0 -> {
                var changedFlags: Int
                // When the caller's bits under mask 6 are clear, this row fills them itself: 4 if
                // composer.g(item) is true, else 2. The caller's other bits are kept by the or.
                if ((flags and 6) == 0) {
                    changedFlags = (if (composer.g(item)) 4 else 2) or flags
                } else {
                    changedFlags = flags
                }
                // Bits 16 and 32 are added only when the caller set neither of them. Example:
                // flags 0, g(item) true and e(index) false give 4 or 16 = 20.
                if ((flags and 0x30) == 0) {
                    changedFlags = changedFlags or (if (composer.e(index)) 32 else 16)
                }
                // Skips the row when neither the item scope nor the index changed.
                if (composer.T(changedFlags and 1, (changedFlags and 0x93) != 146)) {
                    // index must be valid for messages, because plain indexing throws outside it.
                    // Neighbour rows are instead read from messageListState.value with getOrNull
                    // and the same index, so both lists are addressed by one position.
                    val message: ChatMessage = messages[index]
                    composer.c0(-1005790038)
                    val messageId = message.id
                    val text = message.text
                    val idChanged = composer.g(messageId)
                    // The slot value from Q is compared with the sentinel x2.o_2.a. A new value is
                    // computed and stored with n0 only when the slot holds the sentinel or
                    // composer.g(messageId) is true. A change to selection alone does not
                    // recompute it, so the row keeps the selection it recorded: this row's
                    // selection if its messageId matches, else null.
                    var rememberedSelection = composer.Q()
                    var activeSelection: MessageState? = selection
                    val empty = x2.o_2.a
                    if (idChanged || rememberedSelection === empty) {
                        rememberedSelection =
                            if (activeSelection != null && activeSelection.messageId == messageId) activeSelection else null
                        composer.n0(rememberedSelection)
                    }
                    val shownSelection = rememberedSelection as MessageState?
                    if (activeSelection != null) {
                        // activeSelection survives only when it targets the message right after
                        // this row in messageListState.value. Example: with the list [a, b, c] and
                        // a selection on c, row 1 (b) sees next c and keeps it. Row 2 (c) sees
                        // next null, null differs from "c", and it drops to null. So
                        // shownSelection belongs to the selected row, and activeSelection belongs
                        // to the row before it.
                        val next = (messageListState.value as List<*>).getOrNull(index + 1) as ChatMessage?
                        if (activeSelection.messageId != next?.id) {
                            activeSelection = null
                        }
                    }
                    val modifierBase = l3.o_2.a
                    // The row's own shownSelection, which may be null, shapes the modifier through
                    // applyState. It is applied on top of t1.d2_2.d(modifierBase, 1.0f).
                    val rowModifier = MessageStateModifiers.applyState(t1.d2_2.d(modifierBase, 1.0f), shownSelection)
                    // RowPositionCallback is rebuilt when any key here reports true or the slot
                    // holds the sentinel. scrollState is passed in but is not a key, so a new
                    // scrollState alone keeps the earlier callback. The last argument is tag 0
                    // here and 1 in variant 1.
                    val positionChanged = composer.g(selectedState) or composer.g(readState) or
                        composer.g(hoverState) or composer.g(focusState) or composer.g(highlightState) or
                        composer.i(scope) or composer.g(listState)
                    var positionCallback = composer.Q()
                    if (positionChanged || positionCallback === empty) {
                        positionCallback = RowPositionCallback(
                            selectedState, readState, hoverState, scope, focusState, highlightState, listState,
                            scrollState, 0
                        )
                        composer.n0(positionCallback)
                    }
                    // The stored callback is cast to (Any?) -> Unit before j4.c0_2.m, so
                    // RowPositionCallback has to be that function type or the cast throws.
                    val positionedModifier = j4.c0_2.m(rowModifier, positionCallback as (Any?) -> Unit)
                    // The background choice depends on whether selectedKeys.value, read as a Set,
                    // contains this message id, together with isEnabled.
                    val selectionModifier = RowModifiers.selectionBackground(
                        positionedModifier,
                        (selectedKeys.value as Set<*>).contains(messageId),
                        isEnabled,
                        composer
                    )
                    val clickModifier: l3.r_2
                    // With isAnimated, two SelectionClickHandler objects over the same message and
                    // selectedKeys are kept in slots with tags 0 and 1 (2 and 3 in variant 1).
                    // They go to n1.w_2.c as its fifth and seventh arguments. Both are keyed on
                    // selectedKeys and message. Without isAnimated no handlers are made and
                    // clickModifier is just modifierBase.
                    if (isAnimated) {
                        composer.c0(-1005004468)
                        val rememberedSource = composer.Q()
                        // When the slot still holds the sentinel, a source is made with
                        // kotlin.collections.c_2.t(composer). Otherwise the slot's value is
                        // reused, and it must be an r1.l for the cast.
                        val interactionSource =
                            (if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
                        val clickChanged = composer.g(selectedKeys) or composer.i(message)
                        var clickHandler = composer.Q()
                        if (clickChanged || clickHandler === empty) {
                            clickHandler = SelectionClickHandler(message, selectedKeys, 0)
                            composer.n0(clickHandler)
                        }
                        val handleClick = clickHandler as () -> Unit
                        val longClickChanged = composer.g(selectedKeys) or composer.i(message)
                        var longClickHandler = composer.Q()
                        if (longClickChanged || longClickHandler === empty) {
                            longClickHandler = SelectionClickHandler(message, selectedKeys, 1)
                            composer.n0(longClickHandler)
                        }
                        clickModifier = n1.w_2.c(
                            modifierBase, interactionSource, false, null, handleClick, null,
                            longClickHandler as () -> Unit, 444
                        )
                        composer.q(false)
                    } else {
                        composer.c0(-1004592323)
                        composer.q(false)
                        clickModifier = modifierBase
                    }
                    // rowSpacing is getSpacing's value for this index, scaled by activeSelection's
                    // progress, or by 1 when there is no active selection. Example: spacing 8 and
                    // progress 0.25 give 2. Because activeSelection is kept only on the row before
                    // the selected message, only that row's gap changes with progress.
                    val rowSpacing = ChatMessageUtils.getSpacing(index, messageListState.value as List<*>) *
                        (if (activeSelection != null) activeSelection.progress.floatValue else 1.0f)
                    // The click modifier is chained after the selection modifier with d.
                    // rowSpacing then goes in as the fourth float argument of t1.d_2.B, after
                    // three zeros.
                    val paddedModifier = t1.d_2.B(selectionModifier.d(clickModifier), 0.0f, 0.0f, 0.0f, rowSpacing, 7)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(paddedModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    // Exactly one of l(nodeFactory) or q0() runs, chosen by composer.S, between g0
                    // and the x2.j_2 calls that receive the policy, local map, key hash and
                    // materialized modifier.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, keyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    // previous comes from getOrNull(index - 1), so row 0 passes null to
                    // isDifferentDay. Payment messages never get a date notice. Other messages get
                    // formatDateLabel(createdAt) through showNotice, followed by Spacers.vertical
                    // with 8, when isDifferentDay returns true.
                    val previous = (messageListState.value as List<*>).getOrNull(index - 1) as ChatMessage?
                    if (!ChatMessageUtils.isPaymentMessage(message) && ChatMessageUtils.isDifferentDay(previous, message)) {
                        composer.c0(701988716)
                        ChatMessageUtils.showNotice(ChatMessageUtils.formatDateLabel(message.createdAt), composer, 0)
                        Spacers.vertical(modifierBase, 8, composer, false)
                    } else {
                        composer.c0(289741571)
                        composer.q(false)
                    }
                    // Three separate sources feed the row state. selected checks
                    // selectedKeys.value as a Set, isHighlighted compares highlightId, and
                    // contains1 checks selectedIds. isOwnSender is true only when fromUid equals
                    // currentId.
                    val ownId = currentId
                    val isOwnSender = message.fromUid == ownId
                    val selected = (selectedKeys.value as Set<*>).contains(messageId)
                    val isHighlighted = highlightId == messageId
                    val rowId = message.id
                    val ids = selectedIds
                    val contains1 = ids.contains(rowId)
                    val encryptedPayload = message.encryptedPayload
                    // A message still waiting for decryption only counts when it is our own.
                    val awaitingDecryption = encryptedPayload != null && !encryptedPayload.isBlank() &&
                        (text == "Message encrypted" || text == "Decrypting\u2026")
                    // Example: an incoming message with a non-blank encryptedPayload and the text
                    // "Decrypting…" gets highlighted false even if selectedIds contains it. The
                    // same message sent from currentId gets true. A null or blank payload never
                    // counts as awaiting, whatever the text, and decryptionFailed always blocks
                    // highlighting.
                    val highlighted = contains1 && !message.decryptionFailed && (isOwnSender || !awaitingDecryption)
                    // isHighlightActive is false when focusState.value is null, because
                    // null?.messageId is then compared with the id and the two differ.
                    val value = focusState.value as ChatOutgoingTextFlight?
                    val isHighlightActive = value?.messageId == messageId
                    // MessageClickHandler is keyed on the id set, message, sender flag, state
                    // holders and scope, but not on scrollState, so a new scrollState alone reuses
                    // the stored handler. Its tag is 0 here and 1 in variant 1.
                    val clickChanged = composer.g(ids) or composer.i(message) or composer.h(isOwnSender) or
                        composer.g(selectedState) or composer.g(hoverState) or composer.g(focusState) or
                        composer.g(readState) or composer.g(highlightState) or composer.i(scope) or
                        composer.g(listState)
                    var messageClick = composer.Q()
                    if (clickChanged || messageClick === empty) {
                        val handler = MessageClickHandler(
                            selectedIds, message, isOwnSender, selectedState, hoverState, scope, focusState, readState,
                            highlightState, listState, scrollState, 0
                        )
                        composer.n0(handler)
                        messageClick = handler
                    }
                    val function = messageClick as () -> Unit
                    // MessageItem gets shownSelection, which is this row's own selection, while
                    // MessageRowContent gets activeSelection, the one kept for the row before the
                    // selected message. The body passes through f3.t_2.d with a fixed key number,
                    // and payload is cast to x2.c1_2<*>? to match variant 0's constructor.
                    ChatMessageUtils.MessageItem(
                        rowId, isOwnSender, highlighted, isHighlightActive, shownSelection, function,
                        f3.t_2.d(
                            1414754408,
                            MessageRowContent(
                                message, isEnabled, pinnedState, isHighlighted, isOwnSender, showHeader, dividerColors,
                                index, activeSelection, actionState, messageListState, ownId, callbacks, auth, userId,
                                loadingState, navigator, textColors, hoverState, context, searchQuery, sizeState,
                                offsetState, widthState, heightState, onClick, selected, isAnimated, spacing,
                                selectedKeys, paddingState, borderColors, minHeightState, focusState, maxHeightState,
                                isRead, readState, highlightState, scope, listState, styleSet, isMine, selectedState,
                                revealState, collapseState, menuState, swipeState, payload as x2.c1_2<*>?,
                                scrollState, transitionState
                            ),
                            composer
                        ),
                        composer, 1572864
                    )
                    composer.q(true)
                    composer.q(false)
                } else {
                    // Runs when the guard is false. Example: flags 128 with both g(item) and
                    // e(index) false give 130 or 16 = 146. That masked with 0x93 is 146, so the
                    // second guard argument is false. With flags 0 the mask value never reaches
                    // 146, because bit 128 comes only from the caller.
                    composer.W()
                }
            }
            else -> {
                var changedFlags: Int
                if ((flags and 6) == 0) {
                    changedFlags = (if (composer.g(item)) 4 else 2) or flags
                } else {
                    changedFlags = flags
                }
                if ((flags and 0x30) == 0) {
                    changedFlags = changedFlags or (if (composer.e(index)) 32 else 16)
                }
                // Skips the row when neither the item scope nor the index changed.
                if (composer.T(changedFlags and 1, (changedFlags and 0x93) != 146)) {
                    val message: ChatMessage = messages[index]
                    composer.c0(161554460)
                    val messageId = message.id
                    val text = message.text
                    val idChanged = composer.g(messageId)
                    var rememberedSelection = composer.Q()
                    var activeSelection: MessageState? = selection
                    val empty = x2.o_2.a
                    if (idChanged || rememberedSelection === empty) {
                        rememberedSelection =
                            if (activeSelection != null && activeSelection.messageId == messageId) activeSelection else null
                        composer.n0(rememberedSelection)
                    }
                    val shownSelection = rememberedSelection as MessageState?
                    if (activeSelection != null) {
                        val next = (messageListState.value as List<*>).getOrNull(index + 1) as ChatMessage?
                        if (activeSelection.messageId != next?.id) {
                            activeSelection = null
                        }
                    }
                    val modifierBase = l3.o_2.a
                    val rowModifier = MessageStateModifiers.applyState(t1.d2_2.d(modifierBase, 1.0f), shownSelection)
                    val positionChanged = composer.g(selectedState) or composer.g(readState) or
                        composer.g(hoverState) or composer.g(focusState) or composer.g(highlightState) or
                        composer.i(scope) or composer.g(listState)
                    var positionCallback = composer.Q()
                    if (positionChanged || positionCallback === empty) {
                        positionCallback = RowPositionCallback(
                            selectedState, readState, hoverState, scope, focusState, highlightState, listState,
                            scrollState, 1
                        )
                        composer.n0(positionCallback)
                    }
                    val positionedModifier = j4.c0_2.m(rowModifier, positionCallback as (Any?) -> Unit)
                    val selectionModifier = RowModifiers.selectionBackground(
                        positionedModifier,
                        (selectedKeys.value as Set<*>).contains(messageId),
                        isEnabled,
                        composer
                    )
                    val clickModifier: l3.r_2
                    if (isAnimated) {
                        composer.c0(162342758)
                        val rememberedSource = composer.Q()
                        val interactionSource =
                            (if (rememberedSource === empty) kotlin.collections.c_2.t(composer) else rememberedSource) as r1.l
                        val clickChanged = composer.g(selectedKeys) or composer.i(message)
                        var clickHandler = composer.Q()
                        if (clickChanged || clickHandler === empty) {
                            // Tags 2 and 3 mark the variant 1 handlers. They go into the same
                            // fifth and seventh argument positions of n1.w_2.c as tags 0 and 1 do
                            // in variant 0.
                            clickHandler = SelectionClickHandler(message, selectedKeys, 2)
                            composer.n0(clickHandler)
                        }
                        val handleClick = clickHandler as () -> Unit
                        val longClickChanged = composer.g(selectedKeys) or composer.i(message)
                        var longClickHandler = composer.Q()
                        if (longClickChanged || longClickHandler === empty) {
                            longClickHandler = SelectionClickHandler(message, selectedKeys, 3)
                            composer.n0(longClickHandler)
                        }
                        clickModifier = n1.w_2.c(
                            modifierBase, interactionSource, false, null, handleClick, null,
                            longClickHandler as () -> Unit, 444
                        )
                        composer.q(false)
                    } else {
                        composer.c0(162754903)
                        composer.q(false)
                        clickModifier = modifierBase
                    }
                    val rowSpacing = ChatMessageUtils.getSpacing(index, messageListState.value as List<*>) *
                        (if (activeSelection != null) activeSelection.progress.floatValue else 1.0f)
                    val paddedModifier = t1.d_2.B(selectionModifier.d(clickModifier), 0.0f, 0.0f, 0.0f, rowSpacing, 7)
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(paddedModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(columnPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, keyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    val previous = (messageListState.value as List<*>).getOrNull(index - 1) as ChatMessage?
                    if (!ChatMessageUtils.isPaymentMessage(message) && ChatMessageUtils.isDifferentDay(previous, message)) {
                        composer.c0(-60913030)
                        ChatMessageUtils.showNotice(ChatMessageUtils.formatDateLabel(message.createdAt), composer, 0)
                        Spacers.vertical(modifierBase, 8, composer, false)
                    } else {
                        composer.c0(-331109743)
                        composer.q(false)
                    }
                    val ownId = currentId
                    val isOwnSender = message.fromUid == ownId
                    val selected = (selectedKeys.value as Set<*>).contains(messageId)
                    val isHighlighted = highlightId == messageId
                    val rowId = message.id
                    // This checks selectedIds directly, where variant 0 uses the local alias ids.
                    // Both refer to the same field.
                    val contains1 = selectedIds.contains(rowId)
                    val encryptedPayload = message.encryptedPayload
                    // A message still waiting for decryption only counts when it is our own.
                    val awaitingDecryption = encryptedPayload != null && !encryptedPayload.isBlank() &&
                        (text == "Message encrypted" || text == "Decrypting\u2026")
                    val highlighted = contains1 && !message.decryptionFailed && (isOwnSender || !awaitingDecryption)
                    val value = focusState.value as ChatOutgoingTextFlight?
                    val isHighlightActive = value?.messageId == messageId
                    // As in variant 0, selectedIds is among these keys.
                    val clickChanged = composer.g(selectedIds) or composer.i(message) or composer.h(isOwnSender) or composer.g(selectedState) or
                        composer.g(hoverState) or composer.g(focusState) or composer.g(readState) or
                        composer.g(highlightState) or composer.i(scope) or composer.g(listState)
                    var messageClick = composer.Q()
                    if (clickChanged || messageClick === empty) {
                        val handler = MessageClickHandler(
                            selectedIds, message, isOwnSender, selectedState, hoverState, scope, focusState, readState,
                            highlightState, listState, scrollState, 1
                        )
                        composer.n0(handler)
                        messageClick = handler
                    }
                    val function = messageClick as () -> Unit
                    // The MessageRowContent argument order differs from variant 0: dividerColors
                    // comes after navigator, and textColors and payload come after selectedState.
                    // payload is cast to String? here, matching the second constructor. Keep this
                    // order in line with the MessageRowContent constructor that variant 1 calls.
                    ChatMessageUtils.MessageItem(
                        rowId, isOwnSender, highlighted, isHighlightActive, shownSelection, function,
                        f3.t_2.d(
                            -1692506520,
                            MessageRowContent(
                                message, isEnabled, pinnedState, isHighlighted, isOwnSender, showHeader, index,
                                activeSelection, actionState, messageListState, ownId, callbacks, auth, userId,
                                loadingState, navigator, dividerColors, hoverState, context, searchQuery, sizeState,
                                offsetState, widthState, heightState, onClick, selected, isAnimated, spacing,
                                selectedKeys, focusState, paddingState, isRead, readState, highlightState, scope,
                                listState, styleSet, isMine, selectedState, textColors, payload as String?,
                                minHeightState, maxHeightState, revealState, collapseState, borderColors, menuState,
                                swipeState, scrollState, transitionState
                            ),
                            composer
                        ),
                        composer, 1572864
                    )
                    composer.q(true)
                    composer.q(false)
                } else {
                    // Reached under the same flag conditions as in variant 0, when the guard
                    // reports false.
                    composer.W()
                }
            }
        }
    }
}
