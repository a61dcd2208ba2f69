/*
 * Maps one argument to a result chosen by kind, so one class serves as many small lambdas: id
 * lookups, predicates, Int-to-string conversions, integer negations and divisions, flag setters
 * and directional transition builders. Every branch first casts p1 to the type it expects, so
 * passing the wrong type for a kind throws ClassCastException. Kinds 0 to 28 have their own
 * branches, and any other kind falls to the last branch.
 */
package app.chat

import k1.a
import k1.c
import m9.b
import m9.l

/**
 * kind is fixed at construction and picks one branch per call. The class keeps no mutable state;
 * only kinds 14, 16 and 20 change anything, and that is the object passed in.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val contact = `p1` as ContactInfo
                return g7.p1_2.i("directory-", contact.uid)
            }
            1 -> {
                // Unary minus applies before the division, and Kotlin division truncates toward
                // zero. So 7 gives -7 / 3 = -2, -7 gives 2, and Int.MIN_VALUE negates to itself.
                val newIndex = -(`p1` as Int) / 3
                return newIndex
            }
            2 -> {
                // Only checks the type: a wrong type throws, otherwise the result is Unit.
                `p1` as r3.c_2
                return Unit
            }
            3 -> {
                val chat = `p1` as HomeChatThread
                return (chat.unreadCount > 0)
            }
            4 -> {
                val value = `p1` as String
                return (!value.isBlank())
            }
            5 -> {
                // Same negation first, then division by 4: 10 gives -10 / 4 = -2 and 3 gives 0.
                val newIndex = -(`p1` as Int) / 4
                return newIndex
            }
            6 -> {
                val newIndex = -(`p1` as Int) / 4
                return newIndex
            }
            7 -> {
                val it = `p1` as WallpaperCategory
                return it.id
            }
            8 -> {
                val newIndex = -(`p1` as Int) / 4
                return newIndex
            }
            9 -> {
                val newIndex = -(`p1` as Int) / 4
                return newIndex
            }
            10 -> {
                val newIndex = -(`p1` as Int)
                return newIndex
            }
            11 -> {
                val newIndex = -(`p1` as Int) / 4
                return newIndex
            }
            12 -> {
                val newIndex = pb.a_2.g(2, `p1` as Int)
                return newIndex
            }
            13 -> {
                val newIndex = pb.a_2.g(3, `p1` as Int)
                return newIndex
            }
            14 -> {
                `p1` as m9.l0_2
                // Sets flag b on the passed object and returns Unit; kinds 16 and 20 do the same.
                `p1`.b = true
                return Unit
            }
            15 -> {
                `p1` as k1.s_2
                val target = `p1`.c() as HomeTab
                val initial = `p1`.a() as HomeTab
                // 1 slides towards a later tab, -1 towards an earlier one
                val direction = if (target.ordinal > initial.ordinal) 1 else -1
                val easing = l1.x_2.a
                // Each side combines two parts, with the shared easing on the first part only.
                // Field d of the result is then replaced with k1.j_2.c(2, false) before it is
                // returned. Equal ordinals give direction -1.
                return k1.j_2.d(
                    k1.l0_2.l(
                        l1.d_2.l(240, 0, easing, 2),
                        ah.h_2(direction, 5)
                    ).a(k1.l0_2.c(l1.d_2.l(90, 0, null, 6), 2)),
                    k1.l0_2.n(
                        l1.d_2.l(220, 0, easing, 2),
                        ah.h_2(direction, 6)
                    ).a(k1.l0_2.d(l1.d_2.l(80, 0, null, 6), 2))
                ).also { transition ->
                    transition.d = k1.j_2.c(2, false)
                }
            }
            16 -> {
                `p1` as m9.l0_2
                `p1`.b = true
                return Unit
            }
            17 -> {
                val value = `p1` as Int
                return value.toString()
            }
            18 -> {
                val value = `p1` as Int
                return value.toString()
            }
            19 -> {
                `p1` as k1.s_2
                val initial = `p1`.a() as HomeContentState
                // Rank orders by tab first and then page. For example, tab 1 page 2 ranks 102,
                // above tab 0 page 5 at 5, so the direction is 1. This ordering holds only while
                // page ordinals stay under 100, and equal ranks give -1.
                val initialRank = initial.tab.ordinal * 100 + initial.page.ordinal
                val target = `p1`.c() as HomeContentState
                val targetRank = target.tab.ordinal * 100 + target.page.ordinal
                val direction = if (targetRank > initialRank) 1 else -1
                val easing = l1.x_2.a
                return k1.j_2.d(
                    k1.l0_2.l(
                        l1.d_2.l(260, 0, easing, 2),
                        ah.h_2(direction, 7)
                    ).a(k1.l0_2.c(l1.d_2.l(130, 0, null, 6), 2)),
                    k1.l0_2.n(
                        l1.d_2.l(240, 0, easing, 2),
                        ah.h_2(direction, 8)
                    ).a(k1.l0_2.d(l1.d_2.l(120, 0, null, 6), 2))
                ).also { transition ->
                    transition.d = k1.j_2.c(2, false)
                }
            }
            20 -> {
                `p1` as m9.l0_2
                `p1`.b = true
                return Unit
            }
            21 -> {
                val newIndex = pb.a_2.g(3, `p1` as Int)
                return newIndex
            }
            22 -> {
                val newIndex = -(`p1` as Int) / 3
                return newIndex
            }
            23 -> {
                val newIndex = -(`p1` as Int) / 3
                return newIndex
            }
            24 -> {
                val newIndex = -(`p1` as Int) / 3
                return newIndex
            }
            25 -> {
                val newIndex = -(`p1` as Int) / 3
                return newIndex
            }
            26 -> {
                val newIndex = pb.a_2.g(3, `p1` as Int)
                return newIndex
            }
            27 -> {
                val chat = `p1` as HomeChatThread
                return chat.chatId
            }
            28 -> {
                val row = `p1` as InvestNotificationRow
                return row.id
            }
            else -> {
                // Reached for every kind outside 0 to 28, negative kinds included, and the
                // argument must still be a HomeChatThread.
                val chat = `p1` as HomeChatThread
                return g7.p1_2.i("archive-screen-", chat.chatId)
            }
        }
    }

}
