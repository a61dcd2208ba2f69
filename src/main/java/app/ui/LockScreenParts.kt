package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import l3.ModifierJoin
import x2.ComposeBridge

/**
 * The lock screen's pieces in the form PinLockContent (PinLockView's body, lowered) calls them: each hands
 * on to the piece PinKeypadView draws. Colours arrive packed, sizes as dp numbers, and `mask` is R8's
 * default word (bit 0 the delay, bit 1 the offset).
 */
object LockScreenParts {
    /** [modifier] with entranceAnimation: faded in and lifted into place after [delayMillis]. */
    @JvmStatic
    fun animatedEntry(modifier: Modifier, delayMillis: Int, offset: Float, composer: Composer, changed: Int, mask: Int): l3.r_2 {
        var entered: Modifier = modifier
        ComposeBridge.call(composer, changed) {
            entered = modifier.entranceAnimation(
                if ((mask and 1) != 0) 0 else delayMillis,
                if ((mask and 2) != 0) 14.dp else offset.dp,
            )
        }
        return ModifierJoin.wrap(entered)
    }

    /** One PIN dot, filled while [filled]: the StatusMarker. */
    @JvmStatic
    fun pinDot(filled: Boolean, color: Long, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { StatusMarker(filled, Color(color.toULong())) }

    /** A digit key of [size] dp: PinDigitKey. */
    @JvmStatic
    fun digitKey(
        digit: Int,
        size: Float,
        textColor: Long,
        keyColor: Long,
        keyPressedColor: Long,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        PinDigitKey(digit, size.dp, Color(textColor.toULong()), Color(keyColor.toULong()), Color(keyPressedColor.toULong())) {
            onClick.invoke()
        }
    }

    /** A round action key (delete, fingerprint) of [size] dp drawing [content]: PinActionButton. */
    @JvmStatic
    fun actionKey(
        size: Float,
        description: String,
        pressedColor: Long,
        onClick: Function0<*>,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        PinActionButton(size.dp, description, Color(pressedColor.toULong()), { onClick.invoke() }) {
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered { c, ch -> (content as Function2<Any?, Int, Any?>).invoke(c, ch) }
        }
    }
}
