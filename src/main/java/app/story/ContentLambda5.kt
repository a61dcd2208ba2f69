/*
 * Runs one of five bodies, chosen by kind, each driven by readableStatus and returning Unit. Each
 * body casts the second argument to x2.s_2 and calls methods on it. Kind 0 wraps the first
 * argument, a two-argument function, and adds a fixed caption hint when the status is blank. Kinds
 * 1 and 2 show the status at sizes 13 and 16. Kind 4 passes it to PaymentUtils.sectionTitle, while
 * kind 3 and any other value call PaymentUtils.statusLabel. Kinds 0, 1, 2 and 4 require a non-null
 * status; only the statusLabel path turns null into an empty string.
 */
package app.story

import app.chat.PaymentUtils

class ContentLambda5(@JvmField val readableStatus: String?, @JvmField val kind: Int) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? {
        // Any kind outside 0 to 4 falls through to the same statusLabel call as kind 3.
        when (kind) {
            0 -> {
                val innerTextField = first as Function2<*, *, *>
                val composer = second as x2.s_2
                val flags = third as Int
                // If bits 1 and 2 of flags (mask 6) are both clear, changed gains 4 when
                // composer.i accepts innerTextField and 2 otherwise. For example, flags 0 with i
                // true gives 4, while flags 6 is kept unchanged.
                val changed = if ((flags and 6) == 0) flags or (if (composer.i(innerTextField)) 4 else 2) else flags
                // The second argument is false only when the 0x13 bits equal exactly 18, for
                // example changed 18 or 50. When T rejects, only W runs at the else branch.
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val measurePolicy = t1.p_2.d(l3.c_2.d, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = l3.a_2.c(l3.o_2.a, composer)
                    val factory = l4.i_2.b
                    composer.g0()
                    // S decides whether l(factory) or q0 runs. Both paths are followed by the same
                    // j_2 calls, which receive measurePolicy, localMap, keyHash, the h value and
                    // modifier.
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, keyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(modifier, l4.i_2.d, composer)
                    // A null status throws NullPointerException here. A blank or whitespace-only
                    // status adds the hint text with size 16. Both branches call c0, each with its
                    // own constant, before q(false).
                    if (readableStatus!!.isBlank()) {
                        composer.c0(-1211826506)
                        u2.z7_2.b(
                            "Add a caption…", null, s3.w_2.c(0.68f, s3.w_2.d), a.a_2.A(16), null, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3462, 0, 131058
                        )
                    } else {
                        composer.c0(-1249621954)
                    }
                    composer.q(false)
                    // Masking with 0xe keeps bits 1 to 3, so the bits computed for innerTextField
                    // are passed on together with it.
                    pb.a_2.r(changed and 0xe, innerTextField, composer, true)
                } else {
                    composer.W()
                }
            }

            1 -> {
                val composer = second as x2.s_2
                val flags = third as Int
                // Same gate as kind 0 but with mask 0x11 and target 16. The body is skipped only
                // when those bits equal exactly 16.
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val fontSize = a.a_2.A(13)
                    val lineHeight = a.a_2.A(16)
                    u2.z7_2.b(
                        readableStatus!!, null, 0L, fontSize, null, null, null, 0L, null, lineHeight, 0, false,
                        0, 0, null, composer, 3072, 6, 130038
                    )
                } else {
                    composer.W()
                }
            }

            // Identical to kind 1 in every argument.
            2 -> {
                val composer = second as x2.s_2
                val flags = third as Int
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val fontSize = a.a_2.A(13)
                    val lineHeight = a.a_2.A(16)
                    u2.z7_2.b(
                        readableStatus!!, null, 0L, fontSize, null, null, null, 0L, null, lineHeight, 0, false,
                        0, 0, null, composer, 3072, 6, 130038
                    )
                } else {
                    composer.W()
                }
            }

            // The third argument is not read, and a null status is replaced by an empty string.
            3 -> PaymentUtils.statusLabel(readableStatus ?: "", second as x2.s_2, 0)

            4 -> {
                val composer = second as x2.s_2
                val flags = third as Int
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    // A null status throws NullPointerException before sectionTitle is reached.
                    PaymentUtils.sectionTitle(readableStatus!!, composer, 0)
                } else {
                    composer.W()
                }
            }

            else -> PaymentUtils.statusLabel(readableStatus ?: "", second as x2.s_2, 0)
        }
        return Unit
    }
}
