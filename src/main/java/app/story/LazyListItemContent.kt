/*
 * Draws the row for one index of sections: a full-width box holding a clickable row and an actions
 * menu that opens for the item matching delta. The row holds the channel avatar, a 12 spacer and a
 * weighted column with the title and subtitle. Each layout node is emitted by opening it, applying
 * its measure policy, locals, hash and modifier through the l4.i_2 setters, and then closing it
 * with composer.q(true) after its children. Callbacks are cached in composer slots: Q reads the
 * slot, n0 stores a new value, and a slot equal to x2.o_2.a counts as empty.
 */
package app.story

import conference.ConferenceManagerHelpers
import contacts.SavedContact
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function4

class LazyListItemContent(
    val controller: Long,
    val onSelect: a4.a_2,
    val delta: ChannelStoryView?,
    val sections: List<ChannelStoryView>,
    val state: Function0<Unit>,
    val primaryAction: Function1<ChannelStoryView, Unit>,
    val secondaryAction: Function1<ChannelStoryView, Unit>,
    val renderItem: Function2<Any?, Any?, Unit>,
    val dispatchedField: SavedContact,
    val selectionChanged: Boolean,
    val sidebar: Boolean,
) : Function4<v1.c_2, Int, x2.s_2, Int, Unit> {
    override fun invoke(items: v1.c_2, index: Int, composer: x2.s_2, payload: Int) {
        var bitmask = payload
        // When payload carries no change bits for items (mask 6) or for index (mask 48), those
        // bits are filled from composer.g and composer.e. A change sets 4 or 32, and no change
        // sets 2 or 16.
        if ((payload and 6) == 0) {
            bitmask = bitmask or if (composer.g(items)) 4 else 2
        }
        if ((payload and 48) == 0) {
            bitmask = bitmask or if (composer.e(index)) 32 else 16
        }
        // A bitmask whose bits under 147 equal 146 passes false as the second argument, which lets
        // composer.T skip the body. When it does, composer.W runs instead.
        if (composer.T(bitmask and 1, (bitmask and 147) != 146)) {
            val item = sections[index]
            // The group opened here is closed by composer.q(false) at the end of the branch.
            // Before that, the column, the row and the box are each closed with composer.q(true),
            // in that order.
            composer.c0(-1753393859)
            val modifier = l3.o_2.a

            // Outer box filling the row width.
            val boxModifier = t1.d2_2.d(modifier, 1.0f)
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val boxHash = composer.T.hashCode()
            val boxLocals = composer.m()
            val boxMaterialized = l3.a_2.c(boxModifier, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(boxLocals, setLocals, composer)
            val setHash = l4.i_2.g
            x2.j_2.m(composer, boxHash, setHash)
            val setHashIfNeeded = l4.i_2.h
            x2.j_2.x(setHashIfNeeded, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(boxMaterialized, setModifier, composer)

            // Clickable row with avatar, title and subtitle.
            val rowBase = t1.d2_2.d(modifier, 1.0f)
            // While selectionChanged is true, the row ignores clicks.
            val enabled = !selectionChanged
            val haptics = onSelect
            val clickChanged = composer.i(haptics) or composer.g(primaryAction) or composer.g(item)
            var onClick = composer.Q()
            val empty = x2.o_2.a
            // A new ChannelClickAction is stored only when onSelect, primaryAction or item
            // changed, or when the slot is empty; otherwise the cached one is reused.
            if (clickChanged || onClick === empty) {
                onClick = ChannelClickAction(haptics, primaryAction, item, 0)
                composer.n0(onClick)
            }
            var onLongClick = composer.Q()
            // The long-click handler depends on no input, so it is stored once and never replaced.
            if (onLongClick === empty) {
                onLongClick = NoOpAction.EMPTY
                composer.n0(onLongClick)
            }
            val rowModifier = t1.d_2.y(
                n1.w_2.d(rowBase, enabled, onClick as () -> Unit, onLongClick as () -> Unit, 238),
                18f,
                9f,
            )
            val centerVertically = l3.c_2.k
            val rowPolicy = t1.y1_2.a(t1.j_2.a, centerVertically, composer, 48)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = l3.a_2.c(rowModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
            x2.j_2.B(rowLocals, setLocals, composer)
            kotlin.collections.c_2.v(rowHash, composer, setHash, composer, setHashIfNeeded)
            x2.j_2.B(rowMaterialized, setModifier, composer)
            StoryListItems.ChannelAvatar(item, 46f, null, composer, 48, 4)
            t1.d_2.f(t1.d2_2.q(modifier, 12f), composer)
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
            val columnModifier = t1.h1_2(weight, true)
            val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = l3.a_2.c(columnModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            x2.j_2.B(columnLocals, setLocals, composer)
            kotlin.collections.c_2.v(columnHash, composer, setHash, composer, setHashIfNeeded)
            x2.j_2.B(columnMaterialized, setModifier, composer)
            val title = StoryListItems.title(item)
            val white = s3.w_2.d
            u2.z7_2.b(
                title, null, white, a.a_2.A(15), null, a5.l.f, null, 0L, null, 0L, 2, false, 1, 0, null, composer,
                200064, 3120, 120786,
            )
            // The subtitle is the relative time of createdAt measured against controller. When
            // username is not blank, the handle is put in front with one leading @ removed first,
            // so "@news" and "news" both give "@news · 5m". If concat4 returns null, the time is
            // kept on its own.
            var subtitle = StoryListItems.relativeTime(item.createdAt, controller)
            val authorDescriptor = item.username.takeIf { !it.isBlank() }
            if (authorDescriptor != null) {
                val composite = ConferenceManagerHelpers.concat4(
                    "@",
                    authorDescriptor.removePrefix("@"),
                    " \u00b7 ",
                    subtitle,
                )
                if (composite != null) {
                    subtitle = composite
                }
            }
            u2.z7_2.b(
                subtitle, null, s3.w_2.c(0.58f, white), a.a_2.A(12), null, null, null, 0L, null, 0L, 2, false, 1, 0,
                null, composer, 3456, 3120, 120818,
            )
            composer.q(true)
            composer.q(true)

            // Actions menu anchored to this row.
            val selected = delta
            // The menu is expanded for each row whose item id equals delta's id.
            val isExpanded = selected?.id == item.id
            val menuModifier = t1.d2_2.r(modifier, 250f, 320f)
            val menuColor = s3.d0_2.d(4280628290L)
            val menuShape = c2.g_2.a(13f)
            val menuContent = f3.t_2.d(
                1147816336,
                ChannelActionsMenu(dispatchedField, sidebar, delta, item, selectionChanged, secondaryAction, renderItem),
                composer,
            )
            u2.q_2.a(
                isExpanded, state, menuModifier, 0L, null, null, menuShape, menuColor, 0.0f, 0.0f, menuContent,
                composer, 12583296, 48, 1848,
            )
            composer.q(true)
            composer.q(false)
        } else {
            composer.W()
        }
    }
}
