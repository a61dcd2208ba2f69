/*
 * One two-argument function whose behaviour is chosen by variant. Each constructor fixes the
 * variant and decides which value goes into primary and which into secondary, and invoke casts
 * those slots and its own arguments back to the types that variant expects. Variants 0, 2 and 3
 * call change.consume() and apply dragAmount to state, clamped with the help of dimension. The
 * other variants emit content through the composer passed as first, using dimension as a dp size.
 */
package app.story

import app.chat.Sticker
import app.chat.showEconomicCalendar
import app.download.ChannelFileUtils
import app.download.EmojiText
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

class ActionLambda2 private constructor(
    val variant: Int,
    val dimension: Float,
    val primary: Any?,
    val secondary: Any?,
) : Function2<Any?, Any?, Unit> {

    constructor(dimension: Float, lockedState: x2.c1_2<*>, offsetState: x2.h1_2) :
        this(2, dimension, offsetState, lockedState)

    constructor(dimension: Float, offsetState: app.state2.FloatState, scaleState: app.state2.FloatState) :
        this(0, dimension, offsetState, scaleState)

    constructor(stickers: j3.v_2<Any?>, dimension: Float, selectedIndex: x2.i1_2) :
        this(3, dimension, stickers, selectedIndex)

    /**
     * This constructor takes the variant from its caller, so any value other than 0 to 4 reaches
     * the else branch of invoke, which reads target as a String.
     */
    constructor(target: Any?, dimension: Float, callback: Function1<*, *>, flags: Int, variant: Int) :
        this(variant, dimension, target, callback)

    constructor(text: String, modifier: l3.r_2, dimension: Float, flags: Int) :
        this(4, dimension, text, modifier)

    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            0 -> {
                val offsetState = primary as app.state2.FloatState
                val scaleState = secondary as app.state2.FloatState
                val change = first as f4.x_2
                val dragAmount = second as Float
                change.consume()
                offsetState.floatValue += dragAmount
                // Scale moves against the offset, divided by dimension and kept within 0.45..0.94.
                // With dimension 1000, scale 0.9 and drag 100 it becomes 0.8; a drag of -200 would
                // give 1.1, which is clipped to 0.94.
                scaleState.floatValue = (scaleState.floatValue - dragAmount / dimension).coerceIn(0.45f, 0.94f)
            }
            1 -> {
                val items = primary as Set<*>
                val callback = secondary as Function1<*, *>
                val composer = first as x2.s_2
                x2.ComposeBridge.call(composer, x2.j_2.G(385)) {
                    showEconomicCalendar(items as Set<String>, dimension.dp, callback as (Boolean) -> Unit)
                }
            }
            2 -> {
                val lockedState = secondary as x2.d3_2<*>
                val offsetState = primary as x2.h1_2
                val change = first as f4.x_2
                val dragAmount = second as Float
                // While lockedState is true the drag is ignored completely, and change.consume() is not
                // called either.
                if (!(lockedState.value as Boolean)) {
                    change.consume()
                    // The offset stays between -dimension and 0, so a negative dimension makes
                    // coerceIn throw. With dimension 300, offset -250 and drag -100, the result
                    // -350 is clamped to -300.
                    offsetState.h((offsetState.g() + dragAmount).coerceIn(-dimension, 0.0f))
                }
            }
            3 -> {
                val stickers = primary as j3.v_2<Any?>
                val selectedIndex = secondary as x2.i1_2
                val change = first as f4.x_2
                val dragAmount = second as r3.b_2
                change.consume()
                val index = selectedIndex.g()
                val sticker = stickers.getOrNull(index) as? Sticker
                // An index outside the list yields null, so only the consume takes effect.
                if (sticker != null) {
                    // The drag amount packs two floats into one long (x high, y low).
                    val center = sticker.position
                    val dragX = Float.fromBits((dragAmount.a shr 32).toInt())
                    val sizeDelta = (Float.fromBits((dragAmount.a and 0xffffffffL).toInt()) + dragX) /
                        (dimension.coerceAtLeast(1.0f) * 2.0f)
                    val newSize = (sticker.sizeFraction + sizeDelta).coerceIn(0.13f, 0.5f)
                    val halfSize = newSize / 2.0f
                    val centerX = center.x
                    val maxCenter = 1.0f - halfSize
                    // The centre is re-clamped even when it did not move, because a larger size
                    // shrinks the allowed band. At size 0.3 the half size is 0.15, so each
                    // coordinate is kept within 0.15..0.85.
                    val clampedX = centerX.coerceIn(halfSize, maxCenter)
                    val clampedY = center.y.coerceIn(halfSize, maxCenter)
                    stickers[index] = sticker.copy(
                        position = Offset(clampedX, clampedY),
                        sizeFraction = newSize,
                    )
                }
            }
            4 -> {
                val text = primary as String
                val modifier = secondary as l3.r_2
                val composer = first as x2.s_2
                x2.ComposeBridge.call(composer, x2.j_2.G(385)) { EmojiText(text, modifier, dimension.dp) }
            }
            else -> {
                val text = primary as String
                val callback = secondary as Function1<*, *>
                val composer = first as x2.s_2
                ChannelFileUtils.FileRow(text, dimension, callback, composer, x2.j_2.G(1))
            }
        }
    }
}
