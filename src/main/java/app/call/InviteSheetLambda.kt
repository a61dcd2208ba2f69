/*
 * Builds the body of two composable screens from one Function3, with kind fixed by the constructor
 * used. Kind 0 lays out a column with a header row, an add row and an invitee list, and kind 1
 * lays out a padded AdminListContent list. The generic fields host, data, callback and extra hold
 * different objects per kind, and invoke casts them back, so each must match its kind. Each
 * callback passed down is stored through composer.n0 and rebuilt only when one of its checked
 * inputs reports a change.
 */
package app.call

import android.content.Context
import app.story.AdminListContent
import app.story.InviteeListContent
import app.story.SwitchLambda2
import u2.c5_2
import u2.r7_2
import u2.z7_2
import app.chat.AdminManagementColors
import app.state2.d3_2

/**
 * Composable content with two variants: kind 0 is the "Add people" bottom sheet,
 * kind 1 is a padded list drawn on the [AdminManagementColors] background.
 */
class InviteSheetLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 or 1 by the constructor; any value other than 0 takes the kind 1 branch.
     */
    @JvmField val kind: Int
    @JvmField val host: Any?
    @JvmField val data: Any?
    @JvmField val callback: Any?
    @JvmField val extra: Any?
    @JvmField val selection: x2.c1_2<Any?>
    /**
     * Handed to the list content of either kind, but never among the inputs checked before that
     * content is rebuilt.
     */
    @JvmField val listState: x2.c1_2<Any?>

    /**
     * Kind 0 constructor: context becomes host, conferenceState becomes data, onDismiss becomes
     * callback and existingUids becomes extra.
     */
    constructor(
        context: Context,
        conferenceState: ConferenceState,
        onDismiss: Function0<*>,
        existingUids: Set<*>,
        selected: x2.c1_2<Any?>,
        listState: x2.c1_2<Any?>
    ) {
        kind = 0
        host = context
        data = conferenceState
        callback = onDismiss
        extra = existingUids
        selection = selected
        this.listState = listState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val context = host as Context
                val conferenceState = data as ConferenceState
                val onDismiss = callback as Function0<*>
                val existingUids = extra as Set<*>
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // The second argument is false only when bits 0x11 of changed equal 16, so changed
                // 16 gives false and 17 gives true. When the call returns false, composer.W runs
                // instead of any content.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = l3.o_2.a
                    val sheetModifier = t1.d_2.r(t1.d2_2.b(t1.d2_2.d(modifier, 1.0f), 0.78f))
                    val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnModifier = l3.a_2.c(sheetModifier, composer)
                    val nodeFactory = l4.i_2.b
                    composer.g0()
                    // composer.l(nodeFactory) runs when composer.S is true and composer.q0
                    // otherwise; the header row repeats the same choice.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = l4.i_2.f
                    x2.j_2.B(columnPolicy, setPolicy, composer)
                    val setLocals = l4.i_2.e
                    x2.j_2.B(columnLocals, setLocals, composer)
                    val setHash = l4.i_2.g
                    x2.j_2.m(composer, columnHash, setHash)
                    val hashUpdater = l4.i_2.h
                    x2.j_2.x(hashUpdater, composer)
                    val setModifier = l4.i_2.d
                    x2.j_2.B(columnModifier, setModifier, composer)

                    // Header row: title and send button
                    val rowBase = t1.d2_2.d(modifier, 1.0f)
                    val horizontalPadding = 16f
                    val rowModifier = t1.d_2.y(rowBase, horizontalPadding, 8f)
                    val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = l3.a_2.c(rowModifier, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(rowPolicy, setPolicy, composer)
                    x2.j_2.B(rowLocals, setLocals, composer)
                    kotlin.collections.c_2.v(rowHash, composer, setHash, composer, hashUpdater)
                    x2.j_2.B(rowMaterialized, setModifier, composer)
                    val titleColor = s3.w_2.d
                    val titleSize = a.a_2.A(20)
                    val titleWeight = a5.l.v
                    val weight = 1.0
                    val weightSign = if (weight > 0.0) 1 else if (weight == 0.0) 0 else -1
                    if (weightSign <= 0) {
                        u1.a_2.a("invalid weight; must be greater than zero")
                    }
                    z7_2.b(
                        "Add people", t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true), titleColor, titleSize,
                        null, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131024
                    )
                    // A new kind 0 InviteSendAction is built only when composer.g(onDismiss) is
                    // true or composer.Q returned x2.o_2.a; otherwise the object from composer.Q
                    // is reused. A reused object still sees the current selection because it holds
                    // the state holder, not its value.
                    val dismissChanged = composer.g(onDismiss)
                    var sendAction = composer.Q()
                    val selected = selection
                    val empty = x2.o_2.a
                    if (dismissChanged || sendAction === empty) {
                        sendAction = InviteSendAction(onDismiss, selected, 0)
                        composer.n0(sendAction)
                    }
                    // The third argument is true only when at least one invitee is selected.
                    c5_2.k(
                        sendAction as Function0<Unit>, null, !(selected.value as List<*>).isEmpty(), null, null, null,
                        f3.t_2.d(1952679576, SwitchLambda2(selected, 6), composer), composer, 805306368, 506
                    )
                    // Pairs with the header row's composer.g0, while the column's g0 pairs with
                    // the composer.q(true) at the end, so the two must stay nested in this order.
                    composer.q(true)

                    // Clickable "add people" row
                    val addRowModifier = t1.d_2.y(t1.d2_2.d(modifier, 1.0f), horizontalPadding, 6f)
                    // Rebuilt when context, conferenceState or onDismiss changes; the first two
                    // are checked through composer.i and onDismiss through composer.g.
                    val openChanged = composer.i(context) or composer.i(conferenceState) or composer.g(onDismiss)
                    var openAction = composer.Q()
                    if (openChanged || openAction === empty) {
                        openAction = a2.g_2(context, conferenceState, onDismiss, 8)
                        composer.n0(openAction)
                    }
                    r7_2.a(
                        n1.w_2.b(addRowModifier, false, null, null, openAction as Function0<Unit>, 15), c2.g_2.a(15f),
                        s3.w_2.c(0.16f, AccentColor.value.toLong()), 0L, 0.0f, 0.0f, null, InviteComposables.addPeopleRowContent,
                        composer, 12583296, 120
                    )
                    if (weightSign <= 0) {
                        u1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val listModifier = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val listPadding = t1.d_2.e(0.0f, 0.0f, 0.0f, 28f, 7)
                    // Only existingUids and conferenceState are checked, so a new selection or
                    // listState object alone reuses the stored InviteeListContent.
                    val listChanged = composer.i(existingUids) or composer.i(conferenceState)
                    var listContent = composer.Q()
                    if (listChanged || listContent === empty) {
                        listContent = InviteeListContent(listState, existingUids, conferenceState, selected)
                        composer.n0(listContent)
                    }
                    r2.j_2.a(
                        listModifier, null, listPadding, null, null, null, false, null,
                        listContent as Function1<Any?, Unit>, composer, 384, 506
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                // Kind 1 reads colors from host, items from data, and the two d3_2 values from
                // callback and extra.
                val colors = host as AdminManagementColors
                val items = data as List<*>
                val firstState = callback as d3_2<*>
                val secondState = extra as d3_2<*>
                val padding = p1 as t1.q1_2
                val composer = p2 as x2.s_2
                var changed = p3 as Int
                // When bits 6 of changed are clear, bit 4 or bit 2 is added depending on
                // composer.g(padding). For example, changed 0 with g false becomes 2, and (2 and
                // 0x13) != 18 then passes true to composer.T.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val modifier = t1.d_2.w(n1.m_2.g(t1.d2_2.c, colors.screen, s3.d0_2.b), padding)
                    val horizontal = 16f
                    val contentPadding = t1.d_2.e(horizontal, 0.0f, horizontal, 28f, 2)
                    val spacing = t1.j_2.g(10f)
                    val itemsChanged = composer.i(items)
                    val selected = selection
                    val anyChanged = itemsChanged or composer.g(selected) or composer.g(firstState) or
                        composer.g(colors) or composer.g(secondState)
                    var content = composer.Q()
                    // The content is rebuilt when items, selection, firstState, colors or
                    // secondState reports a change, or when composer.Q returns x2.o_2.a; listState
                    // is not checked.
                    if (anyChanged || content === x2.o_2.a) {
                        val listContent = AdminListContent(items, selected, colors, firstState, secondState, listState)
                        composer.n0(listContent)
                        content = listContent
                    }
                    r2.j_2.a(
                        modifier, null, contentPadding, spacing, null, null, false, null,
                        content as Function1<Any?, Unit>, composer, 24960, 490
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }

    /**
     * Kind 1 constructor: colors go to host, items to data, firstState to callback and secondState
     * to extra, while selected fills selection as in kind 0.
     */
    constructor(
        colors: AdminManagementColors,
        items: List<*>,
        selected: x2.c1_2<Any?>,
        firstState: x2.c1_2<Any?>,
        secondState: x2.c1_2<Any?>,
        listState: x2.c1_2<Any?>
    ) {
        kind = 1
        host = colors
        data = items
        selection = selected
        callback = firstState
        extra = secondState
        this.listState = listState
    }
}
