/*
 * Serves many call sites as one Function1, told apart by caseId and all driven by the enabled flag
 * fixed at construction. Each case casts p1 to the type it expects, so a mismatched argument fails
 * with ClassCastException. Most cases act on the argument and return Unit. The Int,
 * AttachmentMediaItem and HomeChatThread cases return a computed value instead. Several cases
 * share identical bodies and give identical results, and any caseId outside 0..26 reaches the
 * final branch.
 */
package app.ui

import app.chat.AppActions
import app.chat.HomeChatThread
import app.chat.ChatComposablesHolder as ChatComposables
import app.chat.IndexedItemLambda
import app.chat.ListItemGetter
import app.story.ActionButtonLambda
import app.chat.AttachmentMediaItem
import f3.s_2
import s3.r0_2
import t4.a0_2
import t4.c0_2
import t4.y_2
import v1.j_2
import v4.a_2

// Function object shared by several lambdas; [caseId] selects which body runs.
public class LockStateLambda(
    val caseId: Int,
    val enabled: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val enabled = enabled
        when (caseId) {
            0 -> {
                val p: c0_2 = p1 as c0_2
                // Passes "Unlocking" when enabled and "Locked" otherwise; case 1 does the same.
                a0_2.d(p, if (enabled) "Unlocking" else "Locked")
            }
            1 -> {
                val p: c0_2 = p1 as c0_2
                a0_2.d(p, if (enabled) "Unlocking" else "Locked")
            }
            2 -> {
                val p: r0_2 = p1 as r0_2
                // Enabled passes 1f and disabled 0f; cases 4 and 24 pass the reverse.
                p.c(if (enabled) 1f else 0f)
            }
            3 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (enabled) 1f else 0f)
            }
            4 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (!enabled) 1f else 0f)
            }
            5 -> {
                val p: c0_2 = p1 as c0_2
                if (enabled) {
                    // Only enabled makes the call; case 6 mirrors this, acting only when disabled.
                    p.a(y_2.p, Unit)
                }
            }
            6 -> {
                val p: c0_2 = p1 as c0_2
                if (!enabled) a0_2.a(p)
            }
            7 -> {
                val p: r0_2 = p1 as r0_2
                // Disabled passes 0.94f rather than 0f; cases 8, 11, 12, 14 and 15 repeat this
                // body.
                p.c(if (enabled) 1f else 0.94f)
            }
            8 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (enabled) 1f else 0.94f)
            }
            9 -> {
                val p: Int = p1 as Int
                // Integer division truncates toward zero, so p = 7 gives 3 when disabled and 7
                // when enabled; case 10 is identical.
                return@invoke if (!enabled) p / 2 else p
            }
            10 -> {
                val p: Int = p1 as Int
                return@invoke if (!enabled) p / 2 else p
            }
            11 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (enabled) 1f else 0.94f)
            }
            12 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (enabled) 1f else 0.94f)
            }
            13 -> {
                val p: AttachmentMediaItem = p1 as AttachmentMediaItem
                // Returns a Boolean: true when isVideo equals enabled, so enabled matches videos
                // and disabled matches the rest.
                return@invoke p.isVideo == enabled
            }
            14 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (enabled) 1f else 0.94f)
            }
            15 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (enabled) 1f else 0.94f)
            }
            16 -> {
                val p: HomeChatThread = p1 as HomeChatThread
                // Returns whatever AppActions.forThread yields for this flag and thread, not Unit.
                return@invoke AppActions.forThread(enabled, p)
            }
            17 -> {
                val p: j_2 = p1 as j_2
                // The four calls pass ActionButtonLambda cases 13 to 16, each carrying the same
                // enabled flag, before the list header is added.
                p.q(
                    null,
                    null,
                    s_2(
                        ActionButtonLambda(13, enabled),
                        true,
                        68343408,
                    ),
                )
                p.q(
                    null,
                    null,
                    s_2(
                        ActionButtonLambda(14, enabled),
                        true,
                        -615359129,
                    ),
                )
                p.q(
                    null,
                    null,
                    s_2(
                        ActionButtonLambda(15, enabled),
                        true,
                        -975818840,
                    ),
                )
                p.q(
                    null,
                    null,
                    s_2(
                        ActionButtonLambda(16, enabled),
                        true,
                        -1336278551,
                    ),
                )
                p.q(null, null, ChatComposables.listHeader)
                // Read once, so the size passed to p.r and the list given to ListItemGetter and
                // IndexedItemLambda come from the same object.
                val items = AppActions.items
                p.r(
                    items.size,
                    null,
                    ListItemGetter(0, items),
                    s_2(
                        IndexedItemLambda(items, enabled),
                        true,
                        802480018,
                    ),
                )
            }
            18 -> {
                val p: Int = p1 as Int
                // Negation happens before division: p = 10 gives -10 / 4 = -2 when disabled and 10
                // when enabled; case 19 negates when enabled instead.
                return@invoke if (!enabled) -p / 4 else p
            }
            19 -> {
                val p: Int = p1 as Int
                return@invoke if (enabled) -p / 4 else p
            }
            20 -> {
                val p: Int = p1 as Int
                // Same shape with 3: p = 10 gives -3 when disabled; case 21 negates when enabled
                // instead.
                return@invoke if (!enabled) -p / 3 else p
            }
            21 -> {
                val p: Int = p1 as Int
                return@invoke if (enabled) -p / 3 else p
            }
            22 -> {
                val p: c0_2 = p1 as c0_2
                a0_2.d(p, "Saved message")
                // The label is fixed; only the second call depends on the flag, choosing a_2.On or
                // a_2.Off.
                a0_2.j(p, if (enabled) a_2.On else a_2.Off)
            }
            23 -> {
                val p: Int = p1 as Int
                // Unlike cases 18 to 21, both flag values divide: p = 10 gives -3 when enabled and
                // 3 when disabled.
                return@invoke (if (enabled) -p else p) / 3
            }
            24 -> {
                val p: r0_2 = p1 as r0_2
                p.c(if (!enabled) 1f else 0f)
            }
            25 -> {
                val p: r0_2 = p1 as r0_2
                // Both calls take the same value, 1.04f when enabled and 1f otherwise.
                p.m(if (enabled) 1.04f else 1f)
                p.n(if (enabled) 1.04f else 1f)
            }
            26 -> {
                val p: r0_2 = p1 as r0_2
                // When enabled, the value from p.a() is multiplied by 38; when disabled, 0f is
                // passed and p.a() is never read.
                p.y(if (enabled) p.a() * 38 else 0f)
            }
            else -> {
                // Catches every other caseId, negative ones included; disabled passes 0.38f and
                // enabled 1f.
                val p: r0_2 = p1 as r0_2
                p.c(if (!enabled) 0.38f else 1f)
            }
        }
        return Unit
    }
}
