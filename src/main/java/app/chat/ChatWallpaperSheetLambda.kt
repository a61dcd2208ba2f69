/*
 * Draws one of three composable bodies chosen by caseId: 0 shows a Mute or Unmute label, 1 shows a
 * sheet with a Saved Messages title, a note on expiry and upload limits and a text button, and any
 * other value shows a DONE label. Each branch casts payload, p1, p2 and p3 to the types it needs,
 * so a caller must pair caseId with a payload of the matching type. Every group a branch opens
 * with g0 is closed by a matching q(true) before the branch returns Unit.
 */
package app.chat

/**
 * payload is the click action for cases 0 and 1 and a String for the other case; muted picks the
 * wording in cases 0 and 1 and suppresses the fixed DONE color otherwise; color is passed to the
 * text and button calls.
 */
class ChatWallpaperSheetLambda(
    val payload: Any?,
    val muted: Boolean,
    val color: Long,
    val caseId: Int
) : Function3<Any?, Any?, Any?, Any?> {


    /**
     * Builds the case-1 instance by reordering the arguments, so d1 becomes payload, c1 becomes
     * muted and b becomes color.
     */
    constructor(d1: Function0<Unit>, b: Long, c1: Boolean) : this(d1, c1, b, 1)

    @Override
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseId) {
            0 -> {
                val d1 = payload as Function0<Unit>
                val t = p1 as t1.t_2
                val composer = p2 as x2.s_2
                val intValue = p3 as Int
                // The body runs only when composer.T accepts the change flags; its second argument
                // is false just when the 0x11 bits of p3 equal 16, so 16 gives false while 17 or 0
                // give true. When T refuses, W is called and nothing else is emitted.
                if (composer.T(intValue and 1, (intValue and 0x11) != 16)) {
                    // d1 is folded into r, which l3.a_2.c resolves against the composer before the
                    // group below is written.
                    val r = n1.w_2.b(t1.d2_2.c, false, null, null, d1, 15)
                    val u0 = t1.p_2.d(l3.c_2.e, false)
                    // hashCode and s1 are read before g0 opens the group, then written into it
                    // through the i_2 keys in the order f, e, g, h, d.
                    val hashCode = composer.T.hashCode()
                    val s1 = composer.m()
                    val r1 = l3.a_2.c(r, composer)
                    val b = l4.i_2.b
                    // g0 opens the group that q(true) closes further down; S decides whether l(b)
                    // or q0() runs next.
                    composer.g0()
                    if (composer.S) {
                        composer.l(b)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(u0, l4.i_2.f, composer)
                    x2.j_2.B(s1, l4.i_2.e, composer)
                    x2.j_2.m(composer, hashCode, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(r1, l4.i_2.d, composer)
                    val s = if (muted) "Unmute" else "Mute"
                    val l1 = a.a_2.A(15)
                    val l2 = a.a_2.A(17)
                    val e1 = a5.l.e
                    val p0 = w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, w4.y_2(), 0, 16252927)
                    u2.z7_2.b(s, null, color, l1, null, e1, null, 0L, null, l2, 2, false, 1, 0, p0, composer, 199680, 3126, 54226)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }

            // Case 1 opens three groups: an outer one, a second holding f1 and the Saved Messages
            // text, and a third holding the button. The first q(true) closes the second group, and
            // the last two close the third and then the outer group.
            1 -> {
                val d1 = payload as Function0<Unit>
                val t = p1 as t1.t_2
                val composer = p2 as x2.s_2
                val intValue = p3 as Int
                if (composer.T(intValue and 1, (intValue and 0x11) != 16)) {
                    val a1 = l3.o_2.a
                    val r = t1.d_2.A(a1, 18, 30, 14, 10)
                    val y = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0)
                    val hashCode = composer.T.hashCode()
                    val s1 = composer.m()
                    val r1 = l3.a_2.c(r, composer)
                    val b = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(b)
                    } else {
                        composer.q0()
                    }
                    val f = l4.i_2.f
                    x2.j_2.B(y, f, composer)
                    val e1 = l4.i_2.e
                    x2.j_2.B(s1, e1, composer)
                    val integer: Int = hashCode
                    val g1 = l4.i_2.g
                    x2.j_2.m(composer, integer, g1)
                    val h1 = l4.i_2.h
                    x2.j_2.x(h1, composer)
                    val d2 = l4.i_2.d
                    x2.j_2.B(r1, d2, composer)
                    val z1 = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
                    val hashCode1 = composer.T.hashCode()
                    val s11 = composer.m()
                    val r3 = l3.a_2.c(a1, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(b)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(z1, f, composer)
                    x2.j_2.B(s11, e1, composer)
                    kotlin.collections.c_2.v(hashCode1, composer, g1, composer, h1)
                    x2.j_2.B(r3, d2, composer)
                    val f1 = d0.c_2.n()
                    val r4 = t1.d2_2.m(a1, 22)
                    val b1 = color
                    // f1 is drawn with b1, the same color later given to the button label.
                    u2.c2_2.b(f1, null, r4, b1, composer, 432, 0)
                    t1.d_2.f(t1.d2_2.q(a1, 9), composer)
                    val a2 = u2.z0_2.a

                    // The title color is q from the u2.x0_2 value read through composer.k(a2); the
                    // body text below takes s from the same value.
                    val q = (composer.k(a2) as u2.x0_2).q
                    val l1 = a.a_2.A(18)
                    val l2 = a.a_2.A(21)
                    u2.z7_2.b("Saved Messages", null, q, l1, null, a5.l.v, null, 0L, null, l2, 0, false, 0, 0, null, composer, 199686, 6, 130002)
                    composer.q(true)
                    t1.d_2.f(t1.d2_2.f(a1, 11), composer)
                    // The body text always states the 48-hour expiry and that text messages stay.
                    // muted then decides the last sentence: true appends the unlimited admin line,
                    // and false appends the five-per-day limit.
                    val builder = StringBuilder("Photos, videos and files expire after 48 hours.\n\nText messages stay forever.\n\n")
                    if (muted) builder.append("Admin photo uploads are unlimited.") else builder.append("You can upload up to 5 photos per day.")
                    u2.z7_2.b(builder.toString(), null, (composer.k(a2) as u2.x0_2).s, a.a_2.A(13), null, null, null, 0L, null, a.a_2.A(18), 0, false, 0, 0, null, composer, 3072, 6, 130034)
                    val r5 = t1.d2_2.d(a1, 1.0f)
                    val u0 = t1.p_2.d(l3.c_2.f, false)
                    val hashCode2 = composer.T.hashCode()
                    val s13 = composer.m()
                    val r6 = l3.a_2.c(r5, composer)
                    composer.g0()
                    if (composer.S) {
                        composer.l(b)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(u0, f, composer)
                    x2.j_2.B(s13, e1, composer)
                    kotlin.collections.c_2.v(hashCode2, composer, g1, composer, h1)
                    x2.j_2.B(r6, d2, composer)
                    // d1 becomes the button's click action, and its label is a TextButtonContent
                    // tinted with b1.
                    u2.c5_2.k(d1, null, false, null, null, null, f3.t_2.d(-981513250, TextButtonContent(androidx.compose.ui.graphics.Color(b1.toULong()), 3).let { label -> { row: androidx.compose.foundation.layout.RowScope, c: androidx.compose.runtime.Composer, changed: Int -> x2.ComposeBridge.call(c, changed) { with(label) { row.Content() } } } }, composer), composer, 805306368, 510)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }

            else -> {
                // For any caseId other than 0 or 1, payload must be a String, or this cast throws
                // ClassCastException.
                val d1 = payload as String
                val a2 = p1 as t1.a2_2
                val composer = p2 as x2.s_2
                val intValue = p3 as Int
                if (composer.T(intValue and 1, (intValue and 0x11) != 16)) {
                    // DONE gets the fixed s3.d0_2.d color only when d1 has a non-blank character
                    // and muted is false. For example, "hi" with muted false gets it, while "  "
                    // or muted true fall back to color.
                    u2.z7_2.b("DONE", null, if (!d1.isBlank() && !muted) s3.d0_2.d(4281569516L) else color, a.a_2.A(13), null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}
