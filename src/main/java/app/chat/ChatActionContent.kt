/*
 * Builds one three-argument callback whose behaviour is fixed by `kind`, which only the two public
 * constructors set. Kind 0 reads two state holders and renders either a short text label or a call
 * to `u2.v4_2.c`. Kind 1 holds two strings and wraps an inner two-argument function passed in as
 * `p1`. It renders `defaultName` only when `pinned` is blank, then always runs the inner content.
 * Both kinds expect `p2` to be an `x2.s_2` and `p3` an `Int` change mask, and `invoke` returns
 * `Unit` in every case.
 */
package app.chat

import app.common.Dimens
import helpers.ComposeHelpers as ContentCalls

/**
 * `primary` and `secondary` are untyped, so the casts in `invoke` are only valid when `kind`
 * matches the constructor that stored them.
 */
class ChatActionContent private constructor(
    val kind: Int,
    val textColor: Long,
    val primary: Any?,
    val secondary: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0: `primary` holds the loading flag and `secondary` holds a nullable Boolean state that
     * picks the label text.
     */
    constructor(
        defaultBarsTextColor: Long,
        isLoadingChat: x2.c1_2<*>,
        isSelectionMode: x2.c1_2<*>
    ) : this(
        kind = 0,
        textColor = defaultBarsTextColor,
        primary = isLoadingChat,
        secondary = isSelectionMode
    )

    /**
     * Kind 1: `primary` is the pinned text and `secondary` is the fallback name.
     */
    constructor(
        pinned: String,
        defaultName: String,
        defaultBarsTextColor: Long
    ) : this(
        kind = 1,
        textColor = defaultBarsTextColor,
        primary = pinned,
        secondary = defaultName
    )

    /**
     * In kind 0, `p1` is ignored. In both kinds, a `p3` that is not an `Int` fails the cast with
     * `ClassCastException`.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any `kind` other than 0 takes the kind 1 branch.
        when (this.kind) {
            0 -> {
                val isLoadingChat = this.primary as x2.d3_2<*>
                val callActiveState = this.secondary as x2.d3_2<*>
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // The second argument is false only when bits 0 and 4 give exactly 16. For
                // example, `changed` = 0x10 gives false, while 0x11 or 0 give true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // A text action once loading is done and a state is known, else a progress indicator
                    if (!(isLoadingChat.value as Boolean) && (callActiveState.value as Boolean?) != null) {
                        composer.c0(731252512)
                        // The label is "OPEN" when the state is true and "JOIN" when it is false.
                        // A null state never gets here because of the check above.
                        u2.z7_2.b(
                            if ((callActiveState.value as Boolean?) == true) "OPEN" else "JOIN",
                            null,
                            textColor,
                            Dimens.sp(11),
                            null,
                            a5.l.v,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            200064,
                            0,
                            131026
                        )
                        composer.q(false)
                    } else {
                        // Each branch passes its own constant to `c0` and ends with `q(false)`.
                        composer.c0(731037651)
                        u2.v4_2.c(t1.d2_2.m(l3.o_2.a, 15f), textColor, 1.8f, 0L, 0, composer, 438, 24)
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
            }
            else -> {
                val pinned = this.primary as String
                val defaultName = this.secondary as String
                val inner = p1 as (Any?, Any?) -> Any?
                val composer = p2 as x2.s_2
                val changed = p3 as Int
                // If bits 1–2 of `changed` are clear, bit 2 (4) or bit 1 (2) is ORed in, depending
                // on `composer.i(inner)`. For example, `changed` = 0 becomes 4 or 2, while
                // `changed` = 6 is kept as it is.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(inner)) 4 else 2) else changed
                // For example, `dirty` = 18 makes the second argument false, while `dirty` = 4
                // makes it true.
                if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
                    // Box showing the default name under the inner content when nothing is pinned
                    val boxPolicy = t1.p_2.d(l3.c_2.d, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(l3.o_2.a, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    // These five calls run in a fixed order, passing the policy, local map, key
                    // hash and modifier along with their `l4.i_2` keys.
                    x2.j_2.B(boxPolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, keyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // `isBlank` is true for an empty or whitespace-only `pinned`, so "" and "  "
                    // both show `defaultName`.
                    if (pinned.isBlank()) {
                        composer.c0(-1362002780)
                        val fontSize = Dimens.spDecimal(15.5)
                        u2.z7_2.b(
                            defaultName,
                            null,
                            textColor,
                            fontSize,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            3072,
                            0,
                            131058
                        )
                    } else {
                        // This branch still calls `c0`, so the single `q(false)` below pairs with
                        // either branch.
                        composer.c0(696033494)
                    }
                    composer.q(false)
                    // `dirty and 0xe` keeps bits 1–3, which carries the flag set for `inner` on to
                    // the call. The inner content runs whether or not the name was shown.
                    ContentCalls.emitContent(dirty and 0xe, inner, composer, true)
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
