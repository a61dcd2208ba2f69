/*
 * Lays out one row inside a button scope: an optional leading slot, an optional icon box with a
 * spacer, a row with the label and an optional divider, and an optional trailing box. Label text,
 * color, size and weight depend on whether primaryLabel is set and, when it is not, on selected.
 * Each layout node is opened with composer.g0(), set up through the x2.j_2 calls and ended with
 * composer.q(true). Each optional part sits between a composer.c0 with its own key and a
 * composer.q(false).
 */
package app.chat

import t1.a

internal class ListItemContent4(
    val leadingContent: ((x2.s_2, Int) -> Unit)?,
    val icon: ((x2.s_2, Int) -> Unit)?,
    val trailingContent: ((x2.s_2, Int) -> Unit)?,
    val iconSize: Float,
    val primaryLabel: String?,
    val fallbackLabel: String?,
    val primaryColor: Long,
    val secondaryColor: Long,
    val selected: Boolean,
    val showDivider: Boolean,
) : (t1.a2_2, x2.s_2, Int) -> Unit {
    override fun invoke(
        buttonScope: t1.a2_2,
        composer: x2.s_2,
        flags: Int
    ) {
        // Bits masked by 6 are filled only when the caller left them zero: 4 when
        // composer.g(buttonScope) is true, otherwise 2.
        var changed = flags
        if (changed and 6 == 0) {
            changed = changed or (if (composer.g(buttonScope)) 4 else 2)
        }

        // Worked example: flags 0 with g false gives changed 2, and 2 and 19 is 2, not 18, so the
        // body runs. Flags 18 is left as is, 18 and 19 is 18, and composer.W() runs instead.
        if (composer.T(changed and 1, changed and 19 != 18)) {
            // Both branches open with composer.c0 under different keys and end with
            // composer.q(false), so the pairing is the same whether or not leadingContent is set.
            if (leadingContent == null) {
                composer.c0(-410078709)
                composer.q(false)
            } else {
                composer.c0(-567417674)
                leadingContent.invoke(composer, 0)
                composer.q(false)
            }
            val modifier = l3.o_2.a
            val centerAlignment = l3.c_2.e
            // Neither branch calls q itself; the composer.q(false) after this if/else ends
            // whichever key was opened.
            if (icon == null) {
                composer.c0(-410031403)
            } else {
                composer.c0(-410031402)
                // Inlined box layout holding the icon
                val boxModifier = t1.d2_2.m(modifier, 52f)
                val boxPolicy = t1.p_2.d(centerAlignment, false)
                val boxKeyHash = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.m()
                val materializedBox = l3.a_2.c(boxModifier, composer)
                val boxFactory = l4.i_2.b
                composer.g0()
                if (composer.S) {
                    composer.l(boxFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                x2.j_2.B(boxLocals, l4.i_2.e, composer)
                x2.j_2.m(composer, boxKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, composer)
                x2.j_2.B(materializedBox, l4.i_2.d, composer)
                icon.invoke(composer, 0)
                composer.q(true)
                // The spacer is added only when i5.f_2.b(iconSize, 0f) is positive. Either way a
                // c0 is followed by the q(false) below.
                if (i5.f_2.b(iconSize, 0f) > 0) {
                    composer.c0(321548539)
                    t1.d_2.f(t1.d2_2.q(modifier, iconSize), composer)
                } else {
                    composer.c0(227609425)
                }
                composer.q(false)
            }
            composer.q(false)

            // Inlined row holding the label and the optional progress indicator
            val weighted = buttonScope.a(1.0f, modifier, true)
            val minHeight = 52f
            val rowModifier = t1.d2_2.f(weighted, minHeight)
            val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
            val rowKeyHash = java.lang.Long.hashCode(composer.T)
            val rowLocals = composer.m()
            val materializedRow = l3.a_2.c(rowModifier, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            // The setters and nodeFactory are kept in locals because the trailing box repeats the
            // same node setup with them.
            val setPolicy = l4.i_2.f
            x2.j_2.B(rowPolicy, setPolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(rowLocals, setLocals, composer)
            val setKeyHash = l4.i_2.g
            x2.j_2.m(composer, rowKeyHash, setKeyHash)
            val applyKeyHash = l4.i_2.h
            x2.j_2.x(applyKeyHash, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(materializedRow, setModifier, composer)
            // Example: primaryLabel "Inbox" shows "Inbox" in secondaryColor at 17/22 with a5.l.e.
            // A null primaryLabel shows fallbackLabel in primaryColor: at 21/25 with a5.l.e when
            // selected, or 24/28 with a5.l.v when not.
            val label = primaryLabel ?: fallbackLabel
            val color = if (primaryLabel == null) primaryColor else secondaryColor
            // The label gets t1.h1_2 with 1.0f only when leadingContent is present; otherwise it
            // gets the plain modifier.
            val labelModifier: l3.r_2 = if (leadingContent != null) {
                if (!(1.0f > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero")
                }
                t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), false)
            } else {
                modifier
            }
            val fontSize = if (primaryLabel == null) a.a_2.A(if (selected) 21 else 24) else a.a_2.A(17)
            val lineHeight = if (primaryLabel == null) a.a_2.A(if (selected) 25 else 28) else a.a_2.A(22)
            u2.z7_2.b(
                label, labelModifier, color, fontSize, null,
                if (primaryLabel == null) (if (selected) a5.l.e else a5.l.v) else a5.l.e,
                null, 0L, null, lineHeight, 2, false, 1,
                0, null, composer, 0, 3120, 119760
            )
            composer.c0(1945478168)
            composer.q(false)
            // The divider needs showDivider and no primaryLabel: a 6f spacer, then u2.v4_2.c with
            // a 14f size, a fixed color constant and 1.8f.
            if (showDivider && primaryLabel == null) {
                composer.c0(2040822202)
                t1.d_2.f(t1.d2_2.q(modifier, 6f), composer)
                u2.v4_2.c(t1.d2_2.m(modifier, 14f), s3.d0_2.d(4288371967L), 1.8f, 0L, 0, composer, 438, 24)
            } else {
                composer.c0(1945478168)
            }
            composer.q(false)
            composer.q(true)
            // When set, the trailing slot gets an 8f spacer and a box whose modifier starts from
            // minHeight, with its own g0 and closing q(true).
            if (trailingContent == null) {
                composer.c0(-408035127)
            } else {
                composer.c0(-408035126)
                t1.d_2.f(t1.d2_2.q(modifier, 8f), composer)
                val trailingModifier = t1.d2_2.s(t1.d2_2.f(modifier, minHeight), minHeight, 0.0f, 2)
                val trailingPolicy = t1.p_2.d(centerAlignment, false)
                val trailingKeyHash = java.lang.Long.hashCode(composer.T)
                val trailingLocals = composer.m()
                val materializedTrailing = l3.a_2.c(trailingModifier, composer)
                composer.g0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.q0()
                }
                x2.j_2.B(trailingPolicy, setPolicy, composer)
                x2.j_2.B(trailingLocals, setLocals, composer)
                x2.j_2.m(composer, trailingKeyHash, setKeyHash)
                x2.j_2.x(applyKeyHash, composer)
                x2.j_2.B(materializedTrailing, setModifier, composer)
                trailingContent.invoke(composer, 0)
                composer.q(true)
            }
            composer.q(false)
        } else {
            composer.W()
        }
    }
}
