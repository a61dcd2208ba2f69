/*
 * Shows a chat readiness panel: an outer box holds an icon button wired to onAction and a centered
 * column with a badge, a title, a subtitle, a progress bar, a percentage label and, only while
 * paused, a second button whose click action is a ChatScopeAction. The title and subtitle are
 * picked from readyState, paused and statusState each time invoke runs. Both nodes are set up by
 * the same ordered sequence of composer calls, reusing one node factory and one set of setter
 * values.
 */
package app.chat

import actions.ChatScopeAction
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.backup.RecoveryState

/**
 * Carries every input the panel reads. Because it implements Function2 over a composer and an Int,
 * an instance can be passed wherever such a two-argument function is expected.
 */
class ChatReadinessContent(
    val onAction: () -> Unit,
    val accentColorSeed: Long,
    val paused: Boolean,
    val conversationId: String,
    val percent: Int,
    val scope: CoroutineScope,
    val context: Context,
    val readyState: x2.c1_2<Boolean>,
    val statusState: x2.c1_2<RecoveryState>,
    val progressState: x2.d3_2<Float>,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(
        composer: x2.s_2,
        flags: Int,
    ) {
        // The panel is built only when this check passes; otherwise the only call is composer.W().
        // The second argument is false when the low two flag bits equal 2: flags 6 gives 6 and 3 =
        // 2, so false, while flags 7 gives 3, so true.
        if (composer.T(flags and 1, flags and 3 != 2)) {
            // Outer box node
            val boxModifier = t1.d2_2.c
            val boxPolicy = t1.p_2.d(l3.c_2.a, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.m()
            val boxMaterialized = l3.a_2.c(boxModifier, composer)
            val nodeFactory = l4.i_2.b
            composer.g0()
            // composer.S chooses between l(nodeFactory) and q0(); the column below makes the same
            // choice with the same nodeFactory.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            // These four setter values are reused by the column, which applies them in the same
            // order: measure policy, locals, key hash with the deferred step, then the
            // materialized modifier.
            val setMeasurePolicy = l4.i_2.f
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer)
            val setLocals = l4.i_2.e
            x2.j_2.B(boxLocals, setLocals, composer)
            val setKeyHash = l4.i_2.g
            x2.j_2.m(composer, boxKeyHash, setKeyHash)
            val applyDeferred = l4.i_2.h
            x2.j_2.x(applyDeferred, composer)
            val setModifier = l4.i_2.d
            x2.j_2.B(boxMaterialized, setModifier, composer)

            val modifierCompanion = l3.o_2.a
            val insetModifier = t1.d_2.C(modifierCompanion)
            val spacing = 14f
            val smallSize = 10f
            // The icon button's modifier takes spacing (14f) and smallSize (10f) as its first two
            // offsets and then 48f; both constants are reused further down.
            val buttonModifier = t1.d2_2.m(t1.d_2.B(insetModifier, spacing, smallSize, 0.0f, 0.0f, 12), 48f)
            u2.c5_2.g(
                onAction,
                buttonModifier,
                false,
                null,
                null,
                ChatReadinessLambdas.iconButtonContent,
                composer,
                196608,
                28,
            )

            // Centered column node
            val center = l3.c_2.e
            val columnModifier = t1.d_2.z(t1.d2_2.d(t1.u_2.a.a(modifierCompanion, center), 1.0f), 34f, 0.0f, 2)
            val horizontalAlignment = l3.c_2.n
            // Children are spaced through t1.j_2.g(spacing), so changing spacing moves both the
            // icon button offset and the column gaps.
            val columnPolicy = t1.x_2.a(t1.j_2.g(spacing), horizontalAlignment, composer, 54)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = l3.a_2.c(columnModifier, composer)
            composer.g0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.q0()
            }
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer)
            x2.j_2.B(columnLocals, setLocals, composer)
            // One call takes the key hash, its setter and applyDeferred, where the box used the
            // separate m and x calls for the same values.
            kotlin.collections.c_2.v(columnKeyHash, composer, setKeyHash, composer, applyDeferred)
            x2.j_2.B(columnMaterialized, setModifier, composer)

            val badgeModifier = t1.d2_2.m(modifierCompanion, 64f)
            val badgeShape: c2.f_2 = c2.g_2.a
            val accent = accentColorSeed
            // accent feeds s3.w_2.c together with 0.14f for the badge, and is also passed
            // unchanged to the progress bar and the percent text.
            val badgeColor = s3.w_2.c(0.14f, accent)
            // ReadinessBadgeContent receives readyState itself rather than its current value, so
            // the badge reads that state on its own.
            val badgeContent = f3.t_2.d(-1051867518, ReadinessBadgeContent(0, accent, readyState), composer)
            u2.r7_2.a(badgeModifier, badgeShape, badgeColor, 0L, 0.0f, 0.0f, null, badgeContent, composer, 12583302, 120)

            val typographyLocal = u2.d8_2.a
            val colorSchemeLocal = u2.z0_2.a
            u2.z7_2.b(
                run {
                    // Readiness takes priority over pausing: with readyState true and paused true
                    // the title still reads as ready.
                    if (readyState.value) {
                        "Secure chat is ready"
                    } else if (
                        paused
                    ) {
                        "Secure chat preparation paused"
                    } else {
                        "Preparing secure messages…"
                    }
                },
                null,
                (composer.k(colorSchemeLocal) as u2.x0_2).o,
                0L,
                null,
                a5.l.f,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composer.k(typographyLocal) as u2.c8_2).g,
                composer,
                196608,
                0,
                65498,
            )

            // Paused shows the status message whatever its uid. Otherwise the message is shown
            // only when statusState.uid equals conversationId; e.g. a matching uid with a null
            // message, or a uid for another chat, both fall back to the unlocking text.
            val subtitle =
                if (readyState.value) {
                    "Encryption is ready on this device."
                } else if (
                    paused
                ) {
                    (statusState.value.message
                        ?: (
                            "Check your connection, then try again."
                        ))
                } else if (
                    statusState.value
                        .uid ==
                    conversationId
                ) {
                    (statusState.value.message
                        ?: (
                            "Unlocking encryption keys on this device."
                        ))
                } else {
                    "Unlocking encryption keys on this device."
                }
            val subtitleStyle = (composer.k(typographyLocal) as u2.c8_2).k
            u2.z7_2.b(
                subtitle,
                null,
                (composer.k(colorSchemeLocal) as u2.x0_2).s,
                0L,
                null,
                null,
                null,
                0L,
                h5.k_2(3),
                0L,
                0,
                false,
                0,
                0,
                subtitleStyle,
                composer,
                0,
                0,
                65018,
            )

            // The bar takes progressState.value, while the label below prints percent; the two
            // come from separate inputs and nothing here ties them together.
            u2.v4_2.e(
                progressState.value,
                p3.g_2.c(t1.d2_2.f(t1.d2_2.d(modifierCompanion, 1.0f), smallSize), c2.g_2.a(999)),
                accent,
                (composer.k(colorSchemeLocal) as u2.x0_2).r,
                0,
                composer,
                384,
            )

            val percentStyle = (composer.k(typographyLocal) as u2.c8_2).h
            // percent is printed as is, with no clamping: 42 gives "42%", and 130 gives "130%".
            u2.z7_2.b(
                "${percent}%",
                null,
                accent,
                0L,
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
                percentStyle,
                composer,
                196992,
                0,
                65498,
            )

            // Each branch calls c0 with its own key, so exactly one c0 call precedes q(false) on
            // either path.
            if (paused) {
                composer.c0(1355741407)
                val launchScope = scope
                val scopeChanged = composer.i(launchScope)
                val launchContext = context
                // All three checks are evaluated, each with non-short-circuit or, so any change to
                // scope, context or conversationId rebuilds the action.
                val invalid = scopeChanged or composer.i(launchContext) or composer.g(conversationId)
                // Remembered click action, recreated when its captures change
                var action = composer.Q()
                // A fresh ChatScopeAction is also built when the slot read back equals x2.o_2.a;
                // the new one is stored with n0 so later passes reuse it.
                if (invalid || action === x2.o_2.a) {
                    action = ChatScopeAction(launchScope, launchContext, conversationId, 10)
                    composer.n0(action)
                }
                @Suppress("UNCHECKED_CAST")
                u2.c5_2.b(
                    action as () -> Unit,
                    null,
                    false,
                    c2.g_2.a(16),
                    null,
                    null,
                    null,
                    null,
                    null,
                    ChatReadinessLambdas.actionButtonContent,
                    composer,
                    805306368,
                    502,
                )
            } else {
                composer.c0(1278942565)
            }
            // These three calls run whether or not paused was true.
            composer.q(false)
            composer.q(true)
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
