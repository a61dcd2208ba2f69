/*
 * Dispatches a single two-argument call to one of many branches: kinds 0 to 28 each have their own
 * branch, and any other kind falls through to a fallback branch. The kind is fixed at
 * construction. Most branches treat the first argument as a composer and the second as an Int of
 * flags. Kinds 5 to 23 then either emit content or call composer.W(). Kind 1 turns a Uri into a
 * string, kind 4 parses an okhttp Response body into a JSONObject, kind 25 builds a two-element
 * list, and every other branch returns Unit. The instance keeps no state beyond the kind, though
 * kinds 19 and 21 fill icon caches held in static fields elsewhere.
 */
package app.story

import android.net.Uri
import okhttp3.Response
import org.json.JSONObject
import app.coroutines.z1_2
import d2.a
import d2.f

/**
 * Groups several composable content blocks and callbacks into one function object;
 * [kind] selects which one [invoke] runs.
 */
class ContentLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored; only the kind is kept.
    constructor(tag: Int, kind: Int) : this(kind)

    /**
     * Each branch starts by casting its arguments with as. A call whose arguments do not match the
     * kind's expected types therefore throws ClassCastException before the branch does its work.
     * Casts whose result is discarded, such as p2 as Int, still enforce this check.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This is read on every call, even by kinds that never use it. The sized branches pass it
        // to t1.d2_2.m with their own size, for example 28f for kind 5 and 19f for kinds 11 and
        // 13.
        val modifier = l3.o_2.a
        when (kind) {
            0 -> {
                val composer = p1 as x2.s_2
                p2 as Int
                // Kinds 0, 2, 3, 24 and 26 all pass x2.j_2.G(1) along with the composer, while
                // kind 27 passes x2.j_2.G(7). A branch copied from another must keep its own
                // argument.
                Error2.content(x2.j_2.G(1), composer)
                return Unit
            }

            1 -> {
                p1 as Int
                val uri = p2 as Uri
                // Kind 1 requires an Int first argument, which it checks but does not use. This is
                // one of the few kinds whose call returns something other than Unit, here the
                // Uri's string form.
                return uri.toString()
            }

            2 -> {
                val composer = p1 as x2.s_2
                p2 as Int
                Connection.content(x2.j_2.G(1), composer)
                return Unit
            }

            3 -> {
                val composer = p1 as x2.s_2
                p2 as Int
                Connection.secondaryContent(x2.j_2.G(1), composer)
                return Unit
            }

            4 -> {
                val response = p1 as Response
                p2 as Function0<*>
                // string() reads the whole body, and an okhttp body can be consumed only once, so
                // the Response must not have been read before this call. A null body gives null
                // here and falls through to the empty-object default below.
                val body = response.body?.string()
                // A missing or blank body is parsed as an empty object.
                val safeBody = body?.takeIf { it.isNotBlank() } ?: "{}"
                // Blank text such as three spaces becomes "{}" and yields an empty JSONObject. Any
                // other text that is not a JSON object makes the JSONObject constructor throw
                // JSONException.
                return JSONObject(safeBody)
            }

            5 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                // composer.T receives the low bit of the flags and whether the low two bits differ
                // from 2. For flags 2 that pair is (0, false); for flags 3 it is (1, true). When T
                // returns false, the branch calls composer.W() instead of emitting content. Kinds
                // 5 to 23 all repeat this pattern.
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = android.support.v4.media.session.c_2.r()
                    val fgColor = s3.w_2.d
                    // Kinds 5, 7, 8, 10 and 14 differ only in their vector, description string and
                    // size. All of them pass s3.w_2.d as the colour and the same trailing 3504 and
                    // 0.
                    u2.c2_2.b(vector, "Close camera", t1.d2_2.m(modifier, 28f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            6 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val mod = t1.d2_2.m(modifier, 34f)
                    // This value is passed to both c2.g_2.a calls below, so both shapes use 7f.
                    // Editing one call without the other makes them differ.
                    val cornerRadius = 7f
                    val withBg = n1.m_2.i(
                        n1.m_2.g(p3.g_2.c(mod, c2.g_2.a(cornerRadius)), s3.w_2.c(0.25f, s3.w_2.b), s3.d0_2.b),
                        1f,
                        s3.w_2.c(0.8f, s3.w_2.d),
                        c2.g_2.a(cornerRadius)
                    )
                    val policy = t1.p_2.d(l3.c_2.e, false)
                    // The key and scope are captured before composer.g0() and then applied to the
                    // node, together with the policy and the final modifier, through the x2.j_2
                    // calls that follow.
                    val compositeKey = composer.T.hashCode()
                    val scope = composer.m()
                    val finalMod = l3.a_2.c(withBg, composer)
                    val node = l4.i_2.b
                    // Emits the layout node and applies its measure policy, locals, key and modifier.
                    composer.g0()
                    if (composer.S) composer.l(node) else composer.q0()
                    x2.j_2.B(policy, l4.i_2.f, composer)
                    x2.j_2.B(scope, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKey, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(finalMod, l4.i_2.d, composer)
                    // This call sits between composer.g0() and composer.q(true), so it runs while
                    // the node emitted above is still open.
                    GalleryThumbnail(t1.d2_2.c, composer, 6)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }

            7 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = android.support.v4.media.session.c_2.r()
                    val fgColor = s3.w_2.d
                    u2.c2_2.b(vector, "Close story preview", t1.d2_2.m(modifier, 25f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            8 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = android.support.v4.media.session.c_2.u()
                    val fgColor = s3.w_2.d
                    u2.c2_2.b(vector, "Draw on story photo", t1.d2_2.m(modifier, 26f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            9 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // Unlike its neighbouring icon branches, kind 9 passes a null description and
                    // a 0L colour, with 432 and 8 as its trailing values instead of 3504 and 0.
                    u2.c2_2.b(r2.i_2.m(), null, t1.d2_2.m(modifier, 26f), 0L, composer, 432, 8)
                } else {
                    composer.W()
                }
                return Unit
            }

            10 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = ie.b_2.s()
                    val fgColor = s3.w_2.d
                    u2.c2_2.b(vector, "Story options", t1.d2_2.m(modifier, 23f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            11 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = a.b_2.C()
                    val fgColor = s3.w_2.d
                    u2.c2_2.b(vector, null, t1.d2_2.m(modifier, 19f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            12 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // Kinds 12 and 20 pass the same colour literal through s3.d0_2.d, and so do
                    // icon kinds 13 and 21. Changing it in one branch leaves the other three as
                    // they are.
                    u2.z7_2.b(
                        "Delete", null, s3.d0_2.d(4293684601L), a.a_2.A(14), null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 3462, 0, 131058
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            13 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = jg.a0_2.O()
                    val fgColor = s3.d0_2.d(4293684601L)
                    u2.c2_2.b(vector, null, t1.d2_2.m(modifier, 19f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            14 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val vector = pc.f_2.n()
                    val fgColor = s3.w_2.d
                    u2.c2_2.b(vector, "Close story", t1.d2_2.m(modifier, 23f), fgColor, composer, 3504, 0)
                } else {
                    composer.W()
                }
                return Unit
            }

            15 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // Kinds 15 and 16 differ only in their text. Both pass a.a_2.A(20), a5.l.f and
                    // the trailing values 199686, 0 and 131030.
                    u2.z7_2.b(
                        "Delete contact?", null, 0L, a.a_2.A(20), null, a5.l.f, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 199686, 0, 131030
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            16 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    u2.z7_2.b(
                        "Delete Story", null, 0L, a.a_2.A(20), null, a5.l.f, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 199686, 0, 131030
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            17 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // Kind 17 is the only text branch that passes a second a.a_2.A value, 21, in
                    // the tenth slot. Its trailing values are 3078, 6 and 130038.
                    u2.z7_2.b(
                        "Are you sure you want to delete this story?", null, 0L, a.a_2.A(16), null, null,
                        null, 0L, null, a.a_2.A(21), 0, false, 0, 0, null, composer, 3078, 6, 130038
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            18 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // The only non-default values here are the colour, s3.w_2.d scaled through
                    // s3.w_2.c with 0.42f, and the trailing 221184 and 15.
                    u2.c0_2.a.a(null, 0.0f, 0.0f, null, s3.w_2.c(0.42f, s3.w_2.d), composer, 221184, 15)
                } else {
                    composer.W()
                }
                return Unit
            }

            19 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // r2.i_2.d is shared across calls. It is null until the build below stores its
                    // result, and later calls that find it set skip the build entirely.
                    val d = r2.i_2.d
                    // Builds the icon on first use and caches it.
                    val eyeSlash = d ?: run {
                        val builder = y3.e_2("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillBrush = s3.w0_2(s3.w_2.b)
                        val pathBuilder = pb.a_2.e(12.0f, 7.0f)
                        pathBuilder.e(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
                        pathBuilder.e(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
                        pathBuilder.i(2.92f, 2.92f)
                        pathBuilder.e(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
                        pathBuilder.e(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
                        pathBuilder.e(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
                        pathBuilder.i(2.16f, 2.16f)
                        pathBuilder.d(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
                        pathBuilder.c()
                        pathBuilder.j(2.0f, 4.27f)
                        pathBuilder.i(2.28f, 2.28f)
                        pathBuilder.i(0.46f, 0.46f)
                        pathBuilder.d(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
                        pathBuilder.e(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
                        pathBuilder.e(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
                        pathBuilder.i(0.42f, 0.42f)
                        pathBuilder.h(19.73f, 22.0f)
                        pathBuilder.h(21.0f, 20.73f)
                        pb.a_2.u(pathBuilder, 3.27f, 3.0f, 2.0f, 4.27f)
                        pathBuilder.j(7.53f, 9.8f)
                        pathBuilder.i(1.55f, 1.55f)
                        pathBuilder.e(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        pathBuilder.e(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                        pathBuilder.e(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
                        pathBuilder.i(1.55f, 1.55f)
                        pathBuilder.e(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
                        pathBuilder.e(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                        pathBuilder.e(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
                        pathBuilder.c()
                        pathBuilder.j(11.84f, 9.02f)
                        pathBuilder.i(3.15f, 3.15f)
                        pathBuilder.i(0.02f, -0.16f)
                        pathBuilder.e(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                        pathBuilder.i(-0.17f, 0.01f)
                        pathBuilder.c()
                        // The path is added to the builder with fillBrush only after its final c()
                        // call. Only then does builder.b() produce the icon that gets cached.
                        y3.e_2.a(builder, pathBuilder.b, 0, fillBrush)
                        // The built icon is stored in r2.i_2.d before it is returned, and this is
                        // what lets the next call reuse it.
                        builder.b().also { r2.i_2.d = it }
                    }
                    // The cached or freshly built icon is drawn with a null description, no size
                    // modifier and s3.w_2.d as its colour.
                    u2.c2_2.b(eyeSlash, null, null, s3.w_2.d, composer, 3120, 4)
                } else {
                    composer.W()
                }
                return Unit
            }

            20 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    u2.z7_2.b(
                        "Delete Contact", null, s3.d0_2.d(4293684601L), 0L, null, null, null, 0L, null,
                        0L, 0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            21 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    val a = r2.f_2.a
                    // Builds the icon on first use and caches it.
                    val personRemove = a ?: run {
                        val builder = y3.e_2("Filled.PersonRemove", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillBrush = s3.w0_2(s3.w_2.b)
                        val pathBuilder = pb.a_2.e(14.0f, 8.0f)
                        pathBuilder.e(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                        pathBuilder.k(6.0f, 5.79f, 6.0f, 8.0f)
                        pathBuilder.l(1.79f, 4.0f, 4.0f, 4.0f)
                        pathBuilder.k(14.0f, 10.21f, 14.0f, 8.0f)
                        pathBuilder.c()
                        pathBuilder.j(17.0f, 10.0f)
                        pathBuilder.n(2.0f)
                        pathBuilder.g(6.0f)
                        pathBuilder.n(-2.0f)
                        pathBuilder.f(17.0f)
                        pathBuilder.c()
                        pathBuilder.j(2.0f, 18.0f)
                        pathBuilder.n(2.0f)
                        pathBuilder.g(16.0f)
                        pathBuilder.n(-2.0f)
                        pathBuilder.e(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                        pathBuilder.k(2.0f, 15.34f, 2.0f, 18.0f)
                        pathBuilder.c()
                        y3.e_2.a(builder, pathBuilder.b, 0, fillBrush)
                        // Writing r2.f_2.a here is the only place the cache is filled, so skipping
                        // it would rebuild the icon on every call.
                        builder.b().also { r2.f_2.a = it }
                    }
                    u2.c2_2.b(personRemove, null, null, s3.d0_2.d(4293684601L), composer, 3120, 4)
                } else {
                    composer.W()
                }
                return Unit
            }

            22 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    u2.z7_2.b(
                        "Checking contacts…", null, s3.w_2.c(0.58f, s3.w_2.d), 0L, null, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 131066
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            23 -> {
                val composer = p1 as x2.s_2
                val flags = p2 as Int
                if (composer.T(flags and 1, (flags and 3) != 2)) {
                    // This is sized through t1.d2_2.m at 18f, with s3.w_2.d scaled by 0.72f and a
                    // further 2f argument before the composer.
                    u2.v4_2.c(t1.d2_2.m(modifier, 18f), s3.w_2.c(0.72f, s3.w_2.d), 2f, 0L, 0, composer, 438, 24)
                } else {
                    composer.W()
                }
                return Unit
            }

            24 -> {
                val composer = p1 as x2.s_2
                p2 as Int
                Preferences.content(x2.j_2.G(1), composer)
                return Unit
            }

            25 -> {
                p1 as i3.b_2
                val g2 = p2 as d2.g2_2
                // The result is a two-element list: the value of g2.a.g(), then a Boolean that is
                // true only when g2.f.value equals z1_2.Vertical. p1 must be an i3.b_2 but is
                // otherwise unused.
                return listOf(g2.a.g(), g2.f.value == z1_2.Vertical)
            }

            26 -> {
                val composer = p1 as x2.s_2
                p2 as Int
                a.b_2.h(x2.j_2.G(1), composer)
                return Unit
            }

            27 -> {
                val composer = p1 as x2.s_2
                p2 as Int
                h0.p_2.f(x2.j_2.G(7), composer)
                return Unit
            }

            28 -> {
                // Kind 28 only checks that both arguments are Long and returns Unit. Any other
                // argument type throws ClassCastException.
                val farX = p1 as Long
                val farY = p2 as Long
                return Unit
            }

            else -> {
                // This branch is reached for every kind not matched above, such as 29 or -1, and
                // behaves like kind 28: it requires two Long arguments and returns Unit.
                val farX = p1 as Long
                val farY = p2 as Long
                return Unit
            }
        }
    }
}
