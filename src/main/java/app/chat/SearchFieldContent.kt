/*
 * Draws the search field decoration when invoked with the inner text field, the composer and a
 * change mask. After deriving dirty, it either builds the row and its children or calls
 * composer.W() instead. The row is clipped and bordered with the same 28 corner radius and holds
 * an icon, a 10-wide spacer and a weighted box. Inside the box the placeholder text is emitted
 * only when hint is blank, and innerTextField is invoked after it.
 */
package app.chat

import kotlin.ranges.coerceAtMost

/**
 * The decoration of ExpandableSectionContent's search field: a rounded, bordered row of the given height
 * around the inner text field, with a placeholder while the query is blank. Its name carries a number: SearchFieldContent
 * (SearchFieldContent.java) is ChatUtils2.SearchField's restart lambda.
 */
class SearchFieldContent2(
    val placeholderWeight: Float,
    val padding: Long,
    val hint: String,
    val textStyle: w4.p0_2
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val innerTextField = o1 as Function2<Any?, Any?, Any?>
        val composer = o2 as x2.s_2
        val intValue = o3 as Int
        // If bits 1–2 (mask 6) of the incoming int are clear, 4 or 2 is OR-ed in depending on
        // composer.i(innerTextField); for example, input 0 with i returning true gives dirty 4.
        val dirty = if ((intValue and 6) == 0) intValue or (if (composer.i(innerTextField)) 4 else 2) else intValue
        // 0x13 is 19, so dirty 4 gives 4 and 19 = 0, which is not 18, and the second argument is
        // true; only a dirty such as 18, with bits 0, 1 and 4 exactly 0, 1 and 1, makes it false.
        if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
            val modifier = l3.o_2.a
            val sized = t1.d2_2.f(t1.d2_2.d(modifier, 1.0f), placeholderWeight)
            val cornerRadius = 28f
            // The clip and the border shape are built separately, but both use cornerRadius 28, so
            // they stay aligned.
            val clipped = p3.g_2.c(sized, c2.g_2.a(cornerRadius))
            val shape = c2.g_2.a(cornerRadius)
            val rowModifier = t1.d_2.z(n1.m_2.i(clipped, 1f, padding, shape), 12f, 0.0f, 2)
            val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
            val hashCode = java.lang.Long.hashCode(composer.T)
            val locals = composer.m()
            val materialized = l3.a_2.c(rowModifier, composer)
            val factory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(locals, setLocals, composer)
            val setHash = l4.i_2.g
            x2.j_2.m(composer, hashCode, setHash)
            val applyUpdate = l4.i_2.h
            x2.j_2.x(applyUpdate, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(materialized, setModifier, composer)
            val icon = r2.j_2.n()
            val iconModifier = t1.d2_2.m(modifier, 17f)
            val colorsLocal = u2.z0_2.a
            // The icon is tinted with the .s color from colorsLocal, the same color the
            // placeholder uses at 0.55 alpha.
            u2.c2_2.b(icon, null, iconModifier, (composer.k(colorsLocal) as u2.x0_2).s, composer, 432, 0)
            t1.d_2.f(t1.d2_2.q(modifier, 10f), composer)
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            val weighted = t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
            val boxPolicy = t1.p_2.d(l3.c_2.d, false)
            val hashCode1 = java.lang.Long.hashCode(composer.T)
            val locals1 = composer.m()
            val materialized1 = l3.a_2.c(weighted, composer)
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
            x2.j_2.B(locals1, setLocals, composer)
            kotlin.collections.c_2.v(hashCode1, composer, setHash, composer, applyUpdate)
            x2.j_2.B(materialized1, setModifier, composer)
            // Placeholder text is shown only while the query is blank.
            if (hint.isBlank()) {
                // The text drawn is always the fixed "Search instrument" string; hint only decides
                // whether it appears.
                composer.c0(-776559492)
                u2.z7_2.b(
                    "Search instrument", null, s3.w_2.c(0.55f, (composer.k(colorsLocal) as u2.x0_2).s), 0L, null,
                    null, null, 0L, null, 0L, 2, false, 1, 0, textStyle, composer, 6, 3120, 55290
                )
            } else {
                // Both branches call c0 with their own key and then share the q(false) below.
                composer.c0(-1169680629)
            }
            composer.q(false)
            // Only bits 1–3 of dirty (mask 0xe) are forwarded, so dirty 4 passes 4.
            innerTextField.invoke(composer, dirty and 0xe)
            // Two q(true) calls match the two g0 calls above, the box's and then the row's.
            composer.q(true)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
