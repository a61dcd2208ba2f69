/*
 * Supplies several sign-in and search content blocks as one three-argument function, where kind
 * picks the block. Each block casts its arguments to a scope, a composer and an Int, then reads
 * primaryState and secondaryState. Depending on kind, it draws a sign-in label with an optional
 * icon, a status banner, a search field or button, or a clickable row. Callbacks are taken from
 * composer.Q and replaced through composer.n0 only when Q returns the empty marker or composer.g
 * reports a changed holder. Otherwise the instance Q returned is passed on as it is.
 */
package app.signin

import app.common.b_2
import app.story.StateContentLambda
import k1.y_2
import s3.w0_2
import s3.w_2
import t1.a2_2
import t1.d2_2
import u2.c2_2
import u2.c5_2
import u2.z7_2
import app.chat.SearchComponents
import app.chat.SignInScreen
import app.chat.StateActionLambda
import app.chat.StatePairActionLambda
import app.chat.StateSetterLambda
import bare.c1_2
import app.state2.s_2
import ui.style.e_2

/**
 * The meaning of the two holders depends on kind. For 0 both are Booleans (signing in, choosing an
 * account). For 1 and 2 primaryState is a nullable message. For 3 they are the search query and
 * the field-open flag. Otherwise both go to the click action and primaryState also feeds the row
 * content.
 */
