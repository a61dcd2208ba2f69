/*
 * Lays out a text bubble so that a metadata line made of an optional label and text either shares
 * the last text line or gets room of its own. It first measures the content within a width capped
 * by density.t0(306f), then measures the label and text in labelStyle. From those widths it
 * decides the inline case, the final bubble width and the width of a placeholder. That placeholder
 * is reserved in an annotated string under the key "channel-post-metadata", and PostMetadata is
 * then drawn in the same box as the text.
 */
package app.download

import app.call.concat4
import androidx.compose.ui.unit.dp
import w4.b
import w4.c
import w4.d
import w4.f
import w4.h
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PostMetadataLayout(
    @JvmField val density: i5.c_2,
    @JvmField val textMeasurer: w4.n0_2,
    @JvmField val textStyle: w4.g_2,
    @JvmField val paragraphStyle: w4.p0_2,
    @JvmField val label: String?,
    @JvmField val text: String,
    @JvmField val labelStyle: w4.p0_2,
    @JvmField val content: String,
    @JvmField val autoHeight: Boolean,
    @JvmField val color: Long,
    @JvmField val textSize: Long?,
    @JvmField val lineHeight: Long,
    @JvmField val ellipsisStyle: w4.p0_2
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as t1.w_2
        val composer = composerArg as x2.s_2
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(scope)) 4 else 2
        }
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            val maxWidth = i5.a_2.h(scope.b)
            // The width never drops below 1, so the constraints and the later width checks always
            // work with a positive width.
            var bubbleWidth = min(maxWidth, density.t0(306f)).coerceAtLeast(1)
            val constraints = i5.b_2.b(bubbleWidth, 0, 13)
            val layout = w4.n0_2.b(textMeasurer, textStyle, paragraphStyle, 0, constraints, null, null, null, 1980)
            val lineCount = layout.b.f
            // The width is read from the high 32 bits of the measured result's c field. A null
            // label counts as 0 and also drops the density.t0(25f) gap.
            val labelWidth = if (label != null) (w4.n0_2.a(textMeasurer, label, labelStyle, 1004).c shr 32).toInt() else 0
            val metaTextWidth = labelWidth + (w4.n0_2.a(textMeasurer, text, labelStyle, 1004).c shr 32).toInt()
            val labelGap = density.t0(if (label != null) 25f else 0f)
            val metadataWidth = density.t0(1f) + labelGap + metaTextWidth
            val startPadding = density.t0(7f)
            val endPadding = density.t0(2f)
            // With no lines, lastLineIndex is 0, getOrElse gives a last-line width of 0, and
            // widestLine falls back to 1.
            val lastLineIndex = (lineCount - 1).coerceAtLeast(0)
            val lineWidths = (0 until lineCount).map { ceil(layout.h(it)).toInt() }
            val lastLineWidth = lineWidths.getOrElse(lastLineIndex) { 0 }
            val widestLine = lineWidths.maxOrNull()?.coerceAtLeast(1) ?: 1
            // The metadata goes on the last text line when the text is single-paragraph and there is room for it.
            val fitsInline = !content.contains('\n') && !content.contains('\r') &&
                lastLineWidth + startPadding + metadataWidth + endPadding <= bubbleWidth
            // Unless autoHeight is set, the bubble shrinks to what it needs, never past the cap.
            // For example, lastLineWidth 200, paddings 21 and 6 and metadata 90 sum to 317. With a
            // 600 cap and a widest line of 250, the inline bubble becomes 317.
            if (!autoHeight) {
                bubbleWidth = if (fitsInline) {
                    max(widestLine, lastLineWidth + startPadding + metadataWidth + endPadding).coerceAtMost(bubbleWidth)
                } else {
                    max(widestLine, metadataWidth + endPadding).coerceAtMost(bubbleWidth)
                }
            }
            // When the metadata is inline, the placeholder covers only the start padding plus the
            // metadata. Otherwise it spans the bubble minus the end padding, and is at least 1.
            val placeholderWidth = with(density) {
                V(if (fitsInline) startPadding + metadataWidth else (bubbleWidth - endPadding).coerceAtLeast(1)).dp.toSp().value
            }

            // The annotated string is rebuilt when the style, placeholder width, label or text
            // changes; a null label contributes an empty string.
            val textChanged = composer.g(textStyle) or composer.f(placeholderWidth) or composer.g(label) or composer.g(text)
            var annotated = composer.Q()
            if (textChanged || annotated === x2.o_2.a) {
                val builder = w4.d_2()
                builder.d(textStyle)
                d2.d0_2.p(builder, "channel-post-metadata", concat4(" ", label ?: "", " ", text))
                annotated = builder.h()
                composer.n0(annotated)
            }
            val annotatedText = annotated as w4.g_2
            // The map key repeats the string given to d2.d0_2.p above, and the placeholder keeps
            // the same placeholderWidth.
            val inlineContent = mapOf(
                "channel-post-metadata" to d2.z0_2(w4.v_2(placeholderWidth, a.a_2.A(18)), InlineContentLambdas.metadata)
            )

            // The box is fixed to the final bubbleWidth, so the text and the metadata share one
            // width.
            val widthDp = density.V(bubbleWidth)
            val modifierRoot = l3.o_2.a
            val boxModifier = t1.d2_2.q(modifierRoot, widthDp)
            val measurePolicy = t1.p_2.d(l3.c_2.a, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = l3.a_2.c(boxModifier, composer)
            val constructor = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.q0()
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, keyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(materialized, l4.i_2.d, composer)
            // paragraphStyle is passed here just as it was to the measurement above.
            u2.z7_2.c(
                annotatedText, t1.d2_2.d(modifierRoot, 1f), color, 0L, 0L, 0L, 0, false, 0, 0, inlineContent, null,
                paragraphStyle, composer, 48, 0, 98296
            )
            val bottomEnd = l3.c_2.i
            val metadataModifier = t1.d_2.u(t1.u_2.a.a(modifierRoot, bottomEnd), 0f, 3f, 1)
            PostMetadata(textSize, text, lineHeight, ellipsisStyle, metadataModifier, composer, 0, 0)
            // Closes the box opened by the composer.g0 call above.
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }
}
