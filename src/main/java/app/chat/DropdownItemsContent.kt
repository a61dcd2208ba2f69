/*
 * Builds a rounded menu column and, for each entry of PaymentUtils.paymentInputs, a clickable row
 * holding a selection circle and a weighted column with a title and subtitle. A row counts as
 * selected when its id equals selectedItem's id; that changes its background and circle colour and
 * adds the selected icon. Each row's click handler is a SelectItemAction2 that is kept by the
 * composer and receives onSelect, the item and menuState. All colours come from the constructor,
 * and when the composer.T check on changed fails, composer.W() is called instead.
 */
package app.chat

import icons.AppIcons
import kotlin.ranges.coerceAtMost

/**
 * Dropdown menu content listing the selectable payment inputs.
 */
class DropdownItemsContent(

    val backgroundColor: Long,

    val selectedItem: PaymentInput?,

    val selectedColor: Long,

    val useStrongTint: Boolean,

    val onSelect: (PaymentInput) -> Unit,

    val menuState: x2.c1_2<Boolean>,

    val unselectedColor: Long,

    val titleColor: Long,

    val subtitleColor: Long,

) : Function3<t1.z_2, x2.s_2, Int, Unit> {
    override fun invoke(
        columnScope: t1.z_2,
        composer: x2.s_2,
        changed: Int
    ) {
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val menuShape = c2.g_2.a(20f)
            val modifier = l3.o_2.a
            val menuModifier = t1.d_2.x(t1.d2_2.d(n1.m_2.g(modifier, backgroundColor, menuShape), 1.0f), 6f)
            val spacing = t1.j_2.g(4f)
            val startAlignment = l3.c_2.m
            // Items are spaced by t1.j_2.g(4f) and aligned with the same startAlignment that each
            // row's text column reuses below.
            val menuPolicy = t1.x_2.a(spacing, startAlignment, composer, 6)
            val menuKeyHash = composer.T.hashCode()
            val menuLocalMap = composer.m()
            val menuMaterialized = l3.a_2.c(menuModifier, composer)
            val menuNodeFactory = l4.i_2.b
            // Menu column node
            composer.g0()
            if (composer.S) {
                composer.l(menuNodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(menuPolicy, l4.i_2.f, composer)
            x2.j_2.B(menuLocalMap, l4.i_2.e, composer)
            x2.j_2.m(composer, menuKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(menuMaterialized, l4.i_2.d, composer)
            // This key, opened before the loop, is matched by the composer.q(false) after the
            // loop, which is then followed by q(true) for the menu column.
            composer.c0(1776855373)
            // Emits one row per entry, in the list's iteration order; an empty list leaves the
            // menu column with no rows.
            for (item in PaymentUtils.paymentInputs) {
                // When selectedItem is null the right side is null, so only an item whose own id
                // is null could match. Duplicate ids would mark several rows as selected.
                val isSelected: Boolean = item.id == selectedItem?.id
                val fillWidth = t1.d2_2.d(modifier, 1.0f)
                val smallSize = 15f
                val clipped = p3.g_2.c(fillWidth, c2.g_2.a(smallSize))
                var circleColor = selectedColor
                // Selected rows pass 0.18f when useStrongTint is true, or 0.12f otherwise,
                // together with selectedColor to s3.w_2.c; unselected rows use s3.w_2.k. For
                // example, a selected row with useStrongTint false gets s3.w_2.c(0.12f,
                // selectedColor).
                val rowBackground = if (isSelected) s3.w_2.c(if (useStrongTint) 0.18f else 0.12f, circleColor) else s3.w_2.k
                val rectangle = s3.d0_2.b
                val rowBackgroundModifier = n1.m_2.g(clipped, rowBackground, rectangle)
                // Uses or rather than ||, so composer.g runs for both onSelect and item on every
                // row, even when the first call already returns true.
                val invalid = composer.g(onSelect) or composer.g(item)
                // Remembered click handler for this item
                var onClick = composer.Q()
                // SelectItemAction2 is rebuilt and stored only when onSelect or item changed, or
                // when the stored value is x2.o_2.a. Otherwise the stored handler is reused.
                if (invalid || onClick === x2.o_2.a) {
                    // menuState is handed to the handler but is not part of the check above, so a
                    // change in menuState alone keeps the stored handler.
                    onClick = SelectItemAction2(onSelect, item, menuState, 0)
                    composer.n0(onClick)
                }
                // n1.w_2.b receives the clipped, coloured modifier. Its result is then passed with
                // 11f and gap to t1.d_2.y to form paddedRow.
                val clickable = n1.w_2.b(rowBackgroundModifier, false, null, null, onClick as Function0<*>, 15)
                // gap (10f) is used again through t1.d2_2.q for the spacer placed between the
                // circle and the text column.
                val gap = 10f
                val paddedRow = t1.d_2.y(clickable, 11f, gap)
                val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
                val rowKeyHash = composer.T.hashCode()
                val rowLocalMap = composer.m()
                val rowMaterialized = l3.a_2.c(paddedRow, composer)
                val nodeFactory = l4.i_2.b
                // Item row node
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = l4.i_2.f
                x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
                val setLocalMap = l4.i_2.e
                x2.j_2.B(rowLocalMap, setLocalMap, composer)
                val setKeyHash = l4.i_2.g
                x2.j_2.m(composer, rowKeyHash, setKeyHash)
                val applyNode = l4.i_2.h
                x2.j_2.x(applyNode, composer)
                val setModifier = l4.i_2.d
                x2.j_2.B(rowMaterialized, setModifier, composer)
                val circle = p3.g_2.c(t1.d2_2.m(modifier, 24f), c2.g_2.a)
                if (!isSelected) {
                    // After this step circleColor is unselectedColor for unselected rows, while
                    // selected rows keep selectedColor for the circle fill.
                    circleColor = unselectedColor
                }
                val circleModifier = n1.m_2.g(circle, circleColor, rectangle)
                val boxPolicy = t1.p_2.d(l3.c_2.e, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocalMap = composer.m()
                val boxMaterialized = l3.a_2.c(circleModifier, composer)
                // Selection circle node
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
                x2.j_2.B(boxLocalMap, setLocalMap, composer)
                kotlin.collections.c_2.v(boxKeyHash, composer, setKeyHash, composer, applyNode)
                x2.j_2.B(boxMaterialized, setModifier, composer)
                // Each branch opens c0 with its own key, and both are matched by the
                // composer.q(false) below. The icon is sized with smallSize, the same 15f used for
                // the row's corner shape.
                if (isSelected) {
                    composer.c0(-1378025605)
                    val selectedIcon = AppIcons.selectedIcon()
                    val iconTint = s3.w_2.d
                    u2.c2_2.b(selectedIcon, null, t1.d2_2.m(modifier, smallSize), iconTint, composer, 3504, 0)
                } else {
                    composer.c0(-1583533533)
                }
                composer.q(false)
                // Ends the selection circle block. The two q(true) calls after the texts end the
                // text column and then the row.
                composer.q(true)
                t1.d_2.f(t1.d2_2.q(modifier, gap), composer)
                // Inlined weight argument check
                if (!(1.0f > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero")
                }
                // The weight 1.0f is capped at Float.MAX_VALUE, so it stays 1.0f. This value, not
                // modifier, becomes the text column's modifier.
                val weighted = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                val textPolicy = t1.x_2.a(t1.j_2.c, startAlignment, composer, 0)
                val textKeyHash = composer.T.hashCode()
                val textLocalMap = composer.m()
                val textMaterialized = l3.a_2.c(weighted, composer)
                // Text column node
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(textPolicy, setMeasurePolicy, composer)
                x2.j_2.B(textLocalMap, setLocalMap, composer)
                kotlin.collections.c_2.v(textKeyHash, composer, setKeyHash, composer, applyNode)
                x2.j_2.B(textMaterialized, setModifier, composer)
                val title = item.title
                val titleSize = a.a_2.A(13)
                val titleLineHeight = a.a_2.A(17)
                val titleWeight = a5.l.f
                // Title and subtitle pass the same arguments after the line height; the title
                // passes titleWeight where the subtitle passes null.
                u2.z7_2.b(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 2, false, 2, 0, null, composer, 199680, 3126, 119762)
                val subtitle = item.subtitle
                val subtitleSize = a.a_2.A(11)
                val subtitleLineHeight = a.a_2.A(15)
                u2.z7_2.b(subtitle, null, subtitleColor, subtitleSize, null, null, null, 0L, null, subtitleLineHeight, 2, false, 2, 0, null, composer, 3072, 3126, 119794)
                composer.q(true)
                composer.q(true)
            }
            // Matches the c0 opened before the loop; the q(true) after it ends the menu column.
            composer.q(false)
            composer.q(true)
        } else {
            composer.W()
        }
    }

}