class SignInLambda(
    val primaryState: c1_2,
    val secondaryState: c1_2,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = l3.o_2.a
        // Compared by identity with composer.Q results; a match means no callback is stored yet.
        val empty = x2.o_2.a

        when (kind) {
            0 -> {
                val scope = p1 as a2_2
                val composer = p2 as s_2
                val changed = p3 as Int
                // The second argument is false only when bits 0 and 4 of changed equal exactly
                // 0x10. For example, 16 gives false, while 0 and 17 give true. When T returns
                // false, every drawing call is skipped and W is called instead.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Checked in this order, so signing in wins over choosing an account when both
                    // flags are true.
                    if (primaryState.value as Boolean) {
                        composer.c0(-1713501492)
                        z7_2.b("Signing you in\u2026", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070)
                        composer.q(false)
                    } else if (secondaryState.value as Boolean) {
                        composer.c0(-1713382111)
                        z7_2.b("Choose your Google account", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 131070)
                        composer.q(false)
                    } else {
                        composer.c0(-1713274603)
                        // Login icon, built once and cached
                        var icon = b_2.h
                        if (icon == null) {
                            val builder = e_2("Filled.Login", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = w0_2(w_2.b)
                            val path = pb.a_2.f(11.0f, 7.0f, 9.6f, 8.4f)
                            path.i(2.6f, 2.6f)
                            path.f(2.0f)
                            path.n(2.0f)
                            path.g(10.2f)
                            path.i(-2.6f, 2.6f)
                            path.h(11.0f, 17.0f)
                            path.i(5.0f, -5.0f)
                            path.h(11.0f, 7.0f)
                            path.c()
                            path.j(20.0f, 19.0f)
                            path.g(-8.0f)
                            path.n(2.0f)
                            path.g(8.0f)
                            path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.m(5.0f)
                            path.e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.g(-8.0f)
                            path.n(2.0f)
                            path.g(8.0f)
                            path.m(19.0f)
                            path.c()
                            e_2.a(builder, path.b, 0, fill)
                            icon = builder.b()
                            b_2.h = icon
                        }
                        c2_2.b(icon, null, null, 0L, composer, 48, 12)
                        t1.d_2.f(d2_2.q(modifier, 12), composer)
                        z7_2.b("Continue with Google", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 131070)
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as y_2
                val composer = p2 as s_2
                // p3 is only cast, so a third argument that is not an Int throws
                // ClassCastException even though the value is unused.
                p3 as Int
                // A null message becomes an empty string. Kind 1 passes the Boolean holder
                // directly, while kind 2 asks SignInScreen.isFlagSet about the same holder.
                val value = primaryState.value as String?
                SignInScreen.StatusBanner(value ?: "", secondaryState.value as Boolean, composer, 0)
                return Unit
            }
            2 -> {
                val scope = p1 as y_2
                val composer = p2 as s_2
                p3 as Int
                val value = primaryState.value as String?
                SignInScreen.StatusBanner(value ?: "", SignInScreen.isFlagSet(secondaryState), composer, 0)
                return Unit
            }
            3 -> {
                val scope = p1 as v1.c_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Box layout node holding either the search field or the search button
                    val boxModifier = t1.d_2.y(d2_2.d(modifier, 1.0f), 14, 10)
                    val measurePolicy = t1.p_2.d(l3.c_2.a, false)
                    // The hash of composer.T is taken before the node block opens and is later
                    // handed to x2.j_2.m.
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(boxModifier, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    // composer.S chooses between l(factory) and q0(), and both paths then share
                    // the same five x2.j_2 calls for policy, locals, key hash and modifier.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    // True shows the editable field bound to primaryState; false shows the button
                    // that opens it.
                    if (secondaryState.value as Boolean) {
                        composer.c0(460760503)
                        val query = primaryState.value as String?
                        val queryChanged = composer.g(primaryState)
                        var onValueChange = composer.Q()
                        // Rebuilt when primaryState is reported changed or when nothing is stored
                        // yet.
                        if (queryChanged || onValueChange === empty) {
                            // StateSetterLambda kind 5 stores a TextLayoutResult (w4.l0_2), not the typed query:
                            // the field's text goes to the query state as it is.
                            onValueChange = { text: String -> primaryState.value = text }
                            composer.n0(onValueChange)
                        }
                        // Uses the non-short-circuit or, so composer.g runs for both holders on
                        // every pass.
                        val statesChanged = composer.g(primaryState) or composer.g(secondaryState)
                        var onClose = composer.Q()
                        if (statesChanged || onClose === empty) {
                            // StatePairActionLambda kind 10 captures both holders, so the close
                            // action is rebuilt when either one changes.
                            onClose = StatePairActionLambda(primaryState, secondaryState, 10)
                            composer.n0(onClose)
                        }
                        @Suppress("UNCHECKED_CAST")
                        SearchComponents.SearchBar(query, onValueChange as (String) -> Unit, onClose as () -> Unit,
                            false, 0.0f, null, composer, 0, 56)
                        composer.q(false)
                    } else {
                        composer.c0(461162635)
                        val flagChanged = composer.g(secondaryState)
                        var onOpen = composer.Q()
                        if (flagChanged || onOpen === empty) {
                            // StateActionLambda kind 29 captures only the flag holder, so only a
                            // change to that holder forces a new instance.
                            onOpen = StateActionLambda(secondaryState, 29)
                            composer.n0(onOpen)
                        }
                        @Suppress("UNCHECKED_CAST")
                        SearchComponents.SearchButton(0, 2, onOpen as () -> Unit, null, composer)
                        composer.q(false)
                    }
                    // The g0 … q(true) calls bracket the whole node, and each inner branch's c0 …
                    // q(false) pair is nested inside them.
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                val scope = p1 as a2_2
                val composer = p2 as s_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    var onClick = composer.Q()
                    // Unlike the other callbacks, there is no change check here. The first
                    // instance, bound to the holders seen at that time, is reused for as long as
                    // composer.Q returns it.
                    if (onClick === empty) {
                        onClick = StatePairActionLambda(primaryState, secondaryState, 20)
                        composer.n0(onClick)
                    }
                    // primaryState also feeds the row content through StateContentLambda kind 7.
                    @Suppress("UNCHECKED_CAST")
                    c5_2.g(onClick as () -> Unit, null, false, null, null,
                        f3.t_2.d(-1889356631, StateContentLambda(primaryState, 7), composer), composer,
                        196614, 30)
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}
