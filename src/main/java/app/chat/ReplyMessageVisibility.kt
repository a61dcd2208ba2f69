/*
 * Draws a reply bar as a row holding three things: a leading icon tinted bubbleColor, a column
 * that takes up the spare width with two text lines, and a clickable box that runs onClick and
 * shows an icon in iconColor. The row, column and box each follow the same build sequence. First a
 * policy, key hash, locals and materialized modifier are taken. Then g0 is called, followed by
 * l(nodeFactory) or q0 depending on composer.S, and then the same four l4.i_2 setters are applied.
 * Each of the three g0 calls is matched by a later q(true). That nesting order places the column
 * and box inside the row.
 */
package app.chat

class ReplyMessageVisibility(
    val bubbleColor: Long,
    val onClick: () -> Unit,
    val replyTo: String?,
    val message: String,
    val textColor: Long,
    val iconColor: Long
) : Function3<k1.y_2, x2.s_2, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: k1.y_2,
        composer: x2.s_2,
        i: Int
    ) {
        // Every size and spacing modifier below starts from this same base value.
        val modifier = l3.o_2.a
        // The same value feeds the row's outer modifier and the gap after the leading icon, so
        // changing it moves both.
        val spacing = 12f
        val rowModifier = t1.d_2.A(t1.d2_2.d(modifier, 1.0f), 18f, spacing, 10f, 4f)

        // Row: leading icon, text column, close button
        val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
        // The key hash, locals and materialized modifier are captured before g0, in this order,
        // for each of the three containers.
        val rowKeyHash = composer.T.hashCode()
        val rowLocals = composer.m()
        val rowMaterialized = l3.a_2.c(rowModifier, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        // The column and box repeat this same branch on composer.S with the same nodeFactory.
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        // These four setters are fetched once here and reused unchanged for the column and the
        // box.
        val setMeasurePolicy = l4.i_2.f
        x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
        val setLocalMap = l4.i_2.e
        x2.j_2.B(rowLocals, setLocalMap, composer)
        val setKeyHash = l4.i_2.g
        x2.j_2.m(composer, rowKeyHash, setKeyHash)
        val applyNode = l4.i_2.h
        x2.j_2.x(applyNode, composer)
        val setModifier = l4.i_2.d
        x2.j_2.B(rowMaterialized, setModifier, composer)

        val leadingIcon = r2.g_2.h()
        u2.c2_2.b(leadingIcon, null, t1.d2_2.m(modifier, 29f), bubbleColor, composer, 3504, 0)
        t1.d_2.f(t1.d2_2.q(modifier, spacing), composer)

        // Column taking the remaining width
        if (!(1.0f > 0.0)) {
            u1.a_2.a("invalid weight; must be greater than zero")
        }
        val columnModifier = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
        val columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
        val columnKeyHash = composer.T.hashCode()
        val columnLocals = composer.m()
        val columnMaterialized = l3.a_2.c(columnModifier, composer)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
        x2.j_2.B(columnLocals, setLocalMap, composer)
        x2.j_2.m(composer, columnKeyHash, setKeyHash)
        x2.j_2.x(applyNode, composer)
        x2.j_2.B(columnMaterialized, setModifier, composer)

        // A null replyTo becomes an empty string, so the header reads "Reply to " with nothing
        // after it.
        u2.z7_2.b(
            "Reply to " + (replyTo.orEmpty()),
            null,
            bubbleColor,
            a.a_2.z(15.5),
            null,
            a5.l.f,
            null,
            0L,
            null,
            0L,
            2,
            false,
            1,
            0,
            w4.p0_2(
                0L,
                0L,
                null,
                null,
                null,
                0L,
                0,
                0L,
                w4.y_2(),
                0,
                16252927
            ),
            composer,
            200064,
            3120,
            55250
        )
        // A fixed 2-unit gap separates the header from the message line.
        t1.d_2.f(t1.d2_2.f(modifier, 2f), composer)
        // A blank message shows the placeholder instead, so both "" and "   " render as "Message".
        u2.z7_2.b(
            message.ifBlank { "Message" },
            null,
            textColor,
            a.a_2.z(14.5),
            null,
            null,
            null,
            0L,
            null,
            0L,
            2,
            false,
            1,
            0,
            w4.p0_2(
                0L,
                0L,
                null,
                null,
                null,
                0L,
                0,
                0L,
                w4.y_2(),
                0,
                16252927
            ),
            composer,
            3072,
            3120,
            55282
        )
        // This matches the column's g0, so the box that follows becomes the row's third child
        // rather than part of the column.
        composer.q(true)

        // Clickable circular box holding the close icon
        val boxModifier = n1.w_2.b(
            p3.g_2.c(
                t1.d2_2.m(modifier, 36f),
                c2.g_2.a
            ),
            false,
            null,
            null,
            onClick,
            15
        )
        val boxPolicy = t1.p_2.d(
            l3.c_2.e,
            false
        )
        val boxKeyHash = composer.T.hashCode()
        val boxLocals = composer.m()
        val boxMaterialized = l3.a_2.c(boxModifier, composer)
        composer.g0()
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
        x2.j_2.B(boxLocals, setLocalMap, composer)
        x2.j_2.m(composer, boxKeyHash, setKeyHash)
        x2.j_2.x(applyNode, composer)
        x2.j_2.B(boxMaterialized, setModifier, composer)
        u2.c2_2.b(
            pc.f_2.n(),
            null,
            t1.d2_2.m(modifier, 22f),
            iconColor,
            composer,
            432,
            0
        )
        // The first q(true) matches the box's g0 and the second matches the row's, in reverse
        // order of opening.
        composer.q(true)
        composer.q(true)
    }
}
