/*
 * Renders one row of a message list. For a given item index it takes the message from messages,
 * works out the remembered state of the item and whether the following message owns messageState,
 * and decides tail visibility and bottom spacing. It then builds the click, long-press,
 * positioning and tap callbacks and emits a column holding an optional day header followed by
 * MessageRow2 with a MessageRowContent2 body. Each callback is stored in the composer and rebuilt
 * only when one of its checked inputs reports a change or nothing is stored yet. The item comes
 * from messages but its neighbours come from textState's list, so the neighbours are right only
 * when both lists line up index for index.
 */
package app.chat

import android.content.Context
import app.firestore.PhotoDocRef
import kotlinx.coroutines.CoroutineScope
import selection.MessageLongPressAction
import ui.verticalSpacer
import bare.X2 as x2
import bare.J3 as j3

class MessageItemContent(
    val messages: List<CandidateOption>,
    val messageState: MessageState?,
    val scrollFlag: Boolean,
    val selectionState: x2.c1_2,
    val isSelectionMode: Boolean,
    val loadingState: x2.c1_2,
    val mode: q3.l,
    val listener: m4.t2_2,
    val pendingState: x2.c1_2,
    val expandedState: x2.c1_2,
    val statusState: x2.c1_2,
    val scopeState: x2.c1_2,
    val countState: x2.c1_2,
    val list: List<Any?>,
    val index: x2.i1_2,
    val textState: x2.c1_2,
    val pendingTextState: x2.c1_2,
    val sentState: x2.c1_2,
    val readState: x2.c1_2,
    val suffix: String,
    val size: Float,
    val coroutineScope: CoroutineScope,
    val handler: v1.e0_2,
    val typingState: x2.c1_2,
    val session: Session,
    val channelState: x2.c1_2,
    val headerState: x2.c1_2,
    val mediaState: x2.c1_2,
    val caption: String,
    val contextState: x2.c1_2,
    val context: Context,
    val uriState: x2.c1_2,
    val photoState: j3.y_2,
    val ownerState: x2.c1_2,
    val bannerState: x2.c1_2,
    val phoneRef: PhotoDocRef?,
    val content: Function1<Any?, Unit>,
    val onSelect: Function2<Any?, Any?, Unit>,
) : Function4<v1.c_2, Int, x2.s_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        itemScope: v1.c_2,
        itemIndex: Int,
        composer: x2.s_2,
        changed: Int
    ) {
        // Bits under mask 6 describe itemScope and bits under mask 0x30 describe itemIndex. When
        // the caller leaves a pair at zero, it is filled here from the composer's checks: 4 or 2
        // for itemScope, 32 or 16 for itemIndex.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.e(itemIndex)) 32 else 16
        }
        // When composer.T returns false, everything below is skipped and only composer.W() runs.
        if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
            val message = this.messages[itemIndex]
            composer.c0(310848508)
            val id = message.id
            val idChanged = composer.g(id)
            // The item's state is worked out once and kept in the composer slot. It is recomputed
            // only when the id check reports a change or the slot still holds the x2.o_2.a
            // sentinel, and it is messageState only when that state's messageId equals this
            // message's id; otherwise it is null.
            var remembered = composer.Q()
            var nextState = this.messageState
            val empty = x2.o_2.a
            if (idChanged || remembered === empty) {
                remembered = if (nextState != null && nextState.messageId == id) nextState else null
                composer.n0(remembered)
            }
            val itemState = remembered as MessageState?
            val messagesState = this.textState
            // messageState also serves as the state of the following message. Example: with items
            // a and b and a messageState for b, item a gets itemState null and keeps nextState,
            // while item b gets itemState set and nextState null, because its successor is not b.
            val nextMessage = (messagesState.value as List<*>).getOrNull(itemIndex + 1) as CandidateOption?
            if (nextState == null || nextState.messageId != nextMessage?.id) {
                nextState = null
            }
            // The tail is hidden only between two text-less messages of the same day
            val isEmptyText = !message.hasMedia() && !message.hasAttachment && message.text.isBlank()
            val nextIsEmptyText = nextMessage != null && !nextMessage.hasMedia() &&
                !nextMessage.hasAttachment && nextMessage.text.isBlank()
            val nextStartsDay = nextMessage != null && isDayBoundary(message, nextMessage)
            // Example: two blank messages with no media or attachment on the same day give
            // showTail false for the first. If the second starts a new day, or there is no next
            // item, showTail stays true.
            val showTail = !(isEmptyText && nextIsEmptyText && !nextStartsDay)
            val modifierCompanion = l3.o_2.a
            val animated = animateAppearance(t1.d2_2.d(modifierCompanion, 1.0f), itemState)
            val loading = this.loadingState
            // The overlay receives true only while this message's id is in loadingState's set.
            val overlaid = loadingOverlay(animated, (loading.value as Set<*>).contains(id), this.scrollFlag, composer)
            val locked = message.isSystem
            val expanded = this.expandedState
            val clickModifier: l3.r_2
            // System messages get no click or long-press handling; their modifier is the bare
            // companion.
            if (!locked) {
                composer.c0(311718677)
                val cached = composer.Q()
                // The interaction source is created on the first pass and reused from the slot
                // afterwards.
                val interactionSource = (if (cached === empty) kotlin.collections.c_2.t(composer) else cached) as r1.l
                val selection = this.selectionState
                val noSelection = (selection.value as Set<*>).isEmpty()
                val selectionChanged = composer.g(selection)
                val selectMode = this.isSelectionMode
                val clickInputsChanged = selectionChanged or composer.h(selectMode) or composer.g(loading) or
                    composer.i(this.mode)
                val inputsChanged = composer.g(this.listener) or clickInputsChanged or composer.g(this.pendingState) or
                    composer.g(expanded) or composer.g(this.statusState) or composer.g(this.scopeState) or
                    composer.g(this.countState) or composer.i(message)
                var onClick = composer.Q()
                // A fresh MessageClickAction is built only when one of the inputs checked above
                // changes; otherwise the stored action is reused.
                if (inputsChanged || onClick === empty) {
                    onClick = MessageClickAction(
                        message, this.isSelectionMode, this.mode, this.listener, this.selectionState, loading,
                        this.pendingState, expanded, this.pendingTextState, this.statusState, this.scopeState,
                        this.countState, 1
                    )
                    composer.n0(onClick)
                }
                val longPressChanged = composer.h(selectMode) or composer.g(selection) or composer.g(loading) or
                    composer.i(message) or composer.g(expanded)
                var onLongClick = composer.Q()
                // The long-press action has its own narrower set of checked inputs: selection
                // mode, selection, loading, message and expanded state.
                if (longPressChanged || onLongClick === empty) {
                    val action = MessageLongPressAction(
                        this.isSelectionMode, message, this.selectionState, loading, this.pendingTextState, expanded
                    )
                    composer.n0(action)
                    onLongClick = action
                }
                clickModifier = n1.w_2.c(
                    modifierCompanion, interactionSource, noSelection, null, onClick as Function0<Unit>, null,
                    onLongClick as Function0<Unit>, 440
                )
                composer.q(false)
            } else {
                composer.c0(312359168)
                composer.q(false)
                clickModifier = modifierCompanion
            }
            val padded = t1.d_2.z(overlaid.d(clickModifier), 12f, 0.0f, 2)
            val lastIndex = (messagesState.value as List<*>).lastIndex
            // The gap is 7 for every item before the last and 0 for the last, multiplied by
            // nextState.animation.g() when the next message owns messageState and by 1 otherwise.
            // Example: with five items, index 2 gets 7 and index 4 gets 0.
            val spaced = t1.d_2.B(
                padded, 0.0f, 0.0f, 0.0f,
                (if (itemIndex >= 0 && itemIndex < lastIndex) 7 else 0) *
                    (if (nextState != null) nextState.animation.g() else 1.0f),
                7
            )
            val items = this.list
            val positionChanged = composer.i(items) or composer.g(this.index)
            var onPositioned = composer.Q()
            if (positionChanged || onPositioned === empty) {
                // The positioning callback is rebuilt only when the item list or the index holder
                // changes, and it is attached to the spaced modifier through j4.c0_2.m.
                onPositioned = ItemPositionCallback(0, items, this.index)
                composer.n0(onPositioned)
            }
            val itemModifier = j4.c0_2.m(spaced, onPositioned as Function1<Any?, Unit>)
            val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(itemModifier, composer)
            val factory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(columnPolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            // A date header goes before the message when isDayBoundary holds between the previous
            // item and this one. For index 0, getOrNull(-1) passes null as the previous item.
            if (isDayBoundary((messagesState.value as List<*>).getOrNull(itemIndex - 1) as CandidateOption?, message)) {
                composer.c0(-1801613797)
                val timestamp = message.createdAtMillis
                val calendar = java.util.Calendar.getInstance()
                calendar.timeInMillis = timestamp
                val today = java.util.Calendar.getInstance()
                // The label compares year and day of year against the current time in the default
                // time zone. The same day gives Today and one day earlier gives Yesterday. Other
                // days of the current year give the day and month name, and older dates add the
                // year.
                val dateLabel = if (calendar.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR) &&
                    calendar.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR)
                ) {
                    "Today"
                } else {
                    val yesterday = java.util.Calendar.getInstance()
                    // Field 6 is Calendar.DAY_OF_YEAR, so this steps back one day and rolls into
                    // the previous year when needed; on 1 January the check below matches 31
                    // December of the year before.
                    yesterday.add(6, -1)
                    if (calendar.get(java.util.Calendar.YEAR) == yesterday.get(java.util.Calendar.YEAR) &&
                        calendar.get(java.util.Calendar.DAY_OF_YEAR) == yesterday.get(java.util.Calendar.DAY_OF_YEAR)
                    ) {
                        "Yesterday"
                    } else {
                        val pattern =
                            if (calendar.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)) {
                                "d MMMM"
                            } else {
                                "d MMMM yyyy"
                            }
                        // Month names come from the default locale, so the header text follows the
                        // device language.
                        java.text.SimpleDateFormat(
                            pattern,
                            java.util.Locale.getDefault()
                        ).format(java.util.Date(timestamp))
                    }
                }
                DateHeader(dateLabel, composer, 0)
                verticalSpacer(modifierCompanion, 6, composer, false)
            } else {
                composer.c0(-1895303950)
                composer.q(false)
            }
            val itemId = message.id
            val highlightedId = this.sentState
            // The item is highlighted when sentState holds exactly this message's id, and it is
            // focused when readState holds a FocusedItem with that same id.
            val isHighlighted = (highlightedId.value as String?) == id
            val focused = this.readState
            val focusedItem = focused.value as FocusedItem?
            val isFocused = focusedItem?.id == id
            val tapChanged = composer.g(highlightedId) or composer.i(message)
            var onTap = composer.Q()
            if (tapChanged || onTap === empty) {
                // HighlightToggle is rebuilt only when the sentState holder or the message
                // changes.
                onTap = HighlightToggle(message, highlightedId, 0)
                composer.n0(onTap)
            }
            // The row gets itemState for itself, while showTail, nextState and the shared state
            // holders go into MessageRowContent2, which forms its body.
            MessageRow2(
                itemId, true, isHighlighted, isFocused, false, itemState, onTap as Function0<Unit>,
                f3.t_2.d(
                    -1349432473,
                    MessageRowContent2(
                        message, this.scrollFlag, this.selectionState, this.suffix, this.size, itemIndex,
                        messagesState, this.coroutineScope, this.handler, focused, this.typingState, this.session,
                        this.channelState, this.headerState, this.mediaState, this.caption, showTail, nextState,
                        this.contextState, this.context, this.uriState, this.photoState, this.ownerState,
                        this.bannerState, this.isSelectionMode, loading, this.mode, this.listener, this.pendingState,
                        expanded, this.statusState, this.scopeState, this.countState, this.phoneRef, this.content,
                        this.onSelect, this.pendingTextState
                    ),
                    composer
                ),
                composer, 12582960, 16
            )
            composer.q(true)
            composer.q(false)
        } else {
            composer.W()
        }
    }
}
