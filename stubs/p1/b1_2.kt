// Stand-in: foundation's DraggableState under the minified name p1.b1_2 (Java callers hold it as a field type):
// a DraggableState, handing on to the real one it wraps.
package p1

import androidx.compose.foundation.gestures.DraggableState

interface b1_2 : DraggableState {
    companion object {
        /** The real draggable state as a b1_2. */
        @JvmStatic fun of(real: DraggableState): b1_2 = real as? b1_2 ?: State(real)
    }

    private class State(val real: DraggableState) : b1_2, DraggableState by real {
        override fun equals(other: Any?) = other is State && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
