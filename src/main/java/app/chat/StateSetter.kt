/*
 * Each instance is bound to one state and one mode. invoke casts the argument to the type that
 * mode expects, so a wrong type throws ClassCastException. Most modes then write a derived value
 * to state, and modes 4 and 26 delegate the write. Every mode returns Unit except 6, which returns
 * a StateDisposeResult.
 */
package app.chat

import android.net.Uri
import app.focus.FocusStateValue
import app.geometry.Offset
import app.geometry.Rect
import app.layout.LayoutBounds
import app.layout.localToGlobal
import app.compose.lambdas.LayoutCoordinates
import app.state2.DisposableEffectScope
import app.state2.MutableState
import app.text.TextLayoutInfo
import app.unit.IntSize

// Shared state-updating callback; mode selects which update is applied to state.
class StateSetter(
    val state: MutableState<Any?>,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            // Text is capped at 700 characters; an 800-character paste keeps only the first 700.
            0, 1 -> state.value = (value as String).take(700)
            2 -> {
                // The Uri itself is not stored; receiving any Uri sets state to false.
                value as Uri
                state.value = false
            }
            3 -> {
                value as String
                state.value = true
            }
            4 -> ChatSwitches.setChecked(state, value as Boolean)
            5 -> {
                value as Map<*, *>
                // Counts calls: the stored number goes up by one per map received, so state must
                // already hold a Number.
                state.value = (state.value as Number).toInt() + 1
            }
            6 -> {
                value as DisposableEffectScope
                return StateDisposeResult(state, 0)
            }
            // Keeps only digits, up to 18. For example, "a1-b2" becomes "12".
            7, 8 -> state.value = (value as String).filter { it.isDigit() }.take(18)
            // Digits and dots are kept, up to 16 characters. More than one dot is allowed, so
            // "1.2.3" stays as it is.
            9 -> state.value = (value as String).filter { it.isDigit() || it == '.' }.take(16)
            10 -> state.value = value as FullscreenCameraRequest?
            11, 12, 13 -> state.value = value as String
            14 -> state.value = LayoutBounds.boundsOf(value as LayoutCoordinates, true)
            15 -> state.value = value as Rect
            16 -> {
                // Gaining focus sets true, and losing focus leaves the value unchanged, unlike
                // mode 23.
                if ((value as FocusStateValue).isFocused) state.value = true
            }
            17, 18 -> state.value = value as String
            // Stores a fresh IntSize built from the incoming packed value.
            19 -> state.value = IntSize((value as IntSize).packedValue)
            20 -> state.value = value as TextLayoutInfo
            21 -> state.value = r3.b_2((value as LayoutCoordinates).localToGlobal(0L))
            22 -> state.value = i5.l((value as i5.l).a)
            23 -> state.value = (value as FocusStateValue).isFocused
            24, 25 -> state.value = value as String
            26 -> ChatOptions.setChecked(state, value as Boolean)
            27, 28 -> state.value = value as ChatListState
            else -> state.value = value as EnableCrashProtectionContent
        }
        return Unit
    }
}
