/*
 * Maps three constructor values onto the width of the draw area and issues u3.e_2 calls from them.
 * A call is sized to the span left of the progress position, and another covers the span right of
 * the buffered position when any width remains. A rounded call spans the range between them, an
 * item of handleWidth is centred on each end, and two calls mark the guide position when it lies
 * inside the range. Each position is its value divided by maxValue, clamped to 0..1 and scaled by
 * the width read from the high half of drawScope.d(). Every offset and size is packed by hand into
 * a Long.
 */
package app.chat

class RangeProgressDrawer(
    val progressFraction: Long,
    val maxValue: Long,
    val bufferedFraction: Long,
    val guideFraction: Long
) : (u3.e_2) -> Unit {
    // Offsets and sizes are packed as two float bit patterns: x or width in the high 32 bits, y or height in the low 32 bits.
    override fun invoke(drawScope: u3.e_2) {
        val width = Float.fromBits((drawScope.d() shr 32).toInt())
        val start = progressFraction.toFloat()
        val max = maxValue.toFloat()
        // Example: width 300, progressFraction 25 and maxValue 100 give 300 * 0.25 = 75. A
        // maxValue of 0 turns any positive value into infinity, which coerceIn clamps to 1, giving
        // the full width.
        val progressEnd = width * (start / max).coerceIn(0.0f, 1.0f)
        val widthForBuffered = Float.fromBits((drawScope.d() shr 32).toInt())
        // The buffered end uses the same scaling: 75 of 100 on width 300 gives 225. Nothing orders
        // the two ends, so bufferedEnd can lie left of progressEnd.
        val bufferedEnd = (bufferedFraction / max).coerceIn(0.0f, 1.0f) * widthForBuffered
        val handleWidth = drawScope.h0(6f)
        val lineColor = s3.w_2.d
        val widthForGuide = Float.fromBits((drawScope.d() shr 32).toInt())
        val guideX = (guideFraction / max).coerceIn(0.0f, 1.0f) * widthForGuide
        val shadeBase = s3.w_2.b
        val leftShadeColor = s3.w_2.c(0.56f, shadeBase)
        val leftShadeWidth = progressEnd.coerceAtLeast(0.0f)
        val leftShadeHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
        // The low half is always masked with 0xffffffffL because the raw bits of a negative float
        // form a negative Int, whose sign extension would otherwise overwrite the high half. Once
        // both halves are confined, the operand order of `or` does not matter.
        val leftShadeWidthBits = leftShadeWidth.toRawBits().toLong()
        // The offset 0L means x and y of 0; the size is the clamped progressEnd by the full
        // height, 75 wide in the example.
        u3.e_2.M(drawScope, leftShadeColor, 0L, (leftShadeHeight.toRawBits().toLong() and 0xffffffffL) or (leftShadeWidthBits shl 32),
            0.0f, null, null, 0, 122)
        // This is skipped when bufferedEnd reaches the full width, that is when bufferedFraction
        // is at or above maxValue, since no width would remain.
        if (bufferedEnd < Float.fromBits((drawScope.d() shr 32).toInt())) {
            val rightShadeColor = s3.w_2.c(0.56f, shadeBase)
            val rightShadeOffset = (bufferedEnd.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
            val rightShadeWidth = (Float.fromBits((drawScope.d() shr 32).toInt()) - bufferedEnd).coerceAtLeast(0.0f)
            val rightShadeHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
            val rightShadeWidthBits = rightShadeWidth.toRawBits().toLong()
            u3.e_2.M(drawScope, rightShadeColor, rightShadeOffset,
                (rightShadeHeight.toRawBits().toLong() and 0xffffffffL) or (rightShadeWidthBits shl 32), 0.0f, null, null, 0, 120)
        }
        val frameStartBits = progressEnd.toRawBits().toLong()
        val frameOffset = (0.0f.toRawBits().toLong() and 0xffffffffL) or (frameStartBits shl 32)
        // The width is at least 1, so with equal or reversed ends it still starts at progressEnd
        // and is one unit wide; in the example it is 225 - 75 = 150.
        val frameWidth = (bufferedEnd - progressEnd).coerceAtLeast(1.0f)
        val frameHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
        val frameSize = (frameWidth.toRawBits().toLong() shl 32) or (frameHeight.toRawBits().toLong() and 0xffffffffL)
        // Both halves of the packed corner value hold the same h0(8f) result.
        val frameRadius = drawScope.h0(8f)
        val strokeWidthDp = 2f
        u3.e_2.G(drawScope, lineColor, frameOffset, frameSize,
            (frameRadius.toRawBits().toLong() shl 32) or (frameRadius.toRawBits().toLong() and 0xffffffffL),
            u3.i_2(drawScope.h0(strokeWidthDp), 0.0f, 0, 0, null, 30), 224)
        val halfHandle = handleWidth / 2.0f
        // Each end item starts half a handleWidth before its position, which centres it there;
        // with progressEnd 0 its x is negative and it reaches past the left edge.
        val startHandleOffset = ((progressEnd - halfHandle).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        val startHandleHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
        val startHandleSize = (handleWidth.toRawBits().toLong() shl 32) or (startHandleHeight.toRawBits().toLong() and 0xffffffffL)
        val handleRadiusDp = 3f
        val startHandleRadius = drawScope.h0(handleRadiusDp)
        val startHandleRadiusBits = startHandleRadius.toRawBits().toLong()
        u3.e_2.G(drawScope, lineColor, startHandleOffset, startHandleSize,
            (startHandleRadius.toRawBits().toLong() and 0xffffffffL) or (startHandleRadiusBits shl 32), null, 240)
        val endHandleOffset = ((bufferedEnd - halfHandle).toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        val endHandleHeight = Float.fromBits((drawScope.d() and 0xffffffffL).toInt())
        val endHandleSize = (handleWidth.toRawBits().toLong() shl 32) or (endHandleHeight.toRawBits().toLong() and 0xffffffffL)
        val endHandleRadius = drawScope.h0(handleRadiusDp)
        u3.e_2.G(drawScope, lineColor, endHandleOffset, endHandleSize,
            (endHandleRadius.toRawBits().toLong() shl 32) or (endHandleRadius.toRawBits().toLong() and 0xffffffffL), null, 240)
        // The guide is drawn only when it lies within progressEnd..bufferedEnd, so with reversed
        // ends it never appears. Example: guideFraction 50 of 100 on width 300 gives 150, inside
        // 75..225.
        if (progressEnd <= guideX && guideX <= bufferedEnd) {
            val guideShadowColor = s3.w_2.c(0.42f, shadeBase)
            val guideInsetDp = 1f
            val shadowTop = drawScope.h0(guideInsetDp)
            val shadowStart = (guideX.toRawBits().toLong() shl 32) or (shadowTop.toRawBits().toLong() and 0xffffffffL)
            // Both guide calls run at x = guideX, from h0(1f) below the top to h0(1f) above the
            // bottom. The first call uses the 0.42 shade colour with h0(4f), the second lineColor
            // with h0(2f).
            val shadowBottom = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) - drawScope.h0(guideInsetDp)
            u3.e_2.X(drawScope, guideShadowColor, shadowStart,
                (guideX.toRawBits().toLong() shl 32) or (shadowBottom.toRawBits().toLong() and 0xffffffffL),
                drawScope.h0(4f), 1, 480)
            val lineTop = drawScope.h0(guideInsetDp)
            val guideXBits = guideX.toRawBits().toLong()
            val lineStart = (lineTop.toRawBits().toLong() and 0xffffffffL) or (guideXBits shl 32)
            val lineBottom = Float.fromBits((drawScope.d() and 0xffffffffL).toInt()) - drawScope.h0(guideInsetDp)
            u3.e_2.X(drawScope, lineColor, lineStart,
                (guideX.toRawBits().toLong() shl 32) or (lineBottom.toRawBits().toLong() and 0xffffffffL),
                drawScope.h0(strokeWidthDp), 1, 480)
        }
    }
}
