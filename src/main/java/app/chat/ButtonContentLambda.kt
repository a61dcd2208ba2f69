/*
 * Supplies many small UI bodies through one Function3 class, and the caseIndex stored at
 * construction picks which body runs. Each call casts its three untyped arguments to the types its
 * case expects. Most cases first pass two values taken from the Int third argument to s.T; they
 * emit content only when that returns true, and otherwise call s.W(). The content is usually one
 * label passed to u2.z7_2.b. Some cases add an icon, a fixed empty-list message or nested blocks
 * built from matched s.g0() and s.q(true) calls. The icon in case 6 is built once and kept in the
 * shared static field ie.b_2.e.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import kotlin.ranges.coerceAtMost
import app.state2.ComposeUtils

class ButtonContentLambda(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Callers must pass arguments of the exact types each branch casts to. A mismatched p1 or p2,
     * or a null or non-Int p3 in a branch that reads it, makes the cast throw before anything is
     * emitted. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            // Cases 0 and 1 share one body, so both indexes produce the same output.
            0, 1 -> {
                val c = p1 as v1.c_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                // The first value passed to s.T is the low bit of changed. The second is true
                // unless bit 0x10 is set while bit 0x1 is clear. For example, changed = 0x10 gives
                // 0 and false, 0x11 gives 1 and true, and 0 gives 0 and true. When s.T returns
                // false, only s.W() runs. Every branch except 18 uses this same test.
                if (s.T(changed and 1, changed and 0x11 != 0x10)) ChatMessageUtils.typingIndicator(0, s) else s.W()
                Unit
            }
            2 -> {
                val str = p1 as String
                val s = p2 as x2.s_2
                val changed = p3 as Int
                // p1 must be a String here, unlike the other branches. The call below receives
                // t1.d2_2.c, s and 6.
                if (s.T(changed and 1, changed and 0x11 != 0x10)) t1.p_2.a(t1.d2_2.c, s, 6) else s.W()
                Unit
            }
            3 -> {
                val c = p1 as v1.c_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                // Cases 3 and 4 differ only in the fixed message text. Both pass 6 as the last
                // argument, as case 2 does.
                if (s.T(changed and 1, changed and 0x11 != 0x10)) ChatComposables.emptyListMessage("No administrators found", s, 6) else s.W()
                Unit
            }
            4 -> {
                val c = p1 as v1.c_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) ChatComposables.emptyListMessage("No banned users", s, 6) else s.W()
                Unit
            }
            // Three indexes share this plain "Cancel" call with default arguments. Cases 23 and 25
            // produce the same call through the shared branch further down. Cases 9 and 14 use a
            // different "Cancel" call with extra arguments.
            5, 7, 8 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    // The trailing integers 6, 0 and 0x1FFFE are the same in every call here that
                    // sets nothing but the label and s. Cases 11, 17, 19 to 28 and this one all
                    // use that exact form.
                    u2.z7_2.b(
                        "Cancel",
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        6,
                        0,
                        0x1FFFE
                    )
                } else {
                    s.W()
                }
                Unit
            }
            6 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    // The logout icon is built once and cached for later compositions
                    var icon: y3.f_2? = ie.b_2.e
                    // Null means no earlier run of case 6 has built the icon yet. After the first
                    // build, every later call reuses the stored value without rebuilding the path.
                    if (icon == null) {
                        // The builder gets the name "AutoMirrored.Filled.Logout" and 24.0f for
                        // each of its four size values.
                        val builder = y3.e_2("AutoMirrored.Filled.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fill = s3.w0_2(s3.w_2.b)
                        // The commands below are recorded on path in call order and handed over as
                        // path.b in y3.e_2.a. Reordering or dropping one changes what is stored.
                        // They form two runs, each begun by a path.j call and ended by path.c().
                        val path = db.c_2(3)
                        path.j(17.0f, 7.0f)
                        path.i(-1.41f, 1.41f)
                        path.h(18.17f, 11.0f)
                        path.f(8.0f)
                        path.n(2.0f)
                        path.g(10.17f)
                        path.i(-2.58f, 2.58f)
                        path.h(17.0f, 17.0f)
                        path.i(5.0f, -5.0f)
                        path.c()
                        path.j(4.0f, 5.0f)
                        path.g(8.0f)
                        path.m(3.0f)
                        path.f(4.0f)
                        path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.n(14.0f)
                        path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.g(8.0f)
                        path.n(-2.0f)
                        path.f(4.0f)
                        path.m(5.0f)
                        path.c()
                        // The path is added to the builder together with fill before builder.b()
                        // runs, so the stored icon includes it.
                        y3.e_2.a(builder, path.b, 0, fill)
                        icon = builder.b()
                        // Writing to this static field shares the icon with every
                        // ButtonContentLambda instance and any other code that reads ie.b_2.e.
                        ie.b_2.e = icon
                    }
                    // The icon call runs first, then the spacing call with 8f, then the label. The
                    // three pieces are emitted in that order.
                    u2.c2_2.b(icon!!, null, null, 0L, s, 48, 12)
                    t1.d_2.f(t1.d2_2.m(l3.o_2.a, 8f), s)
                    u2.z7_2.b(
                        "Sign out",
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        6,
                        0,
                        0x1FFFE
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Case 9 and case 14 make the same call. Both add a third and a sixth argument to the
            // "Cancel" label and pass 0x30186 and 0x1FFDA in place of 6 and 0x1FFFE.
            9 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Cancel",
                        null,
                        s3.d0_2.d(4280986606L),
                        0,
                        null,
                        a5.l.f,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30186,
                        0,
                        0x1FFDA
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Uses the same argument layout as case 9, but passes s3.w_2.d as the third argument
            // and a5.l.v as the sixth.
            10 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Save",
                        null,
                        s3.w_2.d,
                        0,
                        null,
                        a5.l.v,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30186,
                        0,
                        0x1FFDA
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Produces the same call as case 20, which reaches it through the shared label branch.
            11 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Done",
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        6,
                        0,
                        0x1FFFE
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Sets a fourth argument, a.a_2.A(14), beyond the layout of case 9, and passes 0x30D86
            // and 0x1FFD2. Case 13 reuses these exact values for its label.
            12 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Allow all",
                        null,
                        s3.d0_2.d(4280986606L),
                        a.a_2.A(14),
                        null,
                        a5.l.f,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30D86,
                        0,
                        0x1FFD2
                    )
                } else {
                    s.W()
                }
                Unit
            }
            13 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    // The icon here comes from jg.a0_2.K() on every call, unlike the stored icon
                    // of case 6.
                    val icon = jg.a0_2.K()
                    val color = s3.d0_2.d(4280986606L)
                    u2.c2_2.b(icon, null, t1.d2_2.m(l3.o_2.a, 17f), color, s, 3504, 0)
                    // The spacing call with 5f sits between the icon and the label, so the icon is
                    // emitted first.
                    t1.d_2.f(t1.d2_2.q(l3.o_2.a, 5f), s)
                    u2.z7_2.b(
                        "Select more",
                        null,
                        s3.d0_2.d(4280986606L),
                        a.a_2.A(14),
                        null,
                        a5.l.f,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30D86,
                        0,
                        0x1FFD2
                    )
                } else {
                    s.W()
                }
                Unit
            }
            14 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Cancel",
                        null,
                        s3.d0_2.d(4280986606L),
                        0,
                        null,
                        a5.l.f,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30186,
                        0,
                        0x1FFDA
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Uses the case 9 layout with its own value, 4294929269L, as the third argument. No
            // other branch passes that value.
            15 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Discard",
                        null,
                        s3.d0_2.d(4294929269L),
                        0,
                        null,
                        a5.l.f,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30186,
                        0,
                        0x1FFDA
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Passes a5.l.f as the sixth argument but leaves the third at 0, with 0x30006 and
            // 0x1FFDE as the trailing integers.
            16 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Allow access",
                        null,
                        0,
                        0,
                        null,
                        a5.l.f,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        0x30006,
                        0,
                        0x1FFDE
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Produces the same output as case 21.
            17 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b(
                        "Reset actual",
                        null,
                        0,
                        0,
                        null,
                        null,
                        null,
                        0,
                        null,
                        0,
                        0,
                        false,
                        0,
                        0,
                        null,
                        s,
                        6,
                        0,
                        0x1FFFE
                    )
                } else {
                    s.W()
                }
                Unit
            }
            // Unlike every other branch, this one calls neither s.T nor s.W() and never reads p3.
            // It also casts p1 to k1.y_2. Its body therefore runs on every invocation.
            18 -> {
                val scope = p1 as k1.y_2
                val s = p2 as x2.s_2
                // Row holding two round icon badges separated by a weighted spacer
                val modifier = t1.d_2.y(t1.d_2.C(t1.d2_2.d(l3.o_2.a, 1.0f)), 12f, 10f)
                // Three blocks follow: an outer one at this level, then a left one and a right one
                // inside it. Each block begins with s.g0() and the s.S check. The calls must stay
                // balanced, with three s.g0() and three s.q(true); the last s.q(true) matches this
                // outer block.
                val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, s, 48)
                val rowKeyHash = s.T.hashCode()
                val rowLocals = s.m()
                val rowModifier = l3.a_2.c(modifier, s)
                val nodeFactory = l4.i_2.b
                s.g0()
                // When s.S is true, s.l(nodeFactory) runs; otherwise s.q0() runs. The same choice
                // is repeated before each block in this class.
                if (s.S) {
                    s.l(nodeFactory)
                } else {
                    s.q0()
                }
                ComposeUtils.run {}
                // These five calls pass the policy, locals, key hash, l4.i_2.h and modifier
                // computed above, in a fixed order. The left, right and else-branch blocks repeat
                // exactly this order, so an edit to one should be mirrored in all four.
                x2.j_2.B(rowPolicy, l4.i_2.f, s)
                x2.j_2.B(rowLocals, l4.i_2.e, s)
                x2.j_2.m(s, rowKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, s)
                x2.j_2.B(rowModifier, l4.i_2.d, s)
                val spacerModifier = t1.d2_2.m(l3.o_2.a, 34f)
                val spacerColor = s3.d0_2.d(4281019181L)
                // The left modifier starts from 34f and adds 4281019181L and c2.g_2.a. The right
                // block below builds its modifier from the same values, so both badges match.
                val leftBoxModifier = n1.m_2.g(spacerModifier, spacerColor, c2.g_2.a)
                val leftPolicy = t1.p_2.d(l3.c_2.e, false)
                val leftKeyHash = s.T.hashCode()
                val leftLocals = s.m()
                val leftModifier = l3.a_2.c(leftBoxModifier, s)
                s.g0()
                if (s.S) {
                    s.l(nodeFactory)
                } else {
                    s.q0()
                }
                x2.j_2.B(leftPolicy, l4.i_2.f, s)
                x2.j_2.B(leftLocals, l4.i_2.e, s)
                x2.j_2.m(s, leftKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, s)
                x2.j_2.B(leftModifier, l4.i_2.d, s)
                u2.c2_2.b(
                    pc.f_2.n(), null,
                    t1.d2_2.m(l3.o_2.a, 21f),
                    s3.w_2.d, s, 0xDB0, 0
                )
                // Matches the left block's s.g0(). The weighted spacer comes after this call and
                // before the right block, so it sits between them inside the outer block.
                s.q(true)
                val weight = 1f
                // weight is the constant 1f, so this check passes and u1.a_2.a is never reached.
                // It would only fire for zero, a negative value or NaN, since NaN > 0.0 is also
                // false.
                if (!(weight > 0.0)) {
                    u1.a_2.a("invalid weight; must be greater than zero")
                }
                // coerceAtMost(Float.MAX_VALUE) leaves 1f unchanged; it would only cap an infinite
                // weight. t1.h1_2 receives the weight together with true.
                t1.d_2.f(t1.h1_2(weight.coerceAtMost(Float.MAX_VALUE), true), s)
                val rightBoxStart = n1.m_2.g(t1.d2_2.m(l3.o_2.a, 34f), s3.d0_2.d(4281019181L), c2.g_2.a)
                val rightPolicy = t1.p_2.d(l3.c_2.e, false)
                val rightKeyHash = s.T.hashCode()
                val rightLocals = s.m()
                val rightModifier = l3.a_2.c(rightBoxStart, s)
                s.g0()
                if (s.S) {
                    s.l(nodeFactory)
                } else {
                    s.q0()
                }
                x2.j_2.B(rightPolicy, l4.i_2.f, s)
                x2.j_2.B(rightLocals, l4.i_2.e, s)
                x2.j_2.m(s, rightKeyHash, l4.i_2.g)
                x2.j_2.x(l4.i_2.h, s)
                x2.j_2.B(rightModifier, l4.i_2.d, s)
                u2.c2_2.b(
                    i0.e_2.x(), null,
                    t1.d2_2.m(l3.o_2.a, 21f),
                    s3.w_2.d, s, 0xDB0, 0
                )
                // The first s.q(true) matches the right block's s.g0(). The second matches the
                // outer block opened at the start of this branch.
                s.q(true)
                s.q(true)
            }
            // Labels by index: 19 and 22 give "Show number", 20 gives "Done", 24 gives "Boost
            // all", and the remaining index here, 26, gives "Reset all".
            19, 20, 22, 24, 26 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    val label = when (caseIndex) {
                        19, 22 -> "Show number"
                        20 -> "Done"
                        24 -> "Boost all"
                        else -> "Reset all"
                    }
                    u2.z7_2.b(label, null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, s, 6, 0, 0x1FFFE)
                } else {
                    s.W()
                }
                Unit
            }
            // 21 gives "Reset actual", 23 and 25 give "Cancel", and the remaining index here, 27,
            // gives "Close". The call has the same plain-label form as case 5.
            21, 23, 25, 27 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    val label = when (caseIndex) {
                        21 -> "Reset actual"
                        23, 25 -> "Cancel"
                        else -> "Close"
                    }
                    u2.z7_2.b(label, null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, s, 6, 0, 0x1FFFE)
                } else {
                    s.W()
                }
                Unit
            }
            // Another plain-label call with the same trailing integers as case 5.
            28 -> {
                val scope = p1 as t1.a2_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    u2.z7_2.b("Reset estimate", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, s, 6, 0, 0x1FFFE)
                } else {
                    s.W()
                }
                Unit
            }
            else -> {
                // Every index not matched above lands here, including 29 and above and any
                // negative value. Like cases 0, 1, 3 and 4, it needs p1 to be a v1.c_2.
                val c = p1 as v1.c_2
                val s = p2 as x2.s_2
                val changed = p3 as Int
                if (s.T(changed and 1, changed and 0x11 != 0x10)) {
                    // t1.d2_2.d with 1.0f is applied first, then t1.d2_2.f with 180f. The block
                    // then follows the same s.g0(), s.S and five-call sequence as case 18.
                    val modifier = t1.d2_2.f(t1.d2_2.d(l3.o_2.a, 1.0f), 180f)
                    val boxPolicy = t1.p_2.d(l3.c_2.e, false)
                    val keyHash = s.T.hashCode()
                    val locals = s.m()
                    val boxModifier = l3.a_2.c(modifier, s)
                    val nodeFactory = l4.i_2.b
                    s.g0()
                    if (s.S) {
                        s.l(nodeFactory)
                    } else {
                        s.q0()
                    }
                    x2.j_2.B(boxPolicy, l4.i_2.f, s)
                    x2.j_2.B(locals, l4.i_2.e, s)
                    x2.j_2.m(s, keyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, s)
                    x2.j_2.B(boxModifier, l4.i_2.d, s)
                    // This call is the only content inside the block. The s.q(true) after it
                    // matches the s.g0() above.
                    u2.v4_2.c(null, s3.d0_2.d(4281569516L), 0f, 0L, 0, s, 0x30, 0x1D)
                    s.q(true)
                } else {
                    s.W()
                }
                Unit
            }
        }
    }
}
