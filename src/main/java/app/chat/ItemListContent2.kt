/*
 * Renders the entry at one index: it looks up the sticker, tests its id against selectedKeys, and
 * emits a clickable node holding a label with the sticker's name. The click action and the
 * selection semantics are each stored in the composer. Each is rebuilt only when a check on its
 * inputs returns true or nothing is stored yet.
 */
package app.chat

import app.emoji.AnimatedSticker
import app.menu.ContextMenuLambda
import app.download.ItemLabel

class ItemListContent2(
    val items: List<AnimatedSticker>,
    val selectedKeys: Set<String>,
    val itemColors: a4.a_2,
    val onItemClick: (AnimatedSticker) -> Unit,
    val itemSpacing: Float
) : (w1.i_2, Int, x2.s_2, Int) -> Unit {
    override fun invoke(
        itemScope: w1.i_2,
        index: Int,
        composer: x2.s_2,
        changed: Int
    ) {
        var changedFlags = changed
        // When the 0x30 bits say nothing about index, composer.e(index) fills them in: 32 when it
        // returns true, 16 otherwise.
        if ((changedFlags and 0x30) == 0) {
            changedFlags = changedFlags or (if (composer.e(index)) 32 else 16)
        }
        // The body runs unless the masked flags equal 144. For example, changed 0 with e(index)
        // false gives 16, which runs, while 144 goes to composer.W().
        if (composer.T(changedFlags and 1, (changedFlags and 0x91) != 144)) {
            // index must lie inside items, or this throws before anything is emitted.
            val item = items[index]
            val key = item.id
            val isSelected = key in selectedKeys
            val modifierCompanion = l3.o_2.a
            val modifier = p3.g_2.c(
                t1.d2_2.f(
                    t1.d2_2.d(modifierCompanion, 1.0f),
                    38f
                ),
                c2.g_2.a
            )

            val colors = itemColors
            val clickHandler = onItemClick
            val invalid = composer.i(colors) or composer.g(clickHandler) or composer.g(item)
            var onClick = composer.Q()
            val empty = x2.o_2.a
            // A stored value equal to the empty marker means nothing was kept yet. In that case,
            // or when the colors, handler or item check returns true, a new SelectItemAction is
            // stored with n0.
            if (invalid || onClick == empty) {
                onClick = SelectItemAction(colors, clickHandler, item, 3)
                composer.n0(onClick)
            }

            val clickableItem = n1.w_2.b(
                modifier,
                false,
                null,
                null,
                onClick as () -> Unit,
                15
            )
            val measurePolicy = t1.p_2.d(l3.c_2.e, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val itemModifier = l3.a_2.c(clickableItem, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(itemModifier, l4.i_2.d, composer)

            val text = item.name
            val sizeModifier = t1.d2_2.m(modifierCompanion, itemSpacing)
            val selectionChanged = composer.h(isSelected)
            var semantics = composer.Q()
            // The semantics lambda depends only on isSelected, so toggling selection rebuilds it
            // without touching the click action.
            if (selectionChanged || semantics == empty) {
                semantics = ContextMenuLambda(12, isSelected)
                composer.n0(semantics)
            }
            val textModifier = s3.d0_2.s(
                sizeModifier,
                semantics as Function1<*, *>
            )
            ItemLabel(text, textModifier, composer, 0)
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
