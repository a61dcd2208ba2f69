/*
 * Packs many unrelated single-argument lambdas into one class, with caseIndex choosing the body.
 * Several cases only cast their argument and return Unit. Others read fields from ChatMessage or
 * KeyedItem, or compute negated integer fractions. Case 6 builds a k1 transition and creates cases
 * 11 to 14 as the Int-to-Int functions handed to k1.l0_2.l and k1.l0_2.n.
 */
package app.chat

import k1.c

/**
 * Any caseIndex not matched below, including negatives or values above 28, falls to the else
 * branch, which expects a Long.
 */
class DispatchLambda2(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // These cast-only cases do nothing beyond the cast. A wrong argument type throws
                // ClassCastException and a null throws NullPointerException.
                p1 as Boolean
                Unit
            }
            1 -> (p1 as KeyedItem).key
            2 -> {
                p1 as i5.f_2
                Unit
            }
            3 -> {
                p1 as i5.f_2
                Unit
            }
            // Cases 4 and 5 are identical and pass the argument, which may be null, to pb.a_2.g
            // with 2.
            4 -> pb.a_2.g(2, p1 as Int?)
            5 -> pb.a_2.g(2, p1 as Int?)
            6 -> {
                val scope = p1 as k1.s_2
                val transform: k1.d0_2
                // The Boolean from scope.c() picks between two parameter sets. The true branch
                // passes 210, 270, 150 and 220 to l1.d_2.l, with scale factors 0.82 and 0.86. The
                // false branch passes 190, 245, 145 and 205, with 0.86 and 0.82.
                if (scope.c() as Boolean) {
                    val backStackEntry: k1.q0_2 = k1.l0_2.c(l1.d_2.l(210, 35, null, 4), 2)
                    val easing: l1.s_2 = l1.x_2.a
                    transform = k1.j_2.d(
                        backStackEntry.a(k1.l0_2.e(l1.d_2.l(270, 0, easing, 2), 0.82F, s3.y0.b))
                            .a(k1.l0_2.l(l1.d_2.l(270, 0, easing, 2), DispatchLambda2(11))),
                        k1.l0_2.d(l1.d_2.l(150, 0, null, 6), 2)
                            .a(k1.l0_2.h(l1.d_2.l(220, 0, easing, 2), 0.86F, 4))
                            .a(k1.l0_2.n(l1.d_2.l(220, 0, easing, 2), DispatchLambda2(12)))
                    )
                } else {
                    val backStackEntry: k1.q0_2 = k1.l0_2.c(l1.d_2.l(190, 35, null, 4), 2)
                    val easing: l1.s_2 = l1.x_2.a
                    transform = k1.j_2.d(
                        backStackEntry.a(k1.l0_2.e(l1.d_2.l(245, 0, easing, 2), 0.86F, s3.y0.b))
                            .a(k1.l0_2.l(l1.d_2.l(245, 0, easing, 2), DispatchLambda2(13))),
                        k1.l0_2.d(l1.d_2.l(145, 0, null, 6), 2)
                            .a(k1.l0_2.h(l1.d_2.l(205, 0, easing, 2), 0.82F, 4))
                            .a(k1.l0_2.n(l1.d_2.l(205, 0, easing, 2), DispatchLambda2(14)))
                    )
                }
                // transform.d is assigned after either branch, so both variants share the same
                // k1.j_2.c(2, false) value.
                transform.d = k1.j_2.c(2, false)
                transform
            }
            // Unary minus applies before the division, and Int division truncates toward zero. So
            // 100 gives -10, 15 gives -1 and 5 gives 0.
            7 -> -(p1 as Int) / 10
            8 -> -(p1 as Int) / 8
            9 -> {
                p1 as i5.f_2
                Unit
            }
            10 -> {
                p1 as i5.f_2
                Unit
            }
            11 -> -(p1 as Int) / 7
            12 -> -(p1 as Int) / 9
            13 -> -(p1 as Int) / 9
            14 -> -(p1 as Int) / 7
            15 -> {
                val message = p1 as ChatMessage
                message.id
            }
            16 -> {
                val message = p1 as ChatMessage
                // This is true only when no expired attachment kind is set and the message has a
                // primary or secondary contact.
                message.expiredAttachmentKind == null &&
                    (ChatMessageUtils.hasSecondaryContact(message) || ChatMessageUtils.hasPrimaryContact(message))
            }
            17 -> {
                p1 as Long
                Unit
            }
            18 -> {
                val message = p1 as ChatMessage
                message.attachmentExpiresAtMillis
            }
            // Zero and negative values both give false.
            19 -> (p1 as Long) > 0L
            20 -> {
                p1 as k1.s_2
                k1.j_2.d(
                    k1.l0_2.c(l1.d_2.l(80, 0, null, 6), 2),
                    k1.l0_2.d(l1.d_2.l(70, 0, null, 6), 2)
                )
            }
            21 -> {
                p1 as Long
                Unit
            }
            22 -> {
                p1 as Long
                Unit
            }
            23 -> {
                p1 as Long
                Unit
            }
            24 -> {
                p1 as Long
                Unit
            }
            25 -> {
                p1 as Long
                Unit
            }
            26 -> {
                p1 as Long
                Unit
            }
            27 -> {
                p1 as Long
                Unit
            }
            28 -> {
                p1 as Long
                Unit
            }
            else -> {
                p1 as Long
                Unit
            }
        }
    }
}
