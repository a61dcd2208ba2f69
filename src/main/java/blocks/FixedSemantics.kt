package blocks

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * A semantics block with no inputs (PinLockContent remembers it once): kind 1 on the status message, kind 2
 * on the keypad while unlocked, where clearAndSetSemantics with it leaves the keys out of accessibility.
 * No call shows a property it sets.
 */
class FixedSemantics(val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) = Unit
}
