/*
 * Lays out a chat caption so that a metadata run either fits at the end of the caption's last line
 * or wraps onto its own line. The run is made of an edited label, metadata text and extra space
 * when bubbleShape is not NONE. The code measures the caption and the metadata widths with
 * w4.n0_2, picks a reserved width, and appends a placeholder tagged chat-caption-metadata whose
 * inline content has that width. The caption is then drawn by u2.z7_2.c, and a
 * ChatMessageUtils.MessageStatusRow follows with an alignment-based modifier.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import app.chat.DeliveryStatus as MessageStatus
import kotlin.math.ceil
import w4.b
import w4.c
import w4.d
import w4.f
import w4.h

class ChatCaptionContent(
    val m: w4.n0_2,
    val g: w4.g_2,
    val fontFamily: w4.p0_2,
    val isEdited: Boolean,
    val editedLabelStyle: w4.p0_2,
    val density: i5.c_2,
    val metadataText: String,
    val bubbleShape: MessageStatus,
    val captionText: String,
    val timestamp: Long,
    val metaTimeMillis: Long
) : Function3<t1.w_2, x2.s_2, Int, Unit> {

    override fun invoke(scope: t1.w_2, composer: x2.s_2, changed: Int) {
        var flags = changed
        // When neither bit of 6 is set, 4 or 2 is ORed in depending on composer.g(scope), before
        // the check on the next line.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.g(scope)) 4 else 2
        }
        if (composer.T(flags and 1, (flags and 0x13) != 18)) {
            // The width is at least 1, so later widths and the fallback reserve never start from
            // zero.
            val w = i5.a_2.h(scope.b).coerceAtLeast(1)
            val d = i5.b_2.b(w, 0, 13)
            val y = w4.n0_2.b(m, g, fontFamily, 0, d, null, null, null, 1980)
            // Width taken by the metadata shown after the caption
            var reserved: Int
            if (isEdited) {
                // The upper 32 bits of the measured .c value are taken as the width of the edited
                // label, and 4dp is added on top.
                val editedWidth = (w4.n0_2.a(m, "edited", editedLabelStyle, 1004).c shr 32).toInt()
                reserved = density.t0(4f) + editedWidth
            } else {
                reserved = 0
            }
            val metaPrimary = metadataText
            if (!metaPrimary.isBlank()) {
                reserved += (w4.n0_2.a(m, metaPrimary, editedLabelStyle, 1004).c shr 32).toInt()
            }
            // Any status other than NONE adds 24dp: 20dp plus a 4dp gap.
            if (bubbleShape != MessageStatus.NONE) {
                val iconGap = density.t0(4f)
                reserved += density.t0(20f) + iconGap
            }
            // n2 is 1dp more than the summed widths. It is also the lower bound for the wrapped
            // reserve.
            val n2 = density.t0(1f) + reserved
            val dp8 = density.t0(8f)
            val dp2 = density.t0(2f)
            // delta is w minus the rounded-up y.h value at index y.b.f - 1. The index is clamped
            // to 0 so it never goes negative.
            val delta = w - ceil(y.h((y.b.f - 1).coerceAtLeast(0))).toInt()
            val text = captionText
            // Keep the metadata on the last line when it fits, otherwise push it to its own line
            var reserve: Int
            if (!text.contains('\n') && !text.contains('\r')) {
                reserve = dp8 + n2
                // Example with w = 300, n2 = 60, dp8 = 8 and dp2 = 2: reserve starts at 68. If
                // delta is 50, then 50 < 70, so reserve becomes max(298, 60) = 298.
                if (delta < reserve + dp2) {
                    reserve = (w - dp2).coerceAtLeast(n2)
                }
            } else {
                reserve = (w - dp2).coerceAtLeast(n2)
            }
            // reserve passes through density.V and then density.p. The result feeds both the cache
            // check and the placeholder width.
            val reservePx = density.p(density.V(reserve))
            // The built string is rebuilt when g, reservePx, metaPrimary or isEdited changes, or
            // when nothing usable is stored.
            val invalid = composer.g(g) or composer.f(reservePx) or composer.g(metaPrimary) or composer.h(isEdited)
            var cacheKey = composer.Q()
            if (invalid || cacheKey === x2.o_2.a) {
                val builder = w4.d_2()
                builder.d(g)
                // This tag must equal the inlineContent key below, or the placeholder has no
                // matching content. The metadata text is prefixed with a single space.
                d2.d0_2.p(builder, "chat-caption-metadata", " " + metaPrimary)
                cacheKey = builder.h()
                composer.n0(cacheKey)
            }
            val caption = cacheKey as w4.g_2
            val inlineContent = mapOf(
                "chat-caption-metadata" to d2.z0_2(
                    w4.v_2(reservePx, a.a_2.A(19)),
                    ChatComposables.captionMetadataContent
                )
            )
            val root = l3.o_2.a
            u2.z7_2.c(
                caption,
                t1.d2_2.d(root, 1.0f),
                timestamp,
                0L,
                0L,
                0L,
                0,
                false,
                0,
                0,
                inlineContent,
                null,
                fontFamily,
                composer,
                48,
                0,
                98296
            )
            // MessageStatusRow receives the same metadata text, status, time and edited flag that
            // fed the width calculation.
            val alignment = l3.c_2.i
            val fillMax = t1.d_2.u(t1.u_2.a.a(root, alignment), 0.0f, 3, 1)
            ChatMessageUtils.MessageStatusRow(
                metaPrimary,
                bubbleShape,
                metaTimeMillis,
                isEdited,
                fillMax,
                null,
                composer,
                0,
                32
            )
        } else {
            composer.W()
        }
    }
}
