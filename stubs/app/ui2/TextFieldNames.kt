// Stand-in: foundation's text-field internals under the readable names package app.ui2 uses.
// CaptionInfo: the TextFieldScrollerPosition of a one-line field (internal to foundation): its scroll offset
// (current) and the largest offset (limit), each a number backed by a snapshot state, as the scroller reads them.
// ComposerSlot: the TextDragObserver that a field's drag goes to (internal to foundation), with the members its
// callers call: onStart() when the drag ends (onStop), onCancel() when it is cancelled, onDown/onUp for the press. KeyboardActionSet:
// KeyboardActions with the copy's scope.
package app.ui2

import androidx.compose.runtime.mutableFloatStateOf

class CaptionInfo {
    @JvmField val current = SnapshotFloat(0f)
    @JvmField val limit = SnapshotFloat(0f)
}

/** A Float in a snapshot state, read as a Number (floatValue()) where Java reads it. */
class SnapshotFloat(initial: Float) : Number() {
    private val state = mutableFloatStateOf(initial)
    var value: Float
        get() = state.floatValue
        set(v) { state.floatValue = v }

    override fun toFloat() = value
    override fun toDouble() = value.toDouble()
    override fun toInt() = value.toInt()
    override fun toLong() = value.toLong()
    override fun toShort() = value.toInt().toShort()
    override fun toByte() = value.toInt().toByte()
}

interface ComposerSlot : d2.s1_2 {
    /** The press at the packed position (textfield.StatusLambda: first down of a gesture). */
    fun onDown(position: Long)
    /** The press's pointer went up (textfield.StatusLambda). */
    fun onUp()
    fun onStart()
    fun onCancel()
    /** The drag's start at the packed position, with the adapter (app.ui2.GestureCallback mode 0). */
    fun dispatch(position: Long, adapter: app.telemetry.CallbackAdapter)
    /** A drag step by the packed delta (GestureCallback's other modes). */
    fun applyPosition(delta: Long)
    /** onDrag under d2.s1_2's name (app.story.ComposeLambda2 kind 4): a drag step. */
    override fun e(delta: Long) = applyPosition(delta)
}

/**
 * foundation's KeyboardActions under the readable name app.ui2.KeyboardActionSet, with the copy's scope
 * (ImeActionHandler, its KeyboardActionRunner): the action for each IME action, or none.
 */
class KeyboardActionSet(
    @JvmField val onDone: ((ImeActionHandler) -> Unit)? = null,
    @JvmField val onGo: ((ImeActionHandler) -> Unit)? = null,
    @JvmField val onNext: ((ImeActionHandler) -> Unit)? = null,
    @JvmField val onPrevious: ((ImeActionHandler) -> Unit)? = null,
    @JvmField val onSearch: ((ImeActionHandler) -> Unit)? = null,
    @JvmField val onSend: ((ImeActionHandler) -> Unit)? = null,
)
