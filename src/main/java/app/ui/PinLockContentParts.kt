package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import animation.AnimatedFloat

// The remembered blocks of PinLockContent (PinLockView's body, lowered). [kind] tells apart the places
// that build one; it changes nothing in what a block does.

/** The lock emblem's description: whether the app is unlocked. */
class EmblemSemantics(val kind: Int, val unlocked: Boolean) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = if (unlocked) "Unlocked" else "Locked"
    }
}

/** The PIN dots, read as the count of digits entered (they replace the dots' own semantics). */
class PinCountSemantics(val count: Int, val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.contentDescription = "$count digits entered"
    }
}

/** The dots row fades with [visible] (0 with no digit entered, 1 with one or more). */
class DotsLayer(val visible: State<Float>, val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = visible.value
    }
}

/** The keypad fades out as the lock opens, as PinLockView's keypad: 1 - [progress]. */
class KeypadLayer(val progress: AnimatedFloat, val kind: Int) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = 1f - (progress.value() as Number).toFloat()
    }
}

/** A digit key's click: hands [digit] on while still locked. */
class DigitClick(val digit: Int, val onDigitClick: (Int) -> Unit, val unlocked: Boolean) : Function0<Unit> {
    override fun invoke() {
        if (!unlocked) onDigitClick(digit)
    }
}

/** The zero key's click: hands 0 on while still locked. */
class ZeroClick(val onDigitClick: (Int) -> Unit, val unlocked: Boolean) : Function0<Unit> {
    override fun invoke() {
        if (!unlocked) onDigitClick(0)
    }
}

/** An action key's click (delete, fingerprint): runs [action] while still locked. */
class GuardedAction(val unlocked: Boolean, val action: () -> Unit, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        if (!unlocked) action()
    }
}

/** An action key's glyph, as PinLockView draws them: kind 0 delete, else the fingerprint. */
class ActionIcon(val color: Long, val kind: Int) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        x2.ComposeBridge.call(composer, changed) {
            androidx.compose.material3.Text(
                text = if (kind == 0) "\u232B" else "\u25C9",
                color = Color(color.toULong()),
                fontSize = androidx.compose.ui.unit.TextUnit(22f, androidx.compose.ui.unit.TextUnitType.Sp),
            )
        }
    }
}
