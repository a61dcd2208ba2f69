/*
 * Returns a lambda that, when composer.T accepts its changed flags, emits a row holding a
 * 42-square icon button that runs HostClickAction for host and onClick, an 8-wide spacer, a
 * weighted text field that shows title and passes edits to onSelect, and, only while title is
 * non-empty, a second 42-square icon button that runs CallbackAction(10, onSelect). Each action is
 * read back with composer.Q() and is built and stored with composer.n0 only when composer.g
 * reports a changed input or the read value is the x2.o_2.a sentinel. When composer.T returns
 * false, only composer.W() runs.
 */
package app.chat

import actions.CallbackAction
import icons.IconContent
import kotlin.ranges.coerceAtMost

/**
 * The first lambda argument is ignored; for changed = 16 composer.T gets (0, false), while changed
 * = 17 gives (1, true).
 */
fun ChatWallpaperGlassContent4(
    host: m4.t2_2,
    onClick: () -> Unit,
    color: Long,
    contentPadding: q3.u_2,
    title: String,
    onSelect: (String) -> Unit,
    backgroundColor: Long,
): (t1.t_2, x2.s_2, Int) -> Unit =
    { _, composer, changed ->
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val modifier = l3.o_2.a
            val rowModifier = t1.d2_2.f(t1.d_2.C(t1.d2_2.d(modifier, 1.0f)), 52f)
            // spacing is used twice: as the first padding value of paddedModifier and as the width
            // of the spacer between the first button and the text field.
            val spacing = 8f
            val paddedModifier = t1.d_2.B(rowModifier, spacing, 0.0f, 6f, 0.0f, 10)
            val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(paddedModifier, composer)
            val nodeFactory = l4.i_2.b
            // composer.S picks between creating the node from nodeFactory and calling
            // composer.q0(); the five x2.j_2 calls after it then pass the row policy, local map,
            // key hash and modifier in a fixed order.
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(rowPolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            // Using or rather than || runs both composer.g checks on every call, so the check on
            // onClick still runs when host has changed.
            val clickChanged = composer.g(host) or composer.g(onClick)
            var clickAction = composer.Q()
            val empty = x2.o_2.a
            // Unless an input changed or the slot still holds the sentinel, the clickAction
            // already read back is passed on as it is.
            if (clickChanged || clickAction === empty) {
                clickAction = HostClickAction(host, onClick, 0)
                composer.n0(clickAction)
            }
            val buttonSize = 42f
            // The leading button passes IconContent(color, 21) as its content, while the clear
            // button below passes IconContent(color, 22).
            u2.c5_2.g(
                clickAction as () -> Unit,
                t1.d2_2.m(modifier, buttonSize),
                false,
                null,
                null,
                f3.t_2.d(-254282835, IconContent(color, 21), composer),
                composer,
                196656,
                28
            )
            t1.d_2.f(t1.d2_2.q(modifier, spacing), composer)
            // textStyle reuses color, so the text and both icons share one color.
            val textStyle = w4.p0_2(color, a.a_2.A(18), null, null, null, 0L, 0, a.a_2.A(22), w4.y_2(), 0, 16121852)
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            val fieldModifier = q3.d_2.d(t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true), contentPadding)
            // TextFieldDecoration is constructed on every run of the body with the current title
            // and backgroundColor.
            val decoration = f3.t_2.d(608887757, TextFieldDecoration(title, backgroundColor, 0), composer)
            // title is both the shown text and the value that decides whether the clear button
            // appears, so both follow each new title the caller passes.
            t2BasicTextField(title, onSelect, fieldModifier, textStyle, decoration, composer)
            // Clear button, shown only while there is text
            if (title.length > 0) {
                // Each branch calls composer.c0 with its own constant, and the single
                // composer.q(false) after the if pairs with whichever one ran.
                composer.c0(-1487077841)
                // Only onSelect is checked, since the clear action is built from the constant 10
                // and onSelect alone.
                val selectChanged = composer.g(onSelect)
                var clearAction = composer.Q()
                if (selectChanged || clearAction === empty) {
                    clearAction = CallbackAction(10, onSelect)
                    composer.n0(clearAction)
                }
                u2.c5_2.g(
                    clearAction as () -> Unit,
                    t1.d2_2.m(modifier, buttonSize),
                    false,
                    null,
                    null,
                    f3.t_2.d(-526848248, IconContent(color, 22), composer),
                    composer,
                    196656,
                    28
                )
            } else {
                composer.c0(-1814823822)
            }
            composer.q(false)
            // composer.q(true) pairs with the composer.g0() call made before the row's children
            // were emitted.
            composer.q(true)
        } else {
            // Reached only when composer.T returns false; nothing is emitted in that call.
            composer.W()
        }
    }

/**
 * Forwards text, onValueChange, modifier, textStyle and decoration to d2.o_2.b and fixes every
 * other argument to a constant.
 */
private fun t2BasicTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: l3.r_2,
    textStyle: w4.p0_2,
    decoration: f3.s_2,
    composer: x2.s_2,
) {
    d2.o_2.b(
        text,
        onValueChange,
        modifier,
        false,
        false,
        textStyle,
        null,
        null,
        true,
        0,
        0,
        null,
        null,
        null,
        null,
        decoration,
        composer,
        100663296,
        196608,
        32472
    )
}
